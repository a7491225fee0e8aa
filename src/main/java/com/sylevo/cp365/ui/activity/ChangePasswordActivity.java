/*
 * Lets the user change the account password: it reads the old, new and confirm entries, checks
 * them locally, and sends a change request for the user id saved in settings. onCreate must run
 * first so userId is loaded before pwdChangeOk uses it. The server's reply code picks the message
 * shown, and only success closes the screen.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.ResetPwdData;
import com.sylevo.cp365.customview.MyOtherAutoCompleteTextView;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.Util;

import rx.functions.Action1;

public class ChangePasswordActivity extends BaseActivity {

    Context context;

    String userId = "";

    @Bind(R.id.old_pwd_et)
    MyOtherAutoCompleteTextView old_pwd_et;

    @Bind(R.id.new_pwd_et)
    MyOtherAutoCompleteTextView new_pwd_et;

    @Bind(R.id.confirm_pwd_et)
    MyOtherAutoCompleteTextView confirm_pwd_et;

    @Bind(R.id.password_change_ok_btn)
    Button okBtn;

    private String pendingText = null;

    public static String NEW_PASSWORD_KEY = "newpassword";
    public static String CODE_KEY = "code";
    public static String USERNAME_KEY = "username";

    /**
     * Every close, including the one after a successful change, plays the slide-left-in and
     * slide-right-out transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);

        context = this;

        // userId starts as an empty string and is replaced here by the value stored under the key
        // "userid".
        userId = CaiboSetting.getString(context, "userid");

    }

    private String oldPassword = "";
    private String newPassword = "";
    private String confirmPassword = "";

    @OnClick(R.id.password_change_ok_btn)
    public void pwdChangeOk() {
        oldPassword = old_pwd_et.getText().toString();
        newPassword = new_pwd_et.getText().toString();
        confirmPassword = confirm_pwd_et.getText().toString();
        // Checks run in order and stop at the first failure: missing new or confirm text, then
        // Util.checkPassword returning anything but 0, then a mismatch, so an invalid but matching
        // password is reported as breaking the rules.
        if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
            showToast("请输入完整信息");
        } else if (Util.checkPassword(newPassword) != 0) {// pwd不合法
            showToast("密码不符合规则");
        } else if (!newPassword.equals(confirmPassword)) {
            showToast("请保持密码一致");
        } else {
            showDialog("正在联网，请稍后...");
            bindObservable(mAppClient.changePassword(userId, oldPassword, newPassword), new Action1() {
                        @Override
                        public void call(Object o) {
                            ResetPwdData data = (ResetPwdData) o;
                            closeDialog();
                            // Codes 0001, 0002 and 9999 get fixed messages; any other non-success
                            // code shows the server's own message text.
                            if (data.code.equals("0000")) {
                                showToast("密码修改成功");
                                finish();
                            } else if (data.code.equals("0001")) {
                                showToast("用户不存在");
                            } else if (data.code.equals("0002")) {
                                showToast("原密码不正确");
                            } else if (data.code.equals("9999")) {
                                showToast("重置失败");
                            } else {
                                showToast(data.message);
                            }
                        }
                    },
                    new ErrorAction(ChangePasswordActivity.this) {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                            closeDialog();
                        }
                    });
        }
    }
}
