package io.rong.app.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Custom IM message telling that a friend request was agreed. RongCloudEvent only tests received
 * messages for this type; the app never sends one.
 */
@MessageTag("app:AgreedFriendRequest")
public abstract class AgreedFriendRequestMessage extends MessageContent {
}
