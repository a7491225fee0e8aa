// Stand-in for RongCloud's DiscussionNotificationMessage (the host SDK is not served): a notice of a
// change to a discussion group, by the user who made it.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class DiscussionNotificationMessage extends MessageContent {
    private final String operator;

    public DiscussionNotificationMessage(String operator) {
        this.operator = operator;
    }

    public String getOperator() {
        return operator;
    }

    @Override
    public byte[] encode() {
        return encodeFields("operator", operator);
    }
}
