// Stand-in for RongCloud IMLib's Conversation (the host SDK is not served): only its type is used.
package io.rong.imlib.model;

public class Conversation {
    /**
     * This stub has only PRIVATE. The SDK also has GROUP, DISCUSSION, CHATROOM and other types.
     */
    public enum ConversationType {
        PRIVATE
    }
}
