/*
 * Runs a full-screen start screen that decides when and how to open MainActivity. onCreate reads
 * the stored city code and queues one message on initHandler, so the startup sequence runs on the
 * main thread after onCreate returns. That sequence reports the device's mac code on first use or
 * after a version change, without waiting for the reply. It then either logs in again with the
 * stored token, or waits three seconds. The login reply, its error, or the timer then opens
 * MainActivity and finishes. delayHandler is created in that sequence and cleared in onDestroy.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;

import butterknife.Bind;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.LoginData;
import com.sylevo.cp365.caibodata.UserInfo;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.network.exception.NetErrorThrowable;
import com.sylevo.cp365.service.BackGroundService;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.DefaultEncryption;
import com.sylevo.cp365.util.LogUtils;

import rx.functions.Action1;

public class StartActivity extends BaseActivity {
    private Context context = this;
    /**
     * Stays empty unless onCreate finds a non-empty CITYCODE setting; it is sent along with
     * loginBySession.
     */
    String cityCode = "";
    /**
     * Kept as a field so the version-report callback can write the old value back when the reply
     * code is not "0000".
     */
    String savedVersion = "";
    @Bind(R.id.gif_imgview)
    android.widget.ImageView gifImg;

    Handler delayHandler;
    /**
     * The message itself is ignored; receiving any message starts the whole startup sequence.
     */
    Handler initHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            delayHandler=new Handler();
            // isFirstUse becomes true only after a "0000" reply, so a rejected report is sent
            // again on the next launch; an error reply leaves the flag unchanged.
            if(!CaiboSetting.getBoolean(StartActivity.this,"isFirstUse",false)){
                LogUtils.log("TAG","--doInsertMacCode-oncreate---");
                LogUtils.log("TAG","--doInsertMacCode----");
                bindObservable(mAppClient.insertMacCode(), new Action1<BaseData>() {
                    @Override
                    public void call(BaseData baseData) {
                        if (baseData.getCode().equals("0000")) {
                            LogUtils.log("TAG","--doInsertMacCode-call---");
                            CaiboSetting.putBoolean(StartActivity.this,"isFirstUse",true);
                        }else{
                            LogUtils.log("TAG","--doInsertMacCode-else---");
                            CaiboSetting.putBoolean(StartActivity.this,"isFirstUse",false);
                        }
                    }
                }, new ErrorAction(StartActivity.this) {
                    @Override
                    public void call(Throwable e) {
                        // The login reply or the delayed runnable below opens MainActivity.
                        super.call(e);
                    }
                });
            }

            // The default is the running version, so a missing key counts as current; e.g. a
            // stored "1.2" with the app at "1.3" triggers another report.
            savedVersion = CaiboSetting.getString(StartActivity.this, "isVersionUpdate", CaiboApp.getInstance().getVersionName());
            if(!savedVersion.equals(CaiboApp.getInstance().getVersionName())){
                bindObservable(mAppClient.insertMacCode(), new Action1<BaseData>() {
                    @Override
                    public void call(BaseData baseData) {
                        if (baseData.getCode().equals("0000")) {
                            CaiboSetting.putString(StartActivity.this,"isVersionUpdate",CaiboApp.getInstance().getVersionName());
                        }else{
                            // Writes back the old version, so the mismatch and the report repeat
                            // on the next launch.
                            CaiboSetting.putString(StartActivity.this,"isVersionUpdate",savedVersion);
                        }
                    }
                }, new ErrorAction(StartActivity.this) {
                    @Override
                    public void call(Throwable e) {
                        // The login reply or the delayed runnable below opens MainActivity.
                        super.call(e);
                    }
                });
            }



            // A stored token leads to a session login, which then opens MainActivity; without one,
            // only the delayed runnable opens it.
            if (CaiboApp.getInstance().getLoginToken() != null) {
                try {
                    // The token is encrypted with DEFAULT_KEY before sending; an exception thrown
                    // while building the request lands in the catch below, which opens
                    // MainActivity at once.
                    bindObservable(
                            mAppClient.loginBySession(DefaultEncryption.encrypt(CaiboApp.getLoginToken().getBytes(), DefaultEncryption.DEFAULT_KEY),
                                    cityCode),
                            new Action1<LoginData>() {
                                @Override
                                public void call(LoginData loginData) {
                                    // The constant comes first so a null code goes to the logout
                                    // branch instead of throwing.
                                    if ("0000".equals(loginData.getCode())) {
                                        UserInfo user = loginData.getUser();
                                        CaiboSetting.putString(StartActivity.this, "key_isnewanswer", loginData.getIsNewAnswer());
                                        // The user profile is copied into an Account and saved,
                                        // and the new session id is set on the client, before
                                        // BackGroundService starts; this happens only on a "0000"
                                        // reply.
                                        Account account = new Account();
                                        account.userId = "" + user.getUserId();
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
                                        mAccountManager.saveAccount(account);
                                        mAppClient.setSessionId(loginData.getSessionId());

                                        Intent intent = new Intent(StartActivity.this, BackGroundService.class);
                                        startService(intent);
                                        } else {
                                        CaiboApp.getInstance().logout();

                                    }
                                    // Both reply branches open MainActivity and finish, so the
                                    // start screen closes as soon as any login reply arrives.
                                    Intent intent = new Intent(StartActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }, new ErrorAction(StartActivity.this) {
                                @Override
                                public void call(Throwable e) {
                                    showToast(e.getMessage());
                                    Intent intent = new Intent(StartActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                    // After a NetErrorThrowable the stored login is kept, so the
                                    // next start can try again; any other error logs the user out.
                                    if(e instanceof NetErrorThrowable) {

                                    }else{
                                        CaiboApp.getInstance().logout();
                                    }


                                }

                            });

                } catch (Exception e) {

                    startActivity(new Intent(StartActivity.this, MainActivity.class));
                    finish();
                }
            }else{
                // The runnable is posted on delayHandler so that onDestroy can cancel it if the
                // activity closes first.
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(StartActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }, 3000); // 延迟3秒进入主界面
            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen flags are set before setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);
        if (!TextUtils.isEmpty(CaiboSetting.getString(this, "CITYCODE", ""))) {
            cityCode = CaiboSetting.getString(this, "CITYCODE", "");
        }
        // sendEmptyMessage only queues the message, so handleMessage runs after onCreate has
        // returned and the layout is set.
        initHandler.sendEmptyMessage(0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, which cancels the three-second
        // launch of MainActivity.
        delayHandler.removeCallbacksAndMessages(null);
    }
}
