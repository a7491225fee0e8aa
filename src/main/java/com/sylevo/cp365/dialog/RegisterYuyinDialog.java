package com.sylevo.cp365.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Tells the user that the voice verification code is being read out in a call to the given
 * number.
 */
public class RegisterYuyinDialog extends DialogFragment {
    private String phoneNumber;

    /**
     * Call before show(); the message concatenates the field as is, so null prints as "null".
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null listener makes the button just dismiss.
        return new AlertDialog.Builder(getActivity())
                .setTitle("语音验证码")
                .setMessage("我们将拨打 " + phoneNumber + " 语音播报验证码，请注意接听")
                .setPositiveButton("知道了", null)
                .create();
    }
}
