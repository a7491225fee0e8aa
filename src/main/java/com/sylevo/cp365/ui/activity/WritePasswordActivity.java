/*
 * Completes password recovery. onCreate reads a verification code, a verification id and a mobile
 * number from the intent extras. confirm requires both password fields to be filled,
 * Util.checkPassword to return 0 and the two entries to match, then sends all four values to
 * findPassword. A "0000" reply shows the message and opens LoginActivity with CLEAR_TOP; any other
 * reply shows only the message. The progress dialog is closed in both the success and the error
 * callbacks.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.FindPassword;
import com.sylevo.cp365.customview.MyOtherAutoCompleteTextView;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.Util;

import rx.functions.Action1;

public class WritePasswordActivity extends BaseActivity {
    Context context = this;

    @Bind(R.id.findpassword_et_newpwd)
    MyOtherAutoCompleteTextView findpasswordEtnewpwd;
    @Bind(R.id.findpassword_btn)
    Button findpasswordBtn;
    String verifyCode, verifyId, mobileNum;

    @Bind(R.id.findpassword_et_confirmpwd)
    MyOtherAutoCompleteTextView findpwdEtconfirmpwd;

    @OnClick(R.id.findpassword_btn)
    void confirm(View view) {
        String newpwd = findpasswordEtnewpwd.getText().toString();
        String confirmpwd = findpwdEtconfirmpwd.getText().toString();

        // The checks run in order and each stops at its first toast, so the dialog opens only
        // after all of them pass.
        if (TextUtils.isEmpty(newpwd) || TextUtils.isEmpty(confirmpwd)) {
            showToast("请输入完整信息");
            return;
        }
        // Any non-zero result from Util.checkPassword counts as a rule failure.
        if (Util.checkPassword(newpwd) != 0) {
            showToast("密码不符合规则");
            return;
        }
        if (!newpwd.equals(confirmpwd)) {
            showToast("请保持密码一致");
            return;
        }

        showDialog("正在设置新密码");
        if (!TextUtils.isEmpty(newpwd)) {

            bindObservable(mAppClient.findPassword(mobileNum, verifyCode, verifyId, newpwd), new Action1() {
                @Override
                public void call(Object object) {
                    FindPassword findPassword = (FindPassword) object;
                    closeDialog();
                    // A null response closes the dialog and shows nothing.
                    if (findPassword != null) {

                        if ("0000".equals(findPassword.code)) {
                            showToast(findPassword.message);
                            Intent intent = new Intent(context, LoginActivity.class);
                            // CLEAR_TOP removes any activities above an existing LoginActivity in
                            // the task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            showToast(findPassword.message);
                        }

                    }


                }
            }, new ErrorAction(this) {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                            // Closed after the shared error handling, so the dialog does not stay
                            // on screen after a failure.
                            closeDialog();
                        }
            }
            );


        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_password);
        // Keys set by the calling screen; getExtras() must be non-null, and a missing key leaves
        // the field null, which is then passed to findPassword as null.
        verifyCode = getIntent().getExtras().getString("VERIFYCODE");
        verifyId = getIntent().getExtras().getString("VERIFYID");
        mobileNum = getIntent().getExtras().getString("MOBILENUM");
        setTitle("输入新密码");

    }
}
