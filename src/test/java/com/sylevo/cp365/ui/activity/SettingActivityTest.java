/*
 * Robolectric tests of the settings area: logging out, being kicked offline by the IM service, the
 * notification, hotline and about rows, and the update check and download from both the settings
 * and about screens. Each test starts the server and logs in, so the IM connection is up at the
 * start. installed changes the version the package manager reports, and checkUpdate returns the
 * dialog a tap opened. Together they let one test walk the up-to-date, optional and forced update
 * answers. LegacyStorageRequest is a shadow used only by the download test.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import io.rong.app.RongCloudEvent;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Base URL of the started server, kept to check the download URLs against it.
     */
    private String server;

    @Before
    public void setUp() throws Exception {
        server = Jobs.startServer();
        Jobs.logIn();
    }

    /**
     * Logged out means all four together: the app's login flag, its token, the client's session
     * and the IM connection.
     */
    private static void assertLoggedOut() {
        assertFalse(CaiboApp.getInstance().isLogin());
        assertNull(CaiboApp.getLoginToken());
        assertNull(AppClient.getInstance().getSessionId());
        assertEquals(ConnectionStatus.DISCONNECTED, RongIM.getInstance().getCurrentConnectionStatus());
    }

    @Test
    public void logOutEndsTheSession() throws Exception {
        String session = AppClient.getInstance().getSessionId();
        assertEquals(ConnectionStatus.CONNECTED, RongIM.getInstance().getCurrentConnectionStatus());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The quit button is visible because a user is logged in.
        assertEquals(View.VISIBLE, settings.mquit_btn.getVisibility());
        Jobs.click(settings, R.id.quit_btn);
        AlarmDialog confirm = (AlarmDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录？", confirm.messageView.getText().toString());
        confirm.okButton.performClick();
        Jobs.settle();
        assertTrue(settings.isFinishing());
        assertLoggedOut();
        // Restores the old session to show the server no longer accepts it. The finally block
        // clears it again so it cannot leak into other requests.
        AppClient.getInstance().setSessionId(session);
        try {
            AppClient.getInstance().getUserData("10001").toBlocking().single();
            throw new AssertionError("the old session still works");
        } catch (RuntimeException e) {
            // The blocking call wraps the failure in a RuntimeException whose cause is
            // SecurityThrowable.
            assertTrue(e.getCause() instanceof SecurityThrowable);
        } finally {
            AppClient.getInstance().setSessionId(null);
        }
    }

    @Test
    public void kickedOfflineByImLogsOut() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // ShadowMediaPlayer needs media info for any source it plays. This registers 500 ms for
        // the tip_warning sound that the kick-off path plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://"
                + app.getPackageName() + "/" + R.raw.tip_warning)), new ShadowMediaPlayer.MediaInfo(500, 0));
        // Calls the connection listener directly, as the IM SDK would on being kicked off.
        RongCloudEvent.getInstance().onChanged(ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        assertLoggedOut();
        // The kick starts KeepOneLoginActivity from the application context. Building it from that
        // intent and pressing relogin leads to LoginActivity.
        KeepOneLoginActivity keep = Robolectric.buildActivity(KeepOneLoginActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Jobs.click(keep, R.id.keeplogin_relogin_btn);
        Jobs.next(keep, LoginActivity.class);
    }

    @Test
    public void notificationsHotlineAndAbout() throws Exception {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts a notification so that its clearing can be observed.
        notifications.notify(1, new Notification());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The message row switches notifications off (messagenotify becomes false) and clears the
        // ones already shown.
        Jobs.click(settings, R.id.message_rl);
        assertFalse(CaiboSetting.getBoolean(settings, "messagenotify", true));
        assertEquals(0, shadowOf(notifications).size());
        Jobs.click(settings, R.id.phone_tv);
        Intent call = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:4000-000-000", call.getAction() + " " + call.getDataString());
        Jobs.click(settings, R.id.about_us_rl);
        String about = shadowOf(settings).getNextStartedActivity().getStringExtra("h5_url");
        // The about page URL carries the sid and ends with the app name.
        assertTrue(about.startsWith("http://m.vendor.example/app/aboutus.shtml?sid=50001100001&"));
        assertTrue(about.endsWith("&appname=" + settings.getString(R.string.app_name)));
    }

    /** Plays the installed app's version, which every request sends. */
    private static void installed(String version) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = version;
    }

    /**
     * Taps the view and returns the dialog that the tap opened.
     */
    private static AlertDialog checkUpdate(android.app.Activity screen, int id) throws Exception {
        Jobs.click(screen, id);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void updateCheckTellsUpToDateOptionalOrForced() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AlertDialog dialog = checkUpdate(settings, R.id.update_rl);
        String message = shadowOf(dialog).getMessage().toString();
        // At 1.00, against 1.01 on offer, the update is optional: the message asks 是否更新? and lists
        // the changes. The hasupdate setting reads false here and true after the up-to-date
        // answer.
        assertTrue(message, message.startsWith("当前版本:1.00,发现新版本:1.01,是否更新?\n1.新增心理测试分类\n2."));
        assertFalse(CaiboSetting.getBoolean(settings, "hasupdate", true));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Jobs.settle();
        assertFalse(dialog.isShowing());
        installed("1.01");
        assertEquals("当前版本:1.01,\n已是最新版,无需更新!", shadowOf(checkUpdate(settings, R.id.update_rl)).getMessage().toString());
        assertTrue(CaiboSetting.getBoolean(settings, "hasupdate", false));
        // At 0.9 the update is forced: the question is gone from the message and there is no
        // negative button.
        installed("0.9");
        dialog = checkUpdate(settings, R.id.update_rl);
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("当前版本:0.9,发现新版本:1.01\n1."));
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        // The about screen shows the installed version and offers the same forced update. Its
        // dialog cannot be cancelled, and the screen consumes the back key.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("0.9", about.versionTv.getText().toString());
        dialog = checkUpdate(about, R.id.versionnew_tv);
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("当前版本:0.9,发现新版本:1.01\n1."));
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(about.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    /** On a device that grants the app (target SDK 23) legacy storage, any public directory is made, as the framework does. */
    @Implements(DownloadManager.Request.class)
    public static class LegacyStorageRequest extends ShadowDownloadManager.ShadowRequest {
        @RealObject
        DownloadManager.Request request;

        @Implementation
        @Override
        protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) throws Exception {
            if (!Environment.isExternalStorageLegacy()) {
                return super.setDestinationInExternalPublicDir(dirType, subPath);
            }
            File dir = Environment.getExternalStoragePublicDirectory(dirType);
            dir.mkdirs();
            setDestinationFromBase(dir, subPath);
            return request;
        }
    }

    @Test
    @Config(shadows = LegacyStorageRequest.class)
    public void updateDownloadsTheNewVersion() throws Exception {
        // Turns legacy storage on, so the shadow takes its directory-making branch.
        ShadowEnvironment.setIsExternalStorageLegacy(true);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        File apk = new File(Environment.getExternalStoragePublicDirectory("appupdates"), "cp365-1.01.apk");
        // Both the optional (1.0) and forced (0.9) answers start a download from the positive
        // button.
        for (String version : new String[] {"1.0", "0.9"}) {
            installed(version);
            checkUpdate(settings, R.id.update_rl).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Jobs.settle();
            assertFalse(apk.exists()); // the download saves it under this very name
        }
        ShadowDownloadManager downloads = shadowOf((DownloadManager) settings.getSystemService(Context.DOWNLOAD_SERVICE));
        // Two requests with ids 0 and 1, in the order they were enqueued. Each takes the file from
        // the server's /files/ path and saves it under appupdates.
        assertEquals(2, downloads.getRequestCount());
        for (long id = 0; id < 2; id++) {
            ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
            assertEquals(server + "/files/cp365-1.01.apk", request.getUri().toString());
            assertTrue(request.getDestination().getPath().endsWith("/appupdates/cp365-1.01.apk"));
        }
        // By the end of the loop the settings screen is finishing.
        assertTrue(settings.isFinishing());
        // The about screen's download goes under sylevo; that directory is made beforehand, and
        // after each tap no file exists under the apk name.
        File aboutApk = new File(Environment.getExternalStoragePublicDirectory("sylevo"), "cp365-1.01.apk");
        aboutApk.getParentFile().mkdirs();
        for (String version : new String[] {"1.0", "0.9"}) {
            installed(version);
            AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
            checkUpdate(about, R.id.versionnew_tv).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Jobs.settle();
            assertFalse(aboutApk.exists());
        }
    }
}
