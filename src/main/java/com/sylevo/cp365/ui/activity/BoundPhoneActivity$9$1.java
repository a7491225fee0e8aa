package com.sylevo.cp365.ui.activity;

import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import io.rong.app.DemoContext;
import io.rong.app.RongCloudEvent;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

/**
 * Chat connect callback. All three outcomes send message 0, so the user always leaves the screen.
 */
class BoundPhoneActivity$9$1 extends RongIMClient.ConnectCallback {
    final BoundPhoneActivity$9 parent;

    BoundPhoneActivity$9$1(final BoundPhoneActivity$9 parent) {
        this.parent = parent;
    }

    @Override
    public void onError(final RongIMClient.ErrorCode errorCode) {
        Log.i("RongIM onError :", String.valueOf(errorCode));
        this.parent.activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onSuccess(final String connectedUserId) {
        Log.i("RongIM onSuccess :", connectedUserId);
        // The cache is cleared before reloading, so the previous user's infos are not kept.
        DemoContext.getInstance().deleteUserInfos();
        DemoContext.getInstance().loadAllUserInfos();
        final SharedPreferences.Editor edit = DemoContext.getInstance().getSharedPreferences().edit();
        edit.putString("DEMO_USERID", this.parent.userId);
        edit.apply();
        // A null avatar URL gives no avatar.
        final Uri parse = this.parent.avatarUrl == null ? null : Uri.parse(this.parent.avatarUrl);
        RongIM.getInstance().setCurrentUserInfo(new UserInfo(this.parent.userId, this.parent.userName, parse));
        // Attaches the current user info to outgoing messages, after setCurrentUserInfo has set
        // it.
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        RongCloudEvent.init(this.parent.activity.getApplicationContext());
        RongCloudEvent.getInstance().setOtherListener();
        // Sent last, so that chat setup is complete before navigation.
        this.parent.activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onTokenIncorrect() {
        Log.i("RongIM onToken :", "111");
        this.parent.activity.handler.sendEmptyMessage(0);
    }
}
