/*
 * Runs a login screen that signs a user in by mobile number and password, or through QQ, WeChat or
 * HuaweiUtil, and then leaves the screen. Every successful server response is turned into an
 * Account and saved, along with the session id, login token and a few settings. Next comes a
 * request for a chat token, which is used to connect RongIM. Every outcome of that chain, success
 * or failure, posts to handler, which opens MainActivity or returns RESULT_OK and then finishes.
 * WeChat reaches thirdPartyLogin through a broadcast and an AsyncTask, QQ through BaseUiListener,
 * and unbound third-party accounts go to BoundPhoneActivity.
 */
package com.sylevo.cp365.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tencent.connect.auth.QQAuth;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.LoginData;
import com.sylevo.cp365.caibodata.QQUserInfo;
import com.sylevo.cp365.caibodata.RongTokenData;
import com.sylevo.cp365.caibodata.ThirdLoginData;
import com.sylevo.cp365.caibodata.ThirdLoginUnboundData;
import com.sylevo.cp365.caibodata.UserInfo;
import com.sylevo.cp365.customview.MyOtherAutoCompleteTextView;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.network.exception.ThirdLoginErrorThrowable;
import com.sylevo.cp365.service.BackGroundService;
import com.sylevo.cp365.service.apn.ServiceManager;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.HuaweiUtil;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.Util;
import com.sylevo.o2o.gooddoctor.demander.wxapi.wxutil.WeixinUtil;

import io.rong.app.DemoContext;
import io.rong.app.RongCloudEvent;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.mime.TypedString;

import rx.functions.Action1;

/**
 * Uses inherited members that are not declared here: mAppClient, mAccountManager, bindObservable,
 * showDialog, closeDialog, showToast and isLogin.
 */
public class LoginActivity extends BaseActivity {

    @Bind(R.id.login_et_username)
    MyOtherAutoCompleteTextView loginEtUsername;
    @Bind(R.id.login_et_password)
    MyOtherAutoCompleteTextView loginEtPassword;
    @Bind(R.id.login_btn_register)
    Button loginBtnRegister;
    @Bind(R.id.login_btn_confirm)
    Button loginBtnConfirm;
    @Bind(R.id.login_tv_forgetpassword)
    TextView loginTvForgetpassword;
    /**
     * Listener handed to Tencent.onActivityResultData, so QQ results that come back through
     * onActivityResult reach BaseUiListener.onComplete.
     */
    BaseUiListener qqUiListener;
    /**
     * Keeps the server message from the last successful password login.
     */
    String loginMessage = "";
    /**
     * Sent with every login request; it stays empty unless a non-empty CITYCODE setting is found
     * in onCreate.
     */
    private String cityCode = "";

    /**
     * Hold the last values read from the input fields when the confirm button is tapped.
     */
    String username = "";
    String password = "";

    /**
     * Built once when the class loads, from a random UUID plus a fixed suffix, so it is the same
     * for every login attempt in a process and is sent as the WeChat auth state.
     */
    public static final String wechatLoginNonce = UUID.randomUUID() + "wechat_login_bysampleapp";
    WeixinUtil weixinUtil;

    /**
     * Registered in onCreate and unregistered in onDestroy; it turns the WeChat auth code
     * broadcast into a WechatAuthAsyncTask.
     */
    BroadcastReceiver wechatReceiver;
    private IWXAPI wxApi;
    private Tencent tencent;

    /**
     * Both QQ objects are created in onCreate; mQQAuth drives login and logout, and tencent is
     * only asked whether SSO login is supported.
     */
    public QQAuth mQQAuth;
    public Context mContext;
    /**
     * True by default; the jumpToMain intent extra can set it to false, so that handler returns
     * RESULT_OK to the caller instead of opening MainActivity.
     */
    boolean jumpToMain = true;
    /**
     * Set after each successful login from whether the nickname is empty.
     */
    boolean nickNameMissing = false;

