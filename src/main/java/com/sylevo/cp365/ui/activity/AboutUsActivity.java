/*
 * Shows the installed version and a fixed sid, and lets the user ask the server for a newer build.
 * A tap on the version row shows a progress dialog and binds the update request to
 * UpdateCheckAction, with UpdateCheckErrorAction for failures. The success action stores a
 * hasupdate flag, then shows a plain alert, an optional-update dialog or a non-cancelable
 * forced-update dialog. Their buttons enqueue the package download with the system
 * DownloadManager. The nested classes are static and reach the activity only through the reference
 * they are given; hasNewVersion is the state shared by the forced dialog and the back key.
 */
package com.sylevo.cp365.ui.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.UpdateData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;

import java.io.File;
import java.util.Iterator;

import rx.functions.Action1;

public class AboutUsActivity extends BaseActivity {

    @Bind(R.id.top_rl)
    RelativeLayout rl_top;
    @Bind(R.id.introduction_view)
    View view_introduction;
    @Bind(R.id.logo_iv)
    ImageView logoIv;
    @Bind(R.id.version_tv)
    TextView versionTv;
    @Bind(R.id.sid_tv)
    TextView sidTv;
    @Bind(R.id.describe_tv)
    TextView desTv;
    /**
     * Sent to the server as the current version, so it must be read in onCreate before the row can
     * be tapped.
     */
    String version = "";
    String sid = "";
    // Set while a forced update dialog is showing
    boolean hasNewVersion = false;

