package com.sylevo.cp365.service.apn;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylevo.cp365.util.LogUtils;

/**
 * The face of the push client. It keeps, in the preferences Notifier uses, whether push is on,
 * the user it is bound to and the receipt of the last message shown. No push server exists in
 * this build, so nothing connects; a message that does arrive is shown by Notifier.
 */
public class ServiceManager {
    private static final String TAG = LogUtils.makeLogTag(ServiceManager.class);
    private final SharedPreferences preferences;

    public ServiceManager(Context context) {
        // Notifier reads this same file, so key names here must match the ones it uses.
        this.preferences = context.getSharedPreferences("client_preferences", Context.MODE_PRIVATE);
    }

    public void start() {
        // apply() writes to disk in the background; a read in this process right after already
        // sees the value.
        preferences.edit().putBoolean("push_started", true).apply();
        LogUtils.log(TAG, "push started");
    }

    /**
     * Messages from now on are for this user.
     */
    public void bindUser(String userId, String userName) {
        // Replaces any user bound earlier; both values are stored as given, nulls included.
        preferences.edit().putString("push_user_id", userId).putString("push_user_name", userName).apply();
        LogUtils.log(TAG, "push bound to user " + userId);
    }

    /**
     * Acknowledges the message packetId from the sender from; a message without an id needs none.
     */
    public void sendReceipt(String packetId, String from) {
        // Without an id nothing is stored, and the earlier receipt stays.
        if (packetId == null) {
            return;
        }
        preferences.edit().putString("push_last_receipt", packetId).putString("push_last_receipt_from", from).apply();
        LogUtils.log(TAG, "receipt " + packetId + " to " + from);
    }
}
