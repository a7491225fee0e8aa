package io.rong.app.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Custom IM reward message. RongCloudEvent tests sent and received messages for this type and
 * reads its tag and encoded body; the app itself never creates one.
 */
@MessageTag("app:Reward")
public abstract class RcRewardMessage extends MessageContent {
}
