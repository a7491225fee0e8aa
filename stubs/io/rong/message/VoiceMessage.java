// Stand-in for RongCloud's VoiceMessage (the host SDK is not served): a voice recording by its file.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class VoiceMessage extends MessageContent {
    private final Uri uri;

    public VoiceMessage(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public byte[] encode() {
        return encodeFields("uri", String.valueOf(uri));
    }
}
