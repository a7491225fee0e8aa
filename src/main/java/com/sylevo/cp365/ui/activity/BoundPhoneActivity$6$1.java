package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.LoginData;
import com.sylevo.cp365.caibodata.UserInfo;
import com.sylevo.cp365.service.BackGroundService;
import com.sylevo.cp365.service.apn.ServiceManager;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.LogUtils;

import rx.functions.Action1;

/**
 * Success callback of register. On "0000" it saves the session, token and account, then starts the
 * chat login and the services. Any other code only shows the server message.
 */
class BoundPhoneActivity$6$1 implements Action1<LoginData> {
    final BoundPhoneActivity$6 parent;

    BoundPhoneActivity$6$1(final BoundPhoneActivity$6 parent) {
        this.parent = parent;
    }

    @Override
    public void call(final LoginData loginData) {
        this.parent.activity.closeDialog();
        if ("0000".equals(loginData.getCode())) {
            final UserInfo user = loginData.getUser();
            this.parent.activity.mAppClient.setSessionId(loginData.getSessionId());
            final Account account = new Account();
            // The user id is stored as a string. Concatenation turns a null id into "null".
            account.userId = user.getUserId() + "";
            account.userMobile = user.getUserMobile();
            account.nickName = user.getNickName();
            account.trueName = user.getUserRealName();
            account.userType = user.getUserType();
            account.userName = user.getUserName();
            account.userAccountStatus = user.getUserAccountStatus();
            account.userHeadPicUrl = user.getUserHeadPicUrl();
            account.userSex = user.getUserSex();
            account.userIdCardNo = user.getUserIdCardNo();
            account.userStatus = user.getUserStatus();
            account.height = user.getHeight();
            account.weight = user.getWeight();
            CaiboApp.getInstance().saveLoginToken(loginData.getToken());
            this.parent.activity.mAppClient.setSessionId(loginData.getSessionId());
            this.parent.activity.mAccountManager.saveAccount(account);
            CaiboSetting.putString(this.parent.activity, "userid", account.userId);
            // A missing age becomes -1. A non-numeric age throws from parseInt.
            int userAge;
            if (TextUtils.isEmpty(user.getUserAge())) {
                userAge = -1;
            }
            else {
                userAge = Integer.parseInt(user.getUserAge());
            }
            CaiboSetting.putInt(this.parent.activity, "userAge", userAge);
            CaiboSetting.putString(this.parent.activity, "lastAccout_loginname", account.userMobile);
            // Must be set before the chat request, because every chat outcome ends in the handler
            // toasting this message.
            this.parent.activity.message = loginData.getMessage();
            // The chat callbacks receive the avatar, name and id captured now, not re-read later.
            this.parent.activity.bindObservable(this.parent.activity.mAppClient.getRongCloudToken(account.userId, account.userName, account.userHeadPicUrl), new BoundPhoneActivity$9(this.parent.activity, account.userHeadPicUrl, account.userName, account.userId), new BoundPhoneActivity$10(this.parent.activity, this.parent.activity));
            LogUtils.log("TAG", "-------userInfo.getUserName()------" + user.getUserRealName());
            // The services start without waiting for the chat result.
            final ServiceManager serviceManager = new ServiceManager(this.parent.activity.getApplicationContext());
            serviceManager.start();
            serviceManager.bindUser(account.userId, account.userName);
            this.parent.activity.startService(new Intent(CaiboApp.getInstance(), BackGroundService.class));
            return;
        }
        this.parent.activity.showToast(loginData.getMessage());
    }
}