    /**
     * 第三方登录
     */
    public final void thirdPartyLogin(String openId, String type) {
        // A null openId sends no request at all. QQ passes type "1" and WeChat passes type "0" as
        // the second argument.
        if (openId != null) {
                bindObservable(mAppClient.thirdLogin(openId, type, cityCode), new Action1() {
                            @Override
                            public void call(Object o) {
                                // closeDialog runs before the code is checked, so the progress
                                // dialog shown for WeChat goes away whether or not the code is
                                // "0000".
                                ThirdLoginData data = (ThirdLoginData) o;
                                closeDialog();
                                // Only the "0000" code runs the account setup below; any other
                                // code in a normal response leaves the screen open with nothing
                                // more done.
                                if ("0000".equals(data.getCode())) {

                                    UserInfo userInfo = data.getUser();
                                    mAppClient.setSessionId(data.getSessionId());

                                    // Copies the server's user fields into a fresh Account, which
                                    // is then saved through mAccountManager; userId is stored in
                                    // its string form.
                                    final Account account = new Account();
                                    account.userId = userInfo.getUserId() + "";
                                    account.userMobile = userInfo.getUserMobile();
                                    account.nickName = userInfo.getNickName();
                                    account.trueName = userInfo.getUserRealName();
                                    account.userType = userInfo.getUserType();
                                    account.userName = userInfo.getUserName();
                                    account.userAccountStatus = userInfo.getUserAccountStatus();
                                    account.userHeadPicUrl = userInfo.getUserHeadPicUrl();
                                    account.userSex = userInfo.getUserSex();
                                    account.userIdCardNo = userInfo.getUserIdCardNo();
                                    account.userStatus = userInfo.getUserStatus();
                                    account.height = userInfo.getHeight();
                                    account.weight = userInfo.getWeight();
                                    CaiboApp.getInstance().saveLoginToken(data.getToken());

                                    mAccountManager.saveAccount(account);
                                    mAppClient.setSessionId(data.getSessionId());
                                    CaiboSetting.putString(LoginActivity.this, "userid", account.userId);
                                    // TextUtils.isEmpty treats null and "" alike, so a missing age
                                    // is stored as -1; any other value is parsed as a decimal
                                    // integer.
                                    CaiboSetting.putInt(LoginActivity.this, "userAge", Integer.parseInt(TextUtils.isEmpty(userInfo.getUserAge())?"-1":userInfo.getUserAge()));
                                    // The stored mobile number is read back in onCreate and
                                    // onResume to fill in the username field.
                                    CaiboSetting.putString(LoginActivity.this, "lastAccout_loginname", account.userMobile);
                                    nickNameMissing = StringUtil.isEmpty(userInfo.getNickName());
                                    // The chat token request runs asynchronously; the
                                    // ServiceManager and background service below start without
                                    // waiting for it, and the screen only closes once handler gets
                                    // its message.
                                    bindObservable(mAppClient.getRongToken(account.userId, account.userName, account.userHeadPicUrl), new Action1() {

                                        @Override
                                        public void call(Object object) {

                                            // The response arrives as a raw TypedString, so its
                                            // bytes are turned into a String with the platform
                                            // charset and then parsed by Gson.
                                            TypedString typedString = (TypedString) object;
                                            String json = new String(typedString.getBytes());

                                            RongTokenData rongTokenData = new Gson().fromJson(json,RongTokenData.class);

                                            Log.i("RongIM RongTokenData :", "token received");
                                            // Token, portrait and user name are written before
                                            // connecting, so they are stored even if the
                                            // connection later fails.
                                            SharedPreferences mPref = DemoContext.getInstance().getSharedPreferences();
                                            SharedPreferences.Editor editor = mPref.edit();
                                            editor.putString("DEMO_TOKEN", rongTokenData.getToken());
                                            editor.putString("DEMO_USER_PORTRAIT", account.userHeadPicUrl);
                                            editor.putString("DEMO_USER_NAME", account.userName);
                                            editor.apply();

                                            // Every callback of this connect ends by posting
                                            // message 0, so a bad token or a connection error
                                            // still completes the login and leaves the screen.
                                            RongIM.connect(rongTokenData.getToken(), new RongIMClient.ConnectCallback() {

                                                /**
                                                 * Token 错误
                                                 */
                                                @Override
                                                public void onTokenIncorrect() {
                                                    Log.i("RongIM onToken :","111");
                                                    handler.sendEmptyMessage(0);

                                                }

                                                /**
                                                 * 连接融云成功
                                                 * @param userid 当前 token 对应的用户 id
                                                 */
                                                @Override
                                                public void onSuccess(String userid) {

                                                    Log.i("RongIM onSuccess :", userid);

                                                    // The user id is written only on a successful
                                                    // connect, unlike the token fields stored before
                                                    // connect.
                                                    SharedPreferences mPref = DemoContext.getInstance().getSharedPreferences();
                                                    SharedPreferences.Editor editor = mPref.edit();
                                                    editor.putString("DEMO_USERID", account.userId);
                                                    editor.apply();

                                                    Uri uri = Uri.parse(account.userHeadPicUrl);

                                                    // Sets the current user and turns on attached user
                                                    // info, so each message sent afterwards carries this
                                                    // id, name and head picture.
                                                    io.rong.imlib.model.UserInfo messaUserInfo =  new io.rong.imlib.model.UserInfo(account.userId,account.userName,uri);
                                                    RongIM.getInstance().setCurrentUserInfo(messaUserInfo);

                                                    RongIM.getInstance().setMessageAttachedUserInfo(true);
                                                    // RongCloudEvent.init runs before
                                                    // getInstance().setOtherListener(), since it uses
                                                    // the application context set up there.
                                                    RongCloudEvent.init(getApplicationContext());
                                                    RongCloudEvent.getInstance().setOtherListener();

                                                    handler.sendEmptyMessage(0);

                                                }

                                                /**
                                                 * 连接融云失败
                                                 * @param errorCode 错误码
                                                 */
                                                @Override
                                                public void onError(RongIMClient.ErrorCode errorCode) {
                                                    Log.i("RongIM onError :",errorCode+"");
                                                    handler.sendEmptyMessage(0);

                                                }
                                            });


                                        }
                                    }, new ErrorAction(LoginActivity.this) {
                                        @Override
                                        public void call(Throwable throwable) {
                                            // The base ErrorAction handles the failure first;
                                            // posting 0 afterwards still closes the screen,
                                            // because the user is already logged in even without a
                                            // chat token.
                                            super.call(throwable);
                                            handler.sendEmptyMessage(0);
                                        }

                                    });

                                    LogUtils.log("TAG", "-------userInfo.getUserName()------"+userInfo.getUserRealName());

                                    // The push service is bound with the nickname here, whereas
                                    // password login binds with userName.
                                    ServiceManager mServiceManager = new ServiceManager(getApplicationContext());
                                    mServiceManager.start();
                                    mServiceManager.bindUser(account.userId, account.nickName);
                                    Intent backgroundServiceIntent = new Intent(CaiboApp.getInstance(), BackGroundService.class);
                                    startService(backgroundServiceIntent);
                                }
                            }
                        }, new ErrorAction(LoginActivity.this) {
                            @Override
                            public void call(Throwable throwable) {
                                // Only a ThirdLoginErrorThrowable carries a JSON body in its
                                // message; it is parsed once as BaseData to read the code, and
                                // again as the wider type when needed.
                                if (throwable instanceof ThirdLoginErrorThrowable) {
                                    BaseData baseData = new Gson().fromJson(String.valueOf(throwable.getMessage()), BaseData.class);
                                    // 0205: 第三方账号未绑定手机号
                                    if (baseData.getCode().equals("0205")) {
                                        ThirdLoginUnboundData unboundData = new Gson().fromJson(String.valueOf(throwable.getMessage()), ThirdLoginUnboundData.class);
                                        // Request code 2 comes back to onActivityResult, which
                                        // finishes this screen on RESULT_OK.
                                        Intent intent = BoundPhoneActivity.createIntent(LoginActivity.this, "0", unboundData.getThirdLoginSource(), unboundData.getThirdLoginId());
                                        startActivityForResult(intent, 2);
                                    } else {
                                        showToast(baseData.getMessage());
                                        // The HuaweiUtil sign-out runs for every third-party error
                                        // except the unbound-phone case, whichever provider
                                        // started the login.
                                        HuaweiUtil.signOut();
                                    }
                                } else {
                                    showToast(throwable.getMessage());
                                    HuaweiUtil.signOut();
                                }
                                // Runs on every error branch, so the push service starts and the
                                // dialog closes even when login fails.
                                new ServiceManager(getApplicationContext()).start();
                                closeDialog();
                            }
                        }
                );
        }
    }

