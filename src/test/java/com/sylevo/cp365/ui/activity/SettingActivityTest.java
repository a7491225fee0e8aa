package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.Jobs;
import com.sylevo.cp365.R;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.exception.SecurityThrowable;
import com.sylevo.cp365.util.CaiboSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import io.rong.app.RongCloudEvent;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Before
    public void setUp() throws Exception {
        Jobs.startServer();
        Jobs.logIn();
    }

    private static void assertLoggedOut() {
        assertFalse(CaiboApp.getInstance().isLogin());
        assertNull(CaiboApp.getUserPassword());
        assertNull(AppClient.getInstance().getSessionId());
    }

    @Test
    public void logOutEndsTheSession() throws Exception {
        String session = AppClient.getInstance().getSessionId();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.mquit_btn.getVisibility());
        Jobs.click(settings, R.id.quit_btn);
        AlarmDialog confirm = (AlarmDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录？", confirm.messageView.getText().toString());
        confirm.okButton.performClick();
        Jobs.settle();
        assertTrue(settings.isFinishing());
        assertLoggedOut();
        AppClient.getInstance().setSessionId(session);
        try {
            AppClient.getInstance().getUserData("10001").toBlocking().single();
            throw new AssertionError("the old session still works");
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof SecurityThrowable);
        } finally {
            AppClient.getInstance().setSessionId(null);
        }
    }

    @Test
    public void kickedOfflineByImLogsOut() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://"
                + app.getPackageName() + "/" + R.raw.tip_warning)), new ShadowMediaPlayer.MediaInfo(500, 0));
        RongCloudEvent.getInstance().onChanged(ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        assertLoggedOut();
        KeepOneLoginActivity keep = Robolectric.buildActivity(KeepOneLoginActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Jobs.click(keep, R.id.keeplogin_relogin_btn);
        Jobs.next(keep, LoginActivity.class);
    }

    @Test
    public void notificationsHotlineAndAbout() throws Exception {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.notify(1, new Notification());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Jobs.click(settings, R.id.message_rl);
        assertFalse(CaiboSetting.getBoolean(settings, "messagenotify", true));
        assertEquals(0, shadowOf(notifications).size());
        Jobs.click(settings, R.id.phone_tv);
        Intent call = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:4000-000-000", call.getAction() + " " + call.getDataString());
        Jobs.click(settings, R.id.about_us_rl);
        String about = shadowOf(settings).getNextStartedActivity().getStringExtra("h5_url");
        assertTrue(about.startsWith("http://m.vendor.example/app/aboutus.shtml?sid="));
        assertTrue(about.endsWith("&appname=" + settings.getString(R.string.app_name)));
    }

    @Test
    public void updateCheckOffersTheNewVersion() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Jobs.click(settings, R.id.update_rl);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message, message.contains("1.01") && message.contains("1.新增心理测试分类"));
        assertFalse(CaiboSetting.getBoolean(settings, "hasupdate", true));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Jobs.settle();
        assertFalse(dialog.isShowing());
    }
}
