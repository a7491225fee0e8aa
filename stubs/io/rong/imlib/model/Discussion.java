// Stand-in for RongCloud IMLib's Discussion (the host SDK is not served): a named discussion group.
package io.rong.imlib.model;

public class Discussion {
    private final String name;

    public Discussion(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