    // 登录流程结束后进入主页或返回结果
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            if(jumpToMain){
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
            }else{
                // Nothing is started here; the caller that asked for a result gets RESULT_OK.
                setResult(RESULT_OK);
                
            }

            // This goes through the overridden finish, which opens MainActivity again only if
            // isLogin() reports false.
            finish();

        }
    };


    @OnClick(R.id.llyt_phone_call)
    public void callPhone(View v) {
        // ACTION_CALL places the call directly instead of opening the dialer.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + "4000-000-000");
        intent.setData(data);
        startActivity(intent);

    }

    //QQ登录
    @OnClick(R.id.btn_register_qq)
    public void doQQLogin() {
        // Does nothing unless the QQ SDK reports SSO login as supported.
        if (tencent.isSupportSSOLogin(this)) {
            // A tap logs in only while there is no valid session; with a valid session the same
            // tap logs out, and another tap is needed to log in.
            if (!mQQAuth.isSessionValid()) {
                BaseUiListener listener = new BaseUiListener();
                // The scope "all" asks for every permission; the result reaches onComplete on the
                // new listener, or on qqUiListener when it comes back through onActivityResult.
                mQQAuth.login(LoginActivity.this,
                        "all", listener);
            } else {
                mQQAuth.logout(LoginActivity.this);
            }
        }
    }

    //微信登录
    @OnClick(R.id.btn_register_wechat)
    public void doWechatLogin() {
        if (WeixinUtil.isWeixinInstalled(mContext)) {
            // The dialog stays up until WechatAuthAsyncTask.onPostExecute or onResume closes it.
            showDialog("请稍等...");
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The WeChat app returns this state together with the auth code.
            req.state = wechatLoginNonce;
            wxApi.sendReq(req);
        } else {
            showToast("未安装微信");
        }
    }

    @OnClick(R.id.login_btn_confirm)
    public void login(View view) {
        username = loginEtUsername.getText().toString();
        password = loginEtPassword.getText().toString();
        // Checks run in order: mobile format, then a non-empty password, then the rule check; the
        // first failure shows a toast and returns before any dialog or request.
        boolean passd = StringUtil.isMobileNumber(username);
        if (!passd) {
            showToast("请输入正确的手机号");
            return;
        }

        if (StringUtil.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }

        // Util.checkPassword returns 0 for an accepted password; any other value is rejected.
        int pcode = Util.checkPassword(password);
        if (pcode != 0) {
            showToast("密码不符合规则");
            return;
        }

        showDialog("正在登录，请稍后...");

        bindObservable(mAppClient.login(username, password, cityCode), new Action1() {
                    @Override
                    public void call(Object o) {
                        LoginData data = (LoginData) o;
                        closeDialog();
                        // Unlike thirdPartyLogin, a code other than "0000" shows the server
                        // message as a toast.
                        if ("0000".equals(data.getCode())) {

                            UserInfo userInfo = data.getUser();
                            mAppClient.setSessionId(data.getSessionId());

                            final Account account = new Account();
                            account.userId = userInfo.getUserId() + "";
                            account.userMobile = userInfo.getUserMobile();
                            account.nickName = userInfo.getNickName();
                            account.trueName = userInfo.getUserRealName();
                            account.userType = userInfo.getUserType();
                            account.userName = userInfo.getUserName();
                            account.userAccountStatus = userInfo.getUserAccountStatus();
                            account.userHeadPicUrl = userInfo.getUserHeadPicUrl();
                            account.userSex = userInfo.getUserSex();
                            account.userIdCardNo = userInfo.getUserIdCardNo();
                            account.userStatus = userInfo.getUserStatus();
                            account.height = userInfo.getHeight();
                            account.weight = userInfo.getWeight();
                            // As in thirdPartyLogin, the login token, session id, account and
                            // settings are all stored before the chat token request, so a failure
                            // later on leaves the user logged in.
                            CaiboApp.getInstance().saveLoginToken(data.getToken());

                            mAppClient.setSessionId(data.getSessionId());
                            mAccountManager.saveAccount(account);

                            CaiboSetting.putString(LoginActivity.this, "userid", account.userId);
                            CaiboSetting.putInt(LoginActivity.this, "userAge", Integer.parseInt(TextUtils.isEmpty(userInfo.getUserAge())?"-1":userInfo.getUserAge()));
                            CaiboSetting.putString(LoginActivity.this, "lastAccout_loginname", account.userMobile);
                            nickNameMissing = StringUtil.isEmpty(userInfo.getNickName());

                            loginMessage = data.getMessage();


                            // Same chat connection chain as in thirdPartyLogin; each of its
                            // outcomes ends in handler closing the screen.
                            bindObservable(mAppClient.getRongToken(account.userId, account.userName, account.userHeadPicUrl), new Action1() {

                                @Override
                                public void call(Object object) {

                                    TypedString typedString = (TypedString) object;
                                    String json = new String(typedString.getBytes());

                                    RongTokenData rongTokenData = new Gson().fromJson(json,RongTokenData.class);

                                    Log.i("RongIM RongTokenData :", "token received");
                                    SharedPreferences mPref = DemoContext.getInstance().getSharedPreferences();
                                    SharedPreferences.Editor editor = mPref.edit();
                                    editor.putString("DEMO_TOKEN", rongTokenData.getToken());
                                    editor.putString("DEMO_USER_PORTRAIT", account.userHeadPicUrl);
                                    editor.putString("DEMO_USER_NAME", account.userName);
                                    editor.apply();

                                    RongIM.connect(rongTokenData.getToken(), new RongIMClient.ConnectCallback() {

                                        /**
                                         * Token 错误
                                         */
                                        @Override
                                        public void onTokenIncorrect() {

                                            Log.i("RongIM onToken :","111");

                                            handler.sendEmptyMessage(0);

                                        }

                                        /**
                                         * 连接融云成功
                                         * @param userid 当前 token 对应的用户 id
                                         */
                                        @Override
                                        public void onSuccess(String userid) {

                                            Log.i("RongIM onSuccess :", userid);

                                            SharedPreferences mPref = DemoContext.getInstance().getSharedPreferences();
                                            SharedPreferences.Editor editor = mPref.edit();
                                            editor.putString("DEMO_USERID", account.userId);
                                            editor.apply();

                                            // The head picture URL from the server is used as the
                                            // chat portrait.
                                            Uri uri = Uri.parse(account.userHeadPicUrl);
                                            
                                            io.rong.imlib.model.UserInfo messaUserInfo =  new io.rong.imlib.model.UserInfo(account.userId,account.userName,uri);
                                            RongIM.getInstance().setCurrentUserInfo(messaUserInfo);

                                            RongIM.getInstance().setMessageAttachedUserInfo(true);
                                            RongCloudEvent.init(getApplicationContext());
                                            RongCloudEvent.getInstance().setOtherListener();

                                            handler.sendEmptyMessage(0);

                                        }

                                        /**
                                         * 连接融云失败
                                         * @param errorCode 错误码
                                         */
                                        @Override
                                        public void onError(RongIMClient.ErrorCode errorCode) {

                                            Log.i("RongIM onError :",errorCode+"");

                                            handler.sendEmptyMessage(0);

                                        }
                                    });


                                }
                            }, new ErrorAction(LoginActivity.this) {
                                @Override
                                public void call(Throwable throwable) {
                                    super.call(throwable);
                                    handler.sendEmptyMessage(0);
                                }

                            });

                            LogUtils.log("TAG", "-------userInfo.getUserName()------"+userInfo.getUserRealName());

                            ServiceManager mServiceManager = new ServiceManager(getApplicationContext());
                            mServiceManager.start();
                            // Binds the push service with userName, while the third-party path
                            // uses nickName.
                            mServiceManager.bindUser(account.userId, account.userName);
                            Intent backgroundServiceIntent = new Intent(CaiboApp.getInstance(), BackGroundService.class);
                            startService(backgroundServiceIntent);

                        } else {
                            // The progress dialog was already closed above, so only the toast
                            // remains.
                            showToast(data.getMessage());
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        // Only the base ErrorAction handling runs; the screen stays open so the
                        // user can try again.
                        super.call(throwable);
                    }
                }
        );

    }

    @Override
    public void finish() {
        // Leaving the screen without a login still opens MainActivity, and this holds for every
        // path that calls finish.
        if (!isLogin()) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        super.finish();
    }

    @OnClick(R.id.login_btn_register)
    public void register(View view) {
        Intent intent = new Intent(this, RegisterActivity.class);
        // Request code 0 makes a successful registration finish this screen through
        // onActivityResult.
        startActivityForResult(intent, 0);
    }

    @OnClick(R.id.login_tv_forgetpassword)
    public void forgetPassword(View view) {
        Intent intent = new Intent(this, ForgotPasswordActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 0 (register) and requests 1 or 2 (bind phone) with RESULT_OK close the screen.
        // Any other code or result, including a cancelled registration, is passed to the Tencent
        // SDK.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            finish();
        } else if ((requestCode == 2 || requestCode == 1) && resultCode == RESULT_OK) {
            finish();
        }
        else{
            // Passes QQ login results on to qqUiListener, which starts thirdPartyLogin when it
            // receives the user's openid.
            Tencent.onActivityResultData(requestCode,resultCode,data, qqUiListener);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Only an explicit extra changes jumpToMain; an intent without it keeps the default true.
        if(getIntent().hasExtra("jumpToMain")){
            jumpToMain = getIntent().getBooleanExtra("jumpToMain",true);
        }
        mContext = this;

        // A stored empty CITYCODE leaves cityCode at "".
        if (!TextUtils.isEmpty(CaiboSetting.getString(this, "CITYCODE", "")))
            cityCode = CaiboSetting.getString(this, "CITYCODE", "");

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        weixinUtil = new WeixinUtil(LoginActivity.this, wxApi);

        // 接收微信授权回调返回的 code
        wechatReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // The auth code travels in the "code" extra; it is exchanged on a background
                // thread because the exchange is a blocking HTTP call.
                String code = intent.getStringExtra("code");
                new WechatAuthAsyncTask().execute(new String[]{code});
            }
        };
        IntentFilter weChatfilter = new IntentFilter();
        weChatfilter.addAction("com.sylevo.o2o.health_care.demander.weixinauth.RECEIVER_ACTION");
        // Registered on mContext, which is this activity, and unregistered in onDestroy.
        mContext.registerReceiver(wechatReceiver, weChatfilter);

        // Both QQ objects use the same app id.
        mQQAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.mContext);
        // This single listener serves every QQ result passed on from onActivityResult.
        qqUiListener = new BaseUiListener();

        // Fills in the last mobile number that logged in successfully; onResume repeats this.
        if(!StringUtil.isEmpty(CaiboSetting.getString(this, "lastAccout_loginname", ""))){
            loginEtUsername.setText(CaiboSetting.getString(this, "lastAccout_loginname", ""));
        }

        setTitle("登录");

    }


    /**
     * Only onComplete does anything; errors and cancels are ignored, so the screen stays as it
     * was.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            // The SDK response object is serialized with toString and parsed by Gson; only its
            // openid field is used.
            String jsonobj = o.toString();
            QQUserInfo info = new Gson().fromJson(jsonobj, QQUserInfo.class);
            thirdPartyLogin(info.getOpenid(), "1");
        }

        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onCancel() {
        }
    }


    /**
     * Raw AsyncTask: execute(new String[]{code}) hands the array over as the varargs parameter, so
     * params is that String array and the cast in doInBackground holds.
     */
    public class WechatAuthAsyncTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchAccessToken((String[]) params);
        }

        private String fetchAccessToken(String... params) {
            // Starts empty and collects the response lines joined with no separators, or becomes
            // "exception" on an IOException.
            String tmpReturn = "";
            // The auth code from the broadcast is added to the token URL unchanged, and grant_type
            // is authorization_code.
            String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + params[0] + "&grant_type=authorization_code";

            try {
                URL urlInfo = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) urlInfo
                        .openConnection();
                // 设置是否向HttpURLConnection输出
                connection.setDoOutput(true);
                // 设置是否从httpUrlConnection读入，默认情况下是true;
                connection.setDoInput(true);
                connection.disconnect();
                InputStreamReader in = new InputStreamReader(
                        connection.getInputStream());
                // Read value from the server http response
                BufferedReader bufferedReader = new BufferedReader(in);
                String strLine = "";
                // Lines are joined without line breaks; this does not change what JSON parsing
                // reads.
                while ((strLine = bufferedReader.readLine()) != null) {
                    tmpReturn = tmpReturn + strLine;
                }
                in.close();
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
                // This marker is what onPostExecute checks for to show the failure toast instead
                // of parsing.
                tmpReturn = "exception";
            }

            return tmpReturn;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Closes the dialog that doWechatLogin showed, whatever the outcome.
            closeDialog();
            String tmpReturn = (String) o;

            // Any result other than the marker strings is parsed as JSON; a JSONException is only
            // printed, so no toast appears for a malformed body.
            if (!tmpReturn.equals("error") && !tmpReturn.equals("exception")) {
                try {
                    JSONObject obj = new JSONObject(tmpReturn);
                    // The access token is read but not used; only the openid goes on.
                    obj.optString("access_token");
                    // optString returns "" rather than null when openid is missing, so the null
                    // check in thirdPartyLogin lets it through.
                    String openId = obj.optString("openid");
                    thirdPartyLogin(openId, "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                showToast("微信登录失败");
            }

        }
    }


    @Override
    protected void onDestroy() {
        // wechat
        if (wechatReceiver != null) {
            // Matches the registration in onCreate; the null check covers a receiver that was
            // never created.
            unregisterReceiver(wechatReceiver);
        }
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refills the username each time the screen comes back, so a number saved while another
        // screen was open shows up.
        if(!StringUtil.isEmpty(CaiboSetting.getString(this, "lastAccout_loginname", ""))){
            loginEtUsername.setText(CaiboSetting.getString(this, "lastAccout_loginname", ""));
        }
        // Clears a dialog that was left showing, for example after returning from WeChat without
        // an auth callback.
        closeDialog();
    }

    /**
     * 华为登录
     */
    @OnClick(R.id.btn_register_huawei)
    public void huaweiLogin(){
        // HuaweiUtil is initialized with this activity before signIn is called; the onResult
        // callback here does nothing.
        HuaweiUtil.init(this,new HuaweiUtil.HuaweiUtilEvents(){
                @Override
                public void onResult() {
                }
        });
        HuaweiUtil.signIn();
    }
}
