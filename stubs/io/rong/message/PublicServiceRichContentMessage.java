// Stand-in for RongCloud's PublicServiceRichContentMessage (the host SDK is not served): a public-service
// account's picture-and-text message. The app only tests for this type, and the stand-in never delivers
// one.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public abstract class PublicServiceRichContentMessage extends MessageContent {
}
