/*
 * Feeds push messages to Notifier with the app reported as background or foreground, then checks
 * what the user sees and what follows. In the background a message becomes notification 1000, and
 * opening its content intent shows the message, records the receipt and changes the message's
 * server status. In the foreground messages appear as alert dialogs instead, a message sent from
 * this device is dropped, and a logout message ends the session and leads to LoginActivity. Each
 * test starts the server and logs in user 10001 first.
 */
package com.sylevo.cp365.service.apn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.Jobs;
import com.sylevo.cp365.caibodata.exclution.MessageData;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.ui.activity.LoginActivity;
import com.sylevo.cp365.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NotifierTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void setUp() throws Exception {
        Jobs.startServer();
        Jobs.logIn();
    }

    /**
     * Reports this package as the only running process, at the given importance, which Notifier is
     * expected to read when choosing between notifying and alerting.
     */
    private void appIs(int importance) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /**
     * Returns the message of the most recent AlertDialog, or null if none has been shown.
     */
    private static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    /**
     * Looks only at the first page of 50 messages for user 10001; returns null if the id is not
     * there.
     */
    private static String status(String msgId) {
        for (MessageData.DataEntity m : AppClient.getInstance().getMessageList("10001", "1", "50").toBlocking().single().getData()) {
            if (m.getMsg_id().equals(msgId)) {
                return m.getSTATUS();
            }
        }
        return null;
    }

    @Test
    public void inTheBackgroundATappedNotificationShowsTheMessage() throws Exception {
        appIs(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        new Notifier(app).showNotification("1", "key", "活动", "心理测试上新", "{\"msg_id\":902,\"msg_type\":\"activity\"}", "push", "p1");
        Notification shown = shadowOf(notifications).getNotification(1000);
        // The title is expected to be the fixed app title, not the title passed in, while the
        // content text is passed through.
        assertEquals("健康助手", shadowOf(shown).getContentTitle());
        assertEquals("心理测试上新", shadowOf(shown).getContentText());

        // The saved intent is the one the notification would launch, so MainActivity starts as if
        // the notification were tapped.
        Robolectric.buildActivity(MainActivity.class, shadowOf(shown.contentIntent).getSavedIntent()).setup();
        Jobs.settle();
        assertEquals("心理测试上新", alert());
        assertEquals("p1", app.getSharedPreferences("client_preferences", 0).getString("push_last_receipt", null));
        assertEquals("1", status("902"));
    }

    @Test
    public void inTheForegroundItAlertsAndLogoutMessagesLogOut() throws Exception {
        appIs(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Notifier notifier = new Notifier(app);
        // The from field in the extras carries this device's id, so the message is expected to be
        // dropped without an alert.
        notifier.showNotification("2", "key", "通知", "本机发出", "{\"from\":\"mac:" + CaiboApp.getInstance().getDeviceUniqueId() + "\"}", "push", "p2");
        assertNull(alert());
        notifier.showNotification("3", "key", "通知", "您好", "", "push", "p3");
        assertEquals("您好", alert());
        // A foreground message is shown only as a dialog, with no notification posted.
        assertNull(shadowOf(notifications).getNotification(1000));

        notifier.showNotification("4", "key", "下线通知", "您的账号已在别处登录", "{\"msg_id\":\"901\",\"msg_type\":\"system002\"}", "push", "p4");
        // Logout happens as soon as the message arrives, before the dialog is answered.
        assertFalse(CaiboApp.getInstance().isLogin());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Jobs.settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
