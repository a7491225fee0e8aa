/*
 * Decides how an incoming push message reaches the user. showNotification drops a message whose
 * uri contains "mac:" plus this device's unique id, and a message with empty text. If isBackground
 * finds the app's process ranked below foreground, it posts a system notification that opens
 * MainActivity with the message fields as extras. Otherwise it posts a ShowAlertEvnet, wrapping an
 * intent with the same fields, on the default EventBus for the foreground UI to show.
 */
package com.sylevo.cp365.service.apn;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.MainActivity;
import com.sylevo.cp365.util.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Random;

public class Notifier {
    private final static String logTag = LogUtils.makeLogTag(Notifier.class);

    private static final Random random = new Random(System.currentTimeMillis());

    private NotificationManager notificationManager;
    private SharedPreferences preferences;
    private Context context;

    /**
     * Only the preferences file and the notification service are fetched here; the activity
     * manager is looked up on each isBackground call.
     */
    public Notifier(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(
                "client_preferences", Context.MODE_PRIVATE);
        this.notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Returns at the first process whose name equals the package name. If none matches, it returns
     * false, so the message takes the in-app EventBus path.
     */
    private static boolean isBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {

            if (appProcess.processName.equals(context.getPackageName())) {

                // importance大于FOREGROUND(100)视为后台
                if (appProcess.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Log.i("后台", appProcess.processName);
                    return true;
                } else {
                    Log.i("前台", appProcess.processName);
                    return false;
                }
            }

        }
        return false;
    }

    public final void showNotification(String notificationId, String notificationApiKey,
                                       String notificationTitle, String notificationMessage, String notificationUri,
                                       String from, String packetId) {
        Log.d(logTag, "notify()...");
        Log.d(logTag, "notificationId=" + notificationId);
        Log.d(logTag, "notificationApiKey=" + notificationApiKey);
        Log.d(logTag, "notificationTitle=" + notificationTitle);
        Log.d(logTag, "notificationMessage=" + notificationMessage);
        Log.d(logTag, "notificationUri=" + notificationUri);

        // For example, a uri holding "mac:" followed by this device's id makes the whole message
        // silent, with no notification and no event.
        if (notificationUri != null && notificationUri.length() > 0) {

            if (notificationUri.indexOf("mac:" + CaiboApp.getInstance().getDeviceUniqueId())>=0) {
                return;
            }
        }

        // An empty message produces nothing, whichever state the app is in.
        if (!notificationMessage.isEmpty()) {

            if (isBackground(context)) {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

                builder.setSmallIcon(R.drawable.ic_stat_notification);
                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));

                // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing MainActivity, and
                // "formNotification" lets it tell this launch apart.
                Intent resultIntent = new Intent(context, MainActivity.class);
                resultIntent.putExtra("formNotification", true);
                resultIntent.putExtra("message", notificationMessage);
                resultIntent.putExtra("uri", notificationUri);
                resultIntent.putExtra("title", notificationTitle);
                resultIntent.putExtra("from", from);
                resultIntent.putExtra("notificationId", notificationId);
                resultIntent.putExtra("packetId", packetId);
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // With request code 0 and FLAG_UPDATE_CURRENT, every notification reuses one
                // PendingIntent with its extras replaced. Tapping therefore opens the latest
                // message's data.
                PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(resultPendingIntent);
                // The visible title is fixed; notificationTitle only travels as an extra.
                builder.setContentTitle("健康助手");
                builder.setContentText(notificationMessage);
                builder.setAutoCancel(true);
                // 通知提示音资源
                builder.setSound(Uri.parse("android.resource://"+ context.getPackageName() +"/" + R.raw.tip_warning));

                // The fixed id 1000 means each new notification replaces the previous one, so only
                // the latest is shown.
                notificationManager.notify(1000,builder.getNotification());
            } else {

                // This intent is never sent to the system; it only carries the fields inside the
                // event. "message" is put twice with the same value.
                Intent showAlert = new Intent("show_alert");
                showAlert.putExtra("message", notificationMessage);

                showAlert.putExtra("formNotification", true);
                showAlert.putExtra("message", notificationMessage);
                showAlert.putExtra("uri", notificationUri);
                showAlert.putExtra("title", notificationTitle);
                showAlert.putExtra("from", from);
                showAlert.putExtra("notificationId", notificationId);
                showAlert.putExtra("packetId", packetId);
                EventBus.getDefault().post(new ShowAlertEvnet(showAlert));
            }
        }
        return;
    }
}
