package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.caibodata.RongCloud;

import io.rong.imkit.RongIM;

import rx.functions.Action1;

/**
 * Success path of the chat-token request: connects to the IM server with the returned token,
 * keeping the registered user's id, name and avatar for the connect callback.
 */
class BoundPhoneActivity$9 implements Action1<RongCloud> {
    final BoundPhoneActivity activity;
    final String avatarUrl;
    final String userName;
    final String userId;

    BoundPhoneActivity$9(final BoundPhoneActivity activity, final String avatarUrl, final String userName, final String userId) {
        this.activity = activity;
        this.avatarUrl = avatarUrl;
        this.userName = userName;
        this.userId = userId;
    }

    @Override
    public void call(final RongCloud rongCloud) {
        RongIM.connect(rongCloud.getToken(), new BoundPhoneActivity$9$1(this));
    }
}
