/*
 * Holds a name read through a final getter; the class itself offers no way to set it.
 */
package com.sylevo.cp365.sortlistview;

public class SortModel {

    private String name;

    public final String getName() {
        return name;
    }

}
