// Stand-in for RongCloud CallKit's RongCallKit (the host SDK is not served; the app's copy takes an
// extra string): starts a one-to-one call screen with an intent that names the target, the media type
// and the extra. No call engine stands behind it.
package io.rong.callkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class RongCallKit {
    public static final String ACTION_SINGLE_CALL = "io.rong.callkit.action.SINGLE_CALL";

    public enum CallMediaType {
        CALL_MEDIA_TYPE_AUDIO, CALL_MEDIA_TYPE_VIDEO
    }

    public static void startSingleCall(Context context, String targetId, CallMediaType mediaType, String extra) {
        Intent intent = new Intent(ACTION_SINGLE_CALL).setPackage(context.getPackageName())
                .putExtra("targetId", targetId).putExtra("mediaType", mediaType.name()).putExtra("extra", extra);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
