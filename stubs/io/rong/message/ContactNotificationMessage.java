// Stand-in for RongCloud's ContactNotificationMessage (the host SDK is not served): a contact (friend
// request) notice. The app only tests for this type, and the stand-in never delivers one.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public abstract class ContactNotificationMessage extends MessageContent {
}