    @OnClick(R.id.versionnew_tv)
    void clickNewViesion() {
        // Back is unblocked while the new check runs, until a reply asks for a forced update
        // again.
        hasNewVersion = false;

        // The progress dialog opened here is closed by UpdateCheckAction before it looks at the
        // reply.
        showDialog("正在检测，请稍后");
        bindObservable(mAppClient.checkUpdate(version), new UpdateCheckAction(this), new UpdateCheckErrorAction(this, this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        ButterKnife.bind(this);
        sid = "50001100001";
        version = CaiboApp.getInstance().getVersionName();
        versionTv.setText(version);
        sidTv.setText(sid);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is blocked while a forced update is pending
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && hasNewVersion) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // An alpha of 255 makes both backgrounds fully opaque again each time the screen comes to
        // the front. Each view needs a background drawable for this call to work.
        rl_top.getBackground().setAlpha(255);
        view_introduction.getBackground().setAlpha(255);
        super.onResume();
    }

    /**
     * Success handler for the update request; it receives the reply as a raw Object and casts it
     * to UpdateData.
     */
    static class UpdateCheckAction implements Action1 {
        final AboutUsActivity activity;

        UpdateCheckAction(AboutUsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void call(Object result) {
            UpdateData data = (UpdateData)result;
            // The dialog is closed before any check, so a null reply ends with no dialog and no
            // message.
            this.activity.closeDialog();
            if (data != null) {
                // Only code "0000" is treated as a valid reply. isUpdate then picks the case: "0"
                // means up to date, "2" means forced, and any other value means optional.
                if ("0000".equals(data.getCode())) {
                    if (data.getIsUpdate().equals("0")) {
                        this.activity.showAlert("当前版本:" + CaiboApp.getInstance().getVersionName() + ",\n已是最新版,无需更新!", "软件更新");
                        // hasupdate is stored as true only here, when no newer build exists; both
                        // update branches store false.
                        CaiboSetting.putBoolean(this.activity, "hasupdate", true);
                    } else {
                        int index;
                        if (data.getIsUpdate().equals("2")) {
                            //强制升级
                            CaiboSetting.putBoolean(this.activity, "hasupdate", false);
                            // Together with the non-cancelable dialog below, this flag makes
                            // onKeyDown swallow back, so the update button is the only way out.
                            this.activity.hasNewVersion = true;
                            StringBuilder builder = new StringBuilder("当前版本:" + CaiboApp.getInstance().getVersionName());
                            builder.append(",发现新版本");
                            if (!TextUtils.isEmpty(data.getVersion())) {
                                builder.append(":").append(data.getVersion()).append("\n");
                            }

                            index = 0;
                            if (data.getInfo() != null) {
                                Iterator iterator = data.getInfo().iterator();

                                while(iterator.hasNext()) {
                                    UpdateData.UpdateInfo info = (UpdateData.UpdateInfo)iterator.next();
                                    ++index;
                                    builder.append(index).append(".");
                                    builder.append(info.getLine()).append("\n");
                                }
                            }

                            //提示用户升级
                            new AlertDialog.Builder(this.activity)
                                .setTitle("软件更新")
                                .setMessage(builder.toString())
                                .setPositiveButton("立即更新", new ForcedUpdateClickListener(this, data))
                                .setCancelable(false)
                                .show();
                        } else {
                            //普通升级
                            CaiboSetting.putBoolean(this.activity, "hasupdate", false);
                            StringBuilder builder = new StringBuilder("当前版本:" + CaiboApp.getInstance().getVersionName());
                            builder.append(",发现新版本");
                            if (!TextUtils.isEmpty(data.getVersion())) {
                                builder.append(":").append(data.getVersion());
                            }

                            // Here the question ends the first line. For 1.0 to 1.1 with lines A
                            // and B, the text is 当前版本:1.0,发现新版本:1.1,是否更新?, then 1.A and 2.B.
                            builder.append(",是否更新?\n");
                            index = 0;
                            if (data.getInfo() != null) {
                                Iterator iterator = data.getInfo().iterator();

                                while(iterator.hasNext()) {
                                    UpdateData.UpdateInfo info = (UpdateData.UpdateInfo)iterator.next();
                                    ++index;
                                    builder.append(index).append(".");
                                    builder.append(info.getLine()).append("\n");
                                }
                            }

                            // This dialog is cancelable and leaves hasNewVersion false, so back
                            // dismisses it just like the later button.
                            new AlertDialog.Builder(this.activity)
                                .setTitle("软件更新")
                                .setMessage(builder.toString())
                                .setPositiveButton("立即更新", new UpdateNowClickListener(this, data))
                                .setNegativeButton("稍后更新", new UpdateLaterClickListener(this))
                                .show();
                        }
                    }
                } else {
                    // Any other code only shows a failure toast and stores no flag.
                    this.activity.showToast("检测失败");
                }
            }

        }
    }

    /**
     * Forced-dialog button: starts the download, then finishes this screen with RESULT_OK for the
     * activity that opened it.
     */
    static class ForcedUpdateClickListener implements DialogInterface.OnClickListener {
        final UpdateCheckAction updateAction;

        final UpdateData data;

        ForcedUpdateClickListener(UpdateCheckAction updateAction, UpdateData data) {
            this.updateAction = updateAction;
            this.data = data;
        }

        @Override public void onClick(
            DialogInterface dialog, int which
        ) {
            // Cleared first so the back-key block ends together with the dialog.
            this.updateAction.activity.hasNewVersion = false;
            // The file name is the text after the last slash, so an address ending in /pkg/app.apk
            // saves app.apk. With no slash, lastIndexOf gives -1, so the name starts at index 0
            // and is the whole address.
            String filename = data.getAdd().substring(data.getAdd().lastIndexOf("/") + 1);
            File path = Environment.getExternalStoragePublicDirectory("sylevo");
            File file = new File(path, filename);
            // Any file already at that path in the public sylevo directory is removed before a
            // download to the same name is enqueued.
            if (file.exists()) {
                file.delete();
            }

            DownloadManager downloadManager = (DownloadManager)this.updateAction.activity.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(this.data.getAdd()));
            request.setDestinationInExternalPublicDir("sylevo", filename);
            // The package-archive MIME type marks the saved file as an installable Android
            // package. The notification stays visible during the download and after it completes.
            request.setMimeType("application/vnd.android.package-archive");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // enqueue hands the request to the system service and returns, so the download
            // continues after this activity finishes.
            downloadManager.enqueue(request);
            this.updateAction.activity.setResult(RESULT_OK);
            this.updateAction.activity.finish();
        }
    }

    /**
     * Later button: dismisses the dialog and changes nothing else.
     */
    static class UpdateLaterClickListener implements DialogInterface.OnClickListener {
        final UpdateCheckAction updateAction;

        UpdateLaterClickListener(UpdateCheckAction updateAction) {
            this.updateAction = updateAction;
        }

        @Override public void onClick(
            DialogInterface dialog, int which
        ) {
            dialog.dismiss();
        }
    }

    /**
     * Same download steps as the forced handler, but the activity stays open and no result is set.
     */
    static class UpdateNowClickListener implements DialogInterface.OnClickListener {
        final UpdateCheckAction updateAction;

        final UpdateData data;

        UpdateNowClickListener(UpdateCheckAction updateAction, UpdateData data) {
            this.updateAction = updateAction;
            this.data = data;
        }

        @Override public void onClick(
            DialogInterface dialog, int which
        ) {
            String filename = data.getAdd().substring(data.getAdd().lastIndexOf("/") + 1);
            File path = Environment.getExternalStoragePublicDirectory("sylevo");
            File file = new File(path, filename);
            if (file.exists()) {
                file.delete();
            }

            DownloadManager downloadManager = (DownloadManager)this.updateAction.activity.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(this.data.getAdd()));
            request.setDestinationInExternalPublicDir("sylevo", filename);
            request.setMimeType("application/vnd.android.package-archive");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            downloadManager.enqueue(request);
        }
    }

    /**
     * Error path of the update check: the standard error handling, which also closes the progress
     * dialog.
     */
    static class UpdateCheckErrorAction extends ErrorAction {
        final AboutUsActivity activity;

        /**
         * The same activity is passed twice; the second copy is the BaseActivity that
         * ErrorAction's constructor takes for its standard handling.
         */
        UpdateCheckErrorAction(AboutUsActivity activity, BaseActivity baseActivity) {
            super(baseActivity);
            this.activity = activity;
        }
    }
}
