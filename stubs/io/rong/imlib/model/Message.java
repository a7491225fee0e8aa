// Stand-in for RongCloud IMLib's Message (the host SDK is not served): a message to a target (of a
// conversation type) with its content, object name, id and sending status.
package io.rong.imlib.model;

import io.rong.imlib.MessageTag;

public class Message {
    public enum SentStatus {
        SENDING, FAILED, SENT
    }

    private final String targetId;
    private final MessageContent content;
    private Conversation.ConversationType conversationType;
    private int messageId;
    private String extra;
    private SentStatus sentStatus = SentStatus.SENDING;

    public Message(String targetId, MessageContent content) {
        this.targetId = targetId;
        this.content = content;
    }

    /** A message to the target of a conversation of this type. */
    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message(targetId, content);
        message.conversationType = type;
        return message;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getContent() {
        return content;
    }

    /** The content's @MessageTag value, or its class name when it has none. */
    public String getObjectName() {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return tag != null ? tag.value() : content.getClass().getSimpleName();
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }
}
