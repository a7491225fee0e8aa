package com.sylevo.cp365.ui.activity;

import android.os.CountDownTimer;

import com.sylevo.cp365.caibodata.AuthCodeData;

import rx.functions.Action1;

/**
 * Callback for the SMS code request. The code is stored and the resend countdown starts only when
 * the response code is "0000".
 */
class BoundPhoneActivity$2 implements Action1<AuthCodeData> {
    final BoundPhoneActivity activity;

    BoundPhoneActivity$2(final BoundPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(final AuthCodeData authCodeData) {
        this.activity.closeDialog();
        this.activity.resultCode = authCodeData.getCode();
        if ("0000".equals(this.activity.resultCode)) {
            // The button is disabled before the timer starts, so nothing can be re-sent until
            // onFinish.
            this.activity.registerGetconfirmcode.setEnabled(false);
            // 120000 ms with 1000 ms ticks: n / 1000 shows whole seconds left, for example 119500
            // shows as "(119)".
            this.activity.countDownTimer = new CountDownTimer(120000L, 1000L) {
                @Override
                public void onFinish() {
                    activity.registerGetconfirmcode.setText("获取验证码");
                    activity.registerGetconfirmcode.setEnabled(true);
                }

                @Override
                public void onTick(final long n) {
                    activity.registerGetconfirmcode.setText("(" + n / 1000L + ")重新发送");
                }
            };
            this.activity.countDownTimer.start();
            // authCode and codeId are stored after the timer starts. doBoundPhone needs codeId to
            // be non-empty.
            this.activity.authCode = authCodeData.getAuth_code();
            this.activity.codeId = authCodeData.getCodeid();
            return;
        }
        // Any code other than "0000" shows the server message and re-enables the button for a
        // retry.
        this.activity.showToast(authCodeData.getMessage());
        this.activity.registerGetconfirmcode.setEnabled(true);
    }
}
