/*
 * Settings screen that saves the push-notification toggle, logs the user out, opens password
 * change or the about page, places a support call, and checks for app updates. Views are injected
 * by ButterKnife in onCreate, and row clicks are wired through @OnClick. Network calls go through
 * bindObservable on mAppClient, with errors handed to ErrorAction. The update check parses an
 * UpdateData reply and, when a newer build exists, queues its APK with the system DownloadManager.
 * The finish override applies to every exit path here, so logout and the update flow leave with
 * the same slide-back animation.
 */
package com.sylevo.cp365.ui.activity;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.UpdateData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.service.apn.ServiceManager;
import com.sylevo.cp365.util.CaiboSetting;

import java.io.File;
import java.util.List;

import rx.functions.Action1;

public class SettingActivity extends BaseActivity {
    /**
     * Activity context captured at construction, used where an inner listener needs a Context
     * without qualifying SettingActivity.this.
     */
    Context context = this;
    @Bind(R.id.setting_voice_cb)
    CheckBox voiceCheckBox;
    /**
     * Saved notification preference, read once in onCreate to seed the checkbox; later toggles
     * update the checkbox and storage but not this field.
     */
    boolean voiceEnabled;
    @Bind(R.id.about_us_right_tv)
    TextView about_us_right_tv;
    /**
     * Holds the most recent logout confirmation dialog; a new one is built on every quit-button
     * click.
     */
    AlarmDialog quitDialog;

    @Bind(R.id.quit_btn)
    Button mquit_btn;

    /**
     * Version name of the running app, filled in onCreate and sent to checkUpdate so the server
     * can compare against it.
     */
    String appVersion = "";

