// Stand-in for RongCloud's PublicServiceMultiRichContentMessage (the host SDK is not served): a public-
// service account's message of several picture-and-text items. The app only tests for this type, and the
// stand-in never delivers one.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public abstract class PublicServiceMultiRichContentMessage extends MessageContent {
}
