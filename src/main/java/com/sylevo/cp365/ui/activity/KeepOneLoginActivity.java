package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.sylevo.cp365.R;

/**
 * Shown after the IM server reports that the account signed in on another device and the app has
 * logged out; the user can only log in again from here.
 */
public class KeepOneLoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keep_one_login);
    }

    @OnClick(R.id.keeplogin_relogin_btn)
    void relogin() {
        // finish() removes this screen, so Back from the login screen does not return to it.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
