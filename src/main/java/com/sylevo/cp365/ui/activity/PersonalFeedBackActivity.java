/*
 * Collects a feedback text and sends it through mAppClient.submitFeedback, together with account
 * details, fixed client codes and device information. onCreate binds the views, makes the activity
 * the commit button's listener, and copies the account and device values into fields. onClick
 * reads the text and does nothing when the text or the user id is empty. Otherwise it shows a
 * progress dialog and subscribes through bindObservable. A status code of 0 shows a success toast
 * and closes the screen; any other status shows its message, and errors go to ErrorAction.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HttpBaseRemoteData;
import com.sylevo.cp365.caibodata.Status;
import com.sylevo.cp365.network.ErrorAction;

import rx.functions.Action1;

public class PersonalFeedBackActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.my_feedback_commit_btn)
    Button myFeedbackCommitBtn;
    @Bind(R.id.my_feedback_edit)
    EditText myFeedbackEdit;

    String userId = "";
    String nickName = ""; //昵称
    String userMobile = ""; //手机号
    String clientType = ""; //客户端类型
    String feedbackContent = ""; //反馈内容
    String phoneModel = ""; //手机型号
    String systemVersion = "";  //操作系统版本
    String appType = "";  //APP端类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        myFeedbackCommitBtn.setOnClickListener(this);
        // Account values are read once at creation, so changes to the account while this screen is
        // open are not sent.
        userId = CaiboApp.getInstance().getAccount().userId;
        // The nickname is sent only when trueName is empty: trueName "" with nickName "abc" sends
        // "abc", while any non-empty trueName sends "".
        nickName = TextUtils.isEmpty(CaiboApp.getInstance().getAccount().trueName) ? CaiboApp.getInstance().getAccount().nickName : "";
        userMobile = CaiboApp.getInstance().getAccount().userMobile;
        clientType = "3";
        appType = "44";
        phoneModel = Build.MODEL;
        systemVersion = Build.VERSION.RELEASE;
    }

    @Override
    public void onClick(View v) {
        if (v.equals(myFeedbackCommitBtn)) {
            feedbackContent = myFeedbackEdit.getText().toString();
            // An empty text or missing user id returns silently, with no dialog and no toast.
            if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(feedbackContent)) {
                return;
            }
            showDialog("正在联网，请稍后...");
            bindObservable(mAppClient.submitFeedback(userId, feedbackContent, nickName, userMobile, clientType,
                    appType, phoneModel, systemVersion),
                    new Action1<HttpBaseRemoteData>() {
                        @Override
                        public void call(HttpBaseRemoteData httpBaseRemoteData) {
                            // The dialog is closed before the null check, so it also goes away
                            // when the response is null.
                            closeDialog();
                            if (httpBaseRemoteData == null) {
                                return;
                            }
                            Status status = httpBaseRemoteData.getStatus();

                            if (status != null && status.getCode() == 0) {
                                showToast("反馈成功");
                                PersonalFeedBackActivity.this.finish();
                            } else {
                                // This branch is also reached when status is null.
                                showToast(status == null ? "反馈失败" : status.getMessage());
                            }

                        }
                    }, new ErrorAction(this) {
                        @Override
                        public void call(Throwable e) {
                            // Defers entirely to ErrorAction's handling, which was built with this
                            // activity.
                            super.call(e);
                        }

                    });
        }
    }
}
