/*
 * First step of password reset, in two actions. getCode checks the phone number, requests an SMS
 * code and, on success, stores the returned code id and starts a 60-second countdown on the
 * get-code text. next checks the phone, the stored id and the typed code, then forwards all three
 * to WritePasswordActivity. codeId links the two steps: next will not continue until a getCode
 * request has succeeded at least once.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AuthCodeData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

/**
 * First step of password recovery: the user gets an SMS code for the phone number, then goes on to
 * WritePasswordActivity with the code, its id and the number.
 */
public class ForgotPasswordActivity extends BaseActivity {

    @Bind(R.id.forgot_et_phone)
    EditText phoneEt;
    @Bind(R.id.forgot_et_code)
    EditText codeEt;
    @Bind(R.id.forgot_tv_getcode)
    TextView getCodeTv;

    /**
     * Code type "1" asks the server for a password-recovery code, sent by SMS ("0").
     */
    String sendCodeType = "1";
    String codeMode = "0";
    /**
     * Stays empty until a code request succeeds; next() uses that emptiness to insist on getCode
     * first.
     */
    String codeId = "";
    /**
     * Replaced by a new timer on each successful code request.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
    }

    @OnClick(R.id.forgot_tv_getcode)
    void getCode() {
        String phone = phoneEt.getText().toString();
        if (!StringUtil.isMobileNumber(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        // Disabled before the request to stop duplicate sends. Each outcome re-enables it: the
        // failure-code branch, the error action, or the countdown's onFinish after a success.
        getCodeTv.setEnabled(false);
        showDialog("正在发送验证码，请稍后...");
        bindObservable(mAppClient.getAuthCode(phone, sendCodeType, codeMode), new Action1<AuthCodeData>() {
            @Override
            public void call(AuthCodeData authCodeData) {
                closeDialog();
                if ("0000".equals(authCodeData.getCode())) {
                    codeId = authCodeData.getCodeid();
                    startCountDown();
                } else {
                    showToast(authCodeData.getMessage());
                    getCodeTv.setEnabled(true);
                }
            }
        }, new ErrorAction(this) {
            // Re-enables before delegating, so a failed request never leaves the get-code text
            // stuck disabled.
            @Override
            public void call(Throwable throwable) {
                getCodeTv.setEnabled(true);
                super.call(throwable);
            }
        });
    }

    private void startCountDown() {
        // Runs 60 000 ms with a 1000 ms tick. For example, millisUntilFinished of 59 400 shows
        // "59秒", because integer division drops the remainder.
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCodeTv.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                getCodeTv.setEnabled(true);
                getCodeTv.setText("获取验证码");
            }
        };
        countDownTimer.start();
    }

    @OnClick(R.id.forgot_btn_next)
    void next() {
        String phone = phoneEt.getText().toString();
        String code = codeEt.getText().toString();
        if (!StringUtil.isMobileNumber(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        // Checks run in the order phone, code id, typed code; the first one that fails shows its
        // toast and stops.
        if (TextUtils.isEmpty(codeId)) {
            showToast("请先获取验证码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        Intent intent = new Intent(this, WritePasswordActivity.class);
        // These three extra keys are what the next screen receives. This screen is not finished,
        // so pressing back returns here with the fields intact.
        intent.putExtra("VERIFYCODE", code);
        intent.putExtra("VERIFYID", codeId);
        intent.putExtra("MOBILENUM", phone);
        startActivity(intent);
    }
}