    /**
     * Cleared at the start of each check and on the forced-update button, and set true only when
     * the server answers isUpdate "2".
     */
    boolean hasUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        appVersion = CaiboApp.getInstance().getVersionName();
        // Defaults to true, so a fresh install starts with notifications on.
        voiceEnabled = CaiboSetting.getBoolean(SettingActivity.this, "messagenotify", true);
        // The state is restored before the listener is attached below, so restoring it does not
        // start the push service or clear notifications.
        voiceCheckBox.setChecked(voiceEnabled);
        // disable trigger by click itself
        voiceCheckBox.setFocusable(false);
        voiceCheckBox.setClickable(false);
        // Runs whenever the checked state changes, which here only happens through setvoice.
        // Turning it on starts the push ServiceManager and binds the current account's userId and
        // userName; turning it off cancels every notification this app has posted.
        voiceCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    ServiceManager serviceManager = new ServiceManager(
                               getApplicationContext());
                    serviceManager.start();
                    serviceManager.bindUser(CaiboApp.getInstance().getAccount().userId,
                            CaiboApp.getInstance().getAccount().userName);
                } else {
                    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    notificationManager.cancelAll();
                }
            }
        });
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Checked on every resume rather than once in onCreate, so coming back from LoginActivity
        // shows the quit button without recreating the screen.
        if (isLogin()) {
            mquit_btn.setVisibility(View.VISIBLE);
        } else {
            mquit_btn.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.quit_btn})
    void clickQuitBtn() {
        // The callback returns true for every result; only result 0 triggers logout.
        quitDialog = new AlarmDialog(context, new IRespCallBack() {
            @Override
            public final boolean onResult(int result) {
                if (result == 0) {
                    // The server logout is fired and its reply ignored, with failures reported
                    // through ErrorAction. The local logout and finish below run straight away,
                    // without waiting for that reply.
                    bindObservable(mAppClient.logout(), new Action1() {

                        @Override
                        public void call(Object anyObject) {
                        }

                    }, new ErrorAction(context));
                    CaiboApp.getInstance().logout();
                    finish();

                }
                return true;
            }
        }, "", "确定退出登录？");
        quitDialog.show();
    }

    @OnClick({R.id.message_rl})
    void setvoice() {

        // Toggling programmatically fires the checked-change listener from onCreate, so the push
        // service starts or notifications are cleared before the new value is saved.
        voiceCheckBox.setChecked(!voiceCheckBox.isChecked());
        // Persisted under the same "messagenotify" key that onCreate reads, so the choice survives
        // a restart.
        CaiboSetting.putBoolean(SettingActivity.this,
                "messagenotify", voiceCheckBox.isChecked());
        Log.i("TAG", "messagenotify = " + voiceCheckBox.isChecked());
    }


    @OnClick({R.id.fixpassword_rl})
    void clickFixPWD() {
        // Logged-in users go to ChangePasswordActivity with the account's trueName under
        // USERNAME_KEY; everyone else is sent to LoginActivity instead.
        if (isLogin()) {
            String trueName = CaiboApp.getInstance().getAccount().trueName;
            Bundle bundle = new Bundle();
            bundle.putString(ChangePasswordActivity.USERNAME_KEY, trueName);
            readyGo(ChangePasswordActivity.class, bundle);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        } else {
            startActivity(new Intent(context, LoginActivity.class));
        }
    }

    @OnClick({R.id.update_rl})
    public void clickDoUpdate() {
        hasUpdate = false;
        // The progress dialog is closed as the first step of the success callback, before the
        // reply is examined.
        showDialog("正在检测，请稍后");
        bindObservable(mAppClient
                .checkUpdate(appVersion),
                new Action1() {
                    @Override
                    public void call(Object anyObject) {
                        final UpdateData data = (UpdateData) anyObject;
                        closeDialog();
                        // A null reply leaves the screen with no message; any code other than
                        // "0000" only shows a failure toast.
                        if (data != null) {
                            if (!"0000".equals(data.getCode())) {
                                showToast("检测失败");
                            } else {
                                // isUpdate "0" means already current, "2" gets a dialog with only
                                // an update button, and any other value gets a dialog with update
                                // and later buttons.
                                if (data.getIsUpdate().equals("0")) {

                                    showAlert("当前版本:" + CaiboApp.getInstance().getVersionName() + ",\n已是最新版,无需更新!", "软件更新");
                                    CaiboSetting.putBoolean(SettingActivity.this, "hasupdate", true);
                                } else if (data.getIsUpdate().equals("2")) {
                                    CaiboSetting.putBoolean(SettingActivity.this, "hasupdate", false);
                                    hasUpdate = true;
                                    // Example: for server version "2.1" and info lines "a", "b",
                                    // the message becomes current version, new version ":2.1\n",
                                    // then "1.a\n2.b\n". Numbering starts at 1 because index is
                                    // incremented before it is appended.
                                    StringBuilder sb = new StringBuilder();
                                    sb.append("当前版本:" + CaiboApp.getInstance().getVersionName());
                                    sb.append(",发现新版本");
                                    if (!TextUtils.isEmpty(data.getVersion())) {
                                        sb.append(":").append(data.getVersion() + "\n");
                                    }
                                    List<UpdateData.UpdateInfo> infos = data.getInfo();
                                    if (infos != null) {
                                        int index = 0;
                                        for (UpdateData.UpdateInfo info : infos) {
                                            index++;
                                            sb.append(index).append(".");
                                            sb.append(info.getLine()).append("\n");
                                        }
                                    }
                                    // No negative button is added, but setCancelable(true) still
                                    // lets back or an outside tap dismiss the dialog without
                                    // updating.
                                    new AlertDialog
                                            .Builder(SettingActivity.this)
                                            .setTitle("软件更新")
                                            .setMessage(sb.toString())
                                            .setPositiveButton("立即更新",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(
                                                                DialogInterface dialog,
                                                                int whichButton) {
                                                            hasUpdate = false;
                                                            // The file name is everything after the last "/" of
                                                            // the download address, e.g. "a/b/app.apk" gives
                                                            // "app.apk". With no "/", lastIndexOf returns -1 and
                                                            // the whole address is used.
                                                            String apkName = data.getAdd().substring(data.getAdd().lastIndexOf("/") + 1);
                                                            File destDir = Environment.getExternalStoragePublicDirectory("appupdates");
                                                            File apkFile = new File(destDir, apkName);
                                                            // Any earlier file with this name in the public
                                                            // "appupdates" directory is removed before the new
                                                            // download is queued to the same path.
                                                            if (apkFile.exists()) {
                                                                apkFile.delete();
                                                            }

                                                            DownloadManager downloadManager = (DownloadManager) SettingActivity.this.getSystemService(Context.DOWNLOAD_SERVICE);
                                                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(data.getAdd()));
                                                            request.setDestinationInExternalPublicDir("appupdates", apkName);
                                                            request.setMimeType("application/vnd.android.package-archive");
                                                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                                            // enqueue returns at once and the system service
                                                            // carries on downloading after this activity
                                                            // finishes, showing a notification when it
                                                            // completes.
                                                            downloadManager.enqueue(request);
                                                            // RESULT_OK is set before finish so the launching
                                                            // activity receives it.
                                                            SettingActivity.this.setResult(RESULT_OK);
                                                            finish();
                                                        }
                                                    }
                                            )
                                            .setCancelable(true).show();

                                } else {
                                    CaiboSetting.putBoolean(SettingActivity.this, "hasupdate", false);
                                    StringBuilder sb = new StringBuilder();
                                    sb.append("当前版本:" + CaiboApp.getInstance().getVersionName());
                                    sb.append(",发现新版本");
                                    if (!TextUtils.isEmpty(data.getVersion())) {
                                        // Unlike the "2" branch, no newline follows the version,
                                        // because ",是否更新?\n" is appended right after it.
                                        sb.append(":").append(data.getVersion());
                                    }
                                    sb.append(",是否更新?\n");
                                    List<UpdateData.UpdateInfo> infos = data.getInfo();
                                    if (infos != null) {
                                        int index = 0;
                                        for (UpdateData.UpdateInfo info : infos) {
                                            index++;
                                            sb.append(index).append(".");
                                            sb.append(info.getLine()).append("\n");
                                        }
                                    }
                                    new AlertDialog
                                            .Builder(SettingActivity.this)
                                            .setTitle("软件更新")
                                            .setMessage(sb.toString())
                                            .setPositiveButton("立即更新",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(
                                                                DialogInterface dialog,
                                                                int whichButton) {
                                                            String apkName = data.getAdd().substring(data.getAdd().lastIndexOf("/") + 1);
                                                            File destDir = Environment.getExternalStoragePublicDirectory("appupdates");
                                                            File apkFile = new File(destDir, apkName);
                                                            if (apkFile.exists()) {
                                                                apkFile.delete();
                                                            }

                                                            DownloadManager downloadManager = (DownloadManager) SettingActivity.this.getSystemService(Context.DOWNLOAD_SERVICE);
                                                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(data.getAdd()));
                                                            request.setDestinationInExternalPublicDir("appupdates", apkName);
                                                            request.setMimeType("application/vnd.android.package-archive");
                                                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                                            // This branch queues the download but leaves the
                                                            // activity open and sets no result.
                                                            downloadManager.enqueue(request);
                                                        }
                                                    }
                                            )
                                            .setNegativeButton("稍后更新",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(
                                                                DialogInterface dialog,
                                                                int whichButton) {
                                                            dialog.dismiss();
                                                        }
                                                    }
                                            )
                                            .show();
                                }
                            }
                        }
                    }
                },
                new ErrorAction(SettingActivity.this) {
                    @Override
                    public void call(Throwable e) {
                        // Only defers to ErrorAction's own handling; the progress dialog is not
                        // closed here.
                        super.call(e);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK for request code 257 both finishes this activity and ends the whole process
        // through System.exit(0).
        if (requestCode == 257) {
            if (resultCode == RESULT_OK) {
                finish();
                System.exit(0);
            }
        }
    }

    @OnClick({R.id.phone_tv})
    public void clickToDialog() {
        // ACTION_CALL dials immediately instead of opening the dialer, which Android allows only
        // when the app holds the CALL_PHONE permission.
        Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                + "4000-000-000"));
        startActivity(dialIntent);
    }

    @OnClick({R.id.about_us_rl})
    void clickAboutUs() {
        Intent intent = new Intent(context, WebViewActivity.class);
        // The page address carries the app's channel as sid, fixed source and versioncode values,
        // and the localized app name. WebViewActivity receives it as "h5_url" with the page title
        // under "title".
        intent.putExtra("h5_url", "http://m.vendor.example/app/aboutus.shtml?sid="
                + CaiboApp.getInstance().getChannel()
                + "&source=android_users_counselor_001"
                + "&versioncode=1.00"
                + "&appname=" + context.getResources().getString(R.string.app_name));

        intent.putExtra("title", "关于我们");

        startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition must follow super.finish() to replace the default close
        // animation; it runs for every finish in this class, including after logout and the forced
        // update.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }
}
