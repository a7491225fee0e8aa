// Stand-in for RongCloud's ImageMessage (the host SDK is not served): an image, by its local file and its
// uploaded address.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {
    private final Uri localUri;
    private final Uri remoteUri;

    public ImageMessage(Uri localUri, Uri remoteUri) {
        this.localUri = localUri;
        this.remoteUri = remoteUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    @Override
    public byte[] encode() {
        return encodeFields("localUri", String.valueOf(localUri), "remoteUri", String.valueOf(remoteUri));
    }
}
