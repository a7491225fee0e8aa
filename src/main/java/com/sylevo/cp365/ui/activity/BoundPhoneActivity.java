/*
 * Screen where a user registers or binds a mobile number: it requests an SMS or voice verification
 * code, validates the form, sends the registration, then stores the returned account and logs into
 * the chat service before moving on to MainActivity. Fields such as codeId, phoneNumber and
 * message are shared state: a code request must succeed first so codeId is set, doBoundPhone reads
 * it, and the register callback writes message for the handler to show. Every outcome of the chat
 * login posts to handler, which opens MainActivity, finishes this screen and shows message. The
 * static nested classes repeat the code-request, register and chat steps as standalone callbacks
 * holding the activity.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.AuthCodeData;
import com.sylevo.cp365.caibodata.LoginData;
import com.sylevo.cp365.caibodata.RongCloud;
import com.sylevo.cp365.caibodata.UserInfo;
import com.sylevo.cp365.customview.MyOtherAutoCompleteTextView;
import com.sylevo.cp365.dialog.RegisterYuyinDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.service.BackGroundService;
import com.sylevo.cp365.service.apn.ServiceManager;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.Util;

import io.rong.app.DemoContext;
import io.rong.app.RongCloudEvent;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import rx.functions.Action1;

public class BoundPhoneActivity extends BaseActivity {

    @Bind(R.id.register_et_username)
    MyOtherAutoCompleteTextView et_phone;

    @Bind(R.id.register_et_password)
    MyOtherAutoCompleteTextView et_Password;

    @Bind(R.id.register_et_inputconfirmcode)
    EditText et_Inputconfirmcode;

    @Bind(R.id.register_tv_getconfirmcode)
    TextView registerGetconfirmcode;

    @Bind(R.id.register_cb_protocal)
    CheckBox cbProtocal;

    @Bind(R.id.register_btn_register)
    Button register_btn;

    @Bind(R.id.register_callphone_ll)
    LinearLayout register_callphone_ll;

    @Bind(R.id.register_lockmobile_ll)
    LinearLayout register_lockmobile_ll;

    /**
     * smsType is sent with every code request and sourceType with the register call, both
     * unchanged.
     */
    String smsType = "3";
    String avatarUrl = "1";
    String nickName = "1";
    String sourceType = "3";
    /**
     * resultCode holds the last SMS code result. codeId and authCode change only when a code
     * request returns 0000, and while codeId is empty doBoundPhone refuses to register.
     */
    String resultCode;
    String codeId = "";
    String authCode = "";
    String phoneNumber = "";
    String password = "";
    String inviteCode = "";
    /**
     * Overwritten by getVetifycode and getYuyinCode just before each request is sent.
     */
    String codeType = "0";//0 短信验证码；1 语音验证码

    private String agreementUrl = "http://m.clinic.example/terms/project.shtml";

    /**
     * Created anew on each successful SMS code request. It drives the resend label and re-enables
     * the button when its 120 seconds run out.
     */
    CountDownTimer countDownTimer;

    RegisterYuyinDialog yuyinDialog;

    String fromThird = "";//为 "0" 时显示绑定手机号界面

    /**
     * loginSource and thirdLoginId come from the starting intent and are forwarded unchanged to
     * register. Both stay empty when the extras are absent.
     */
    String loginSource = "";
    String thirdLoginId = "";//第三方 id
    /**
     * Filled from the register reply and shown by handler only after navigation.
     */
    String message = "";

    /**
     * Created as an activity field on the main thread, so it uses the main looper. The chat
     * callbacks can post to it from any thread, and navigation still happens on the UI thread. The
     * message's what value is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            startActivity(new Intent(BoundPhoneActivity.this, MainActivity.class));
            finish();
            showToast(message);
        }
    };

    /**
     * Bundles the three strings under the keys that onCreate reads back. A caller that passes
     * fromThird as "0" gets the bind-phone version of the screen.
     */
    public static Intent createIntent(Context context, String fromThird, String loginSource, String thirdLoginId) {
        Intent intent = new Intent(context, BoundPhoneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_formthird", fromThird);
        bundle.putString("key_loginsource", loginSource);
        bundle.putString("key_thirdLoginId", thirdLoginId);
        intent.putExtras(bundle);
        return intent;
    }

    @OnClick(R.id.register_callphone)
    public void callPhone(View v) {
        // ACTION_CALL dials at once instead of opening the dialer, so it needs the call permission
        // to be granted.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:4000-000-000"));
        startActivity(intent);

    }

    @OnClick(R.id.register_btn_register)
    public void doBoundPhone(View v) {
        boolean checkOK = true;
        phoneNumber = et_phone.getText().toString();
        password = et_Password.getText().toString();

        // Emptiness is tested before format, and the password is compared with the phone number
        // before its rules are checked. For example, a password equal to the phone number is
        // rejected by isSame before checkPassword runs.
        if (StringUtil.isEmpty(phoneNumber)) {
            showToast("请输入手机号");
            checkOK = false;
        } else if (!StringUtil.isMobileNumber(phoneNumber)) {
            showToast("请输入正确的手机号");
            checkOK = false;
        } else if (StringUtil.isEmpty(password)) {
            showToast("请输入密码");
            checkOK = false;
        } else if (Util.isSame(phoneNumber, password)) {
            showToast("密码不能和手机号相同");
            checkOK = false;
        } else if (Util.checkPassword(password) != 0) {
            showToast("密码不符合规则");
            checkOK = false;
        }else {
            checkOK = true;
        }

        if (checkOK) {
            // The code check depends on codeId from an earlier successful code request. If the
            // user types a code without having requested one, codeId is still empty and
            // registration stops here.
            if (TextUtils.isEmpty(et_Inputconfirmcode.getText().toString())) {
                showToast("请输入验证码");
                checkOK = false;
            } else if (TextUtils.isEmpty(codeId)) {
                showToast("验证码验证失败，请重新请求验证码");
                checkOK = false;
            } else {
                checkOK = true;
            }
        }

        if (checkOK) {
            // Registration goes ahead only while cbProtocal is unchecked. A checked box shows the
            // agreement toast instead.
            if (cbProtocal.isChecked()) {
                showToast("请同意使用协议");
            } else {
                showDialog("正在注册，请稍后...");
                // The guards turn a null code, codeId or inviteCode into an empty string before
                // the request is built. The progress dialog stays open until the reply arrives.
                bindObservable(mAppClient.register(phoneNumber, password,
                                et_Inputconfirmcode.getText().toString() == null ? "" : et_Inputconfirmcode.getText().toString(),
                                codeId == null ? "" : codeId,
                                inviteCode == null ? "" : inviteCode,
                                sourceType, loginSource, thirdLoginId),
                        new Action1<LoginData>() {
                            @Override
                            public void call(LoginData loginData) {
                                closeDialog();
                                // Only code 0000 counts as success. Any other code shows the
                                // server message and leaves the screen as it is, with the form
                                // still filled in.
                                if ("0000".equals(loginData.getCode())) {
                                    UserInfo userInfo = loginData.getUser();

                                    mAppClient.setSessionId(loginData.getSessionId());

                                    // Copies the user record field by field into an Account. The
                                    // user id becomes a string by concatenation with an empty
                                    // string.
                                    final Account account = new Account();
                                    account.userId = "" + userInfo.getUserId();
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

                                    CaiboApp.getInstance().saveLoginToken(loginData.getToken());

                                    mAppClient.setSessionId(loginData.getSessionId());
                                    mAccountManager.saveAccount(account);

                                    CaiboSetting.putString(BoundPhoneActivity.this, "userid", account.userId);
                                    // An empty age is stored as -1. A non-empty age must be a
                                    // whole number, or parseInt throws NumberFormatException
                                    // inside this callback.
                                    CaiboSetting.putInt(BoundPhoneActivity.this, "userAge", Integer.parseInt(TextUtils.isEmpty(userInfo.getUserAge()) ? "-1" : userInfo.getUserAge()));
                                    CaiboSetting.putString(BoundPhoneActivity.this, "lastAccout_loginname", account.userMobile);

                                    // Stored before the chat request starts so that handler, which
                                    // runs after that request ends, can show it.
                                    message = loginData.getMessage();

                                    // The chat login runs asynchronously. Its outcome only decides
                                    // when handler fires, so the user leaves this screen even if
                                    // the connect fails.
                                    bindObservable(mAppClient.getRongCloudToken(account.userId, account.userName, account.userHeadPicUrl),
                                            new Action1<RongCloud>() {
                                                @Override
                                                public void call(RongCloud rongCloud) {
                                                    String mToken = rongCloud.getToken();
                                                    final String userId = account.userId;
                                                    // Copied into final locals because the connect
                                                    // callback runs later. This avatarUrl shadows the
                                                    // activity field of the same name.
                                                    final String avatarUrl = account.userHeadPicUrl;
                                                    final String userName = account.userName;
                                                    try {
                                                        Log.i("RongIM ", "userId:" + userId + "userName:" + userName + "avatarUrl:" + avatarUrl);
                                                        // An exception thrown by connect is only printed. In
                                                        // that case handler is never posted and the user
                                                        // stays on this screen, with the dialog already
                                                        // closed.
                                                        RongIM.connect(mToken, new RongIMClient.ConnectCallback() {
                                                            @Override
                                                            public void onTokenIncorrect() {
                                                                Log.i("RongIM onToken :", "111");
                                                                handler.sendEmptyMessage(0);

                                                            }

                                                            @Override
                                                            public void onSuccess(String connectedUserId) {
                                                                Log.i("RongIM onSuccess :", connectedUserId);
                                                                // Clears and reloads the cached user list, and
                                                                // records the user id under DEMO_USERID, before
                                                                // setting the current user.
                                                                DemoContext.getInstance().deleteUserInfos();
                                                                DemoContext.getInstance().loadAllUserInfos();
                                                                SharedPreferences.Editor editor = DemoContext.getInstance().getSharedPreferences().edit();
                                                                editor.putString("DEMO_USERID", userId);
                                                                editor.apply();
                                                                // A null avatar URL gives no avatar.
                                                                Uri uri = avatarUrl == null ? null : Uri.parse(avatarUrl);
                                                                io.rong.imlib.model.UserInfo user = new io.rong.imlib.model.UserInfo(userId, userName, uri);

                                                                RongIM.getInstance().setCurrentUserInfo(user);
                                                                // Attaches the current user's info to outgoing
                                                                // messages and sets up the event listeners before
                                                                // handler takes the user away.
                                                                RongIM.getInstance().setMessageAttachedUserInfo(true);
                                                                RongCloudEvent.init(getApplicationContext());
                                                                //设置发送消息的监听
                                                                RongCloudEvent.getInstance().setOtherListener();

                                                                handler.sendEmptyMessage(0);
                                                            }

                                                            @Override
                                                            public void onError(RongIMClient.ErrorCode errorCode) {
                                                                Log.i("RongIM onError :", errorCode + "");
                                                                handler.sendEmptyMessage(0);

                                                            }
                                                        });
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }, new ErrorAction(BoundPhoneActivity.this) {
                                                @Override
                                                public void call(Throwable throwable) {
                                                    super.call(throwable);
                                                    handler.sendEmptyMessage(0);
                                                }
                                            });

                                    LogUtils.log("TAG","-------userInfo.getUserName()------" + userInfo.getUserRealName());
                                    // Runs right after the chat request is issued, without waiting
                                    // for it. The push service starts and is bound to this user,
                                    // then BackGroundService is started.
                                    ServiceManager sManager = new ServiceManager(BoundPhoneActivity.this.getApplicationContext());
                                    sManager.start();
                                    sManager.bindUser(account.userId, account.userName);

                                    Intent intent = new Intent(CaiboApp.getInstance(), BackGroundService.class);
                                    startService(intent);

                                } else {
                                    showToast(loginData.getMessage());
                                }
                            }
                        }, new ErrorAction(this));
            }
        }
    }

    @OnClick(R.id.boundphone_tv_protocal)
    public void getProtocal(View v) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("h5_url", "http://m.clinic.example/terms/agreement.shtml");
        intent.putExtra("title", "好医生问诊服务协议");
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.register_tv_getconfirmcode)
    public void getVetifycode() {
        //发送短信验证码
        phoneNumber = et_phone.getText().toString();
        codeType = "0";//短信验证码
        // The progress dialog is shown before the number is validated, so an invalid number closes
        // it again at once.
        showDialog("正在发送验证码，请稍后...");
        if (StringUtil.isEmpty(phoneNumber) || !StringUtil.isMobileNumber(phoneNumber)) {
            closeDialog();
            showToast("请输入正确的手机号");
            // Re-enabling the button after a bad number lets the user correct it and try again.
            registerGetconfirmcode.setEnabled(true);
        } else {
            bindObservable(mAppClient.getAuthCode(phoneNumber, smsType, codeType),
                    new Action1<AuthCodeData>() {
                        @Override
                        public void call(AuthCodeData authCodeData) {
                            closeDialog();
                            resultCode = authCodeData.getCode();
                            // On 0000 the button is disabled and a countdown relabels it until the
                            // user may ask again. Any other code shows the server message and
                            // re-enables the button.
                            if ("0000".equals(resultCode)) {
                                //UI变化
                                registerGetconfirmcode.setEnabled(false);
                                // Ticks every 1000 ms for 120000 ms. With 45000 ms left, 45000 /
                                // 1000 gives the label (45) followed by the resend text. onFinish
                                // restores the get-code label, and afterTextChanged compares
                                // against that same label.
                                countDownTimer = new CountDownTimer(120000, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        registerGetconfirmcode.setText("(" + millisUntilFinished / 1000 + ")重新发送");
                                    }

                                    @Override
                                    public void onFinish() {
                                        registerGetconfirmcode.setText("获取验证码");
                                        registerGetconfirmcode.setEnabled(true);
                                    }
                                };
                                countDownTimer.start();
                                // The codeId from this reply is the one doBoundPhone later checks
                                // and sends.
                                authCode = authCodeData.getAuth_code();
                                codeId = authCodeData.getCodeid();
                            } else {
                                showToast(authCodeData.getMessage());
                                registerGetconfirmcode.setEnabled(true);
                            }
                        }
                    }, new ErrorAction(this) {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                            registerGetconfirmcode.setEnabled(true);
                        }
                    });
        }
    }

    @OnClick(R.id.register_tv_yuyincode)
    public void getYuyinCode(View v) {
        //发送语音验证码
        phoneNumber = et_phone.getText().toString();
        codeType = "1";//语音验证
        if (StringUtil.isEmpty(phoneNumber) || !StringUtil.isMobileNumber(phoneNumber)) {
            showToast("请输入正确的手机号");
        } else {
            bindObservable(mAppClient.getAuthCode(phoneNumber, smsType, codeType),
                    new Action1<AuthCodeData>() {
                        @Override
                        public void call(AuthCodeData authCodeData) {
                            String resultcode = authCodeData.getCode();
                            if ("0000".equals(resultcode)) {
                                //UI变化
                                authCode = authCodeData.getAuth_code();
                                codeId = authCodeData.getCodeid();
                                yuyinDialog = new RegisterYuyinDialog();
                                yuyinDialog.setPhoneNumber(et_phone.getText().toString());
                                yuyinDialog.show(getSupportFragmentManager(), "");
                            } else {
                                showToast(authCodeData.getMessage());
                            }
                        }
                    }, new ErrorAction(this));

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boundphone);

        // The get-code button starts disabled. Only a typed phone number or a failed request
        // enables it.
        registerGetconfirmcode.setEnabled(false);
        // Each extra is read only if present. Otherwise the field keeps its empty default, and the
        // screen stays in register mode.
        if (getIntent().hasExtra("key_formthird")) {
            fromThird = getIntent().getExtras().getString("key_formthird");
        }
        if (getIntent().hasExtra("key_loginsource")) {
            loginSource = getIntent().getExtras().getString("key_loginsource");
        }
        if (getIntent().hasExtra("key_thirdLoginId")) {
            thirdLoginId = getIntent().getExtras().getString("key_thirdLoginId");
        }

        // A fromThird of "0" switches the screen to binding: the button text changes, the call row
        // hides and the lock-mobile row shows.
        if (!StringUtil.isEmpty(fromThird) && fromThird.equals("0")) {
            register_btn.setText("绑定手机号");
            register_callphone_ll.setVisibility(View.GONE);
            register_lockmobile_ll.setVisibility(View.VISIBLE);
        }

        // Keeps the get-code button in step with the phone field, so it is never enabled for an
        // empty number.
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the number disables the button as soon as the text changes.
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    registerGetconfirmcode.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A non-empty number enables the button, unless a sent code is still counting down.
                if (!TextUtils.isEmpty(et_phone.getText().toString())) {
                    registerGetconfirmcode.setEnabled("获取验证码".equals(registerGetconfirmcode.getText().toString()));
                }
            }
        });
    }

    /**
     * Standalone copy of the SMS code callback that reaches the activity's fields through the held
     * reference. On 0000 it starts the same 120-second countdown and stores authCode and codeId.
     * Any other code shows the message and re-enables the button.
     */
    static class AuthCodeAction implements Action1<AuthCodeData> {
        final BoundPhoneActivity activity;

        AuthCodeAction(final BoundPhoneActivity activity) {
            this.activity = activity;
        }

        @Override
        public void call(final AuthCodeData authCodeData) {
            this.activity.closeDialog();
            this.activity.resultCode = authCodeData.getCode();
            if ("0000".equals(this.activity.resultCode)) {
                this.activity.registerGetconfirmcode.setEnabled(false);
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
                this.activity.authCode = authCodeData.getAuth_code();
                this.activity.codeId = authCodeData.getCodeid();
                // Returning here means the toast and re-enable below run only for codes other than
                // 0000.
                return;
            }
            this.activity.showToast(authCodeData.getMessage());
            this.activity.registerGetconfirmcode.setEnabled(true);
        }
    }

    /**
     * Holds the activity for the register success callback RegisterSuccessAction.
     */
    static class RegisterActionHolder {
        final BoundPhoneActivity activity;

        RegisterActionHolder(final BoundPhoneActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Standalone form of the register success callback, reaching the activity through
     * RegisterActionHolder. It does the same session, token, account and service steps as the
     * inline callback in doBoundPhone, but hands the chat step to ChatTokenAction and
     * ChatTokenErrorAction.
     */
    static class RegisterSuccessAction implements Action1<LoginData> {
        final RegisterActionHolder parent;

        RegisterSuccessAction(final RegisterActionHolder parent) {
            this.parent = parent;
        }

        @Override
        public void call(final LoginData loginData) {
            this.parent.activity.closeDialog();
            if ("0000".equals(loginData.getCode())) {
                final UserInfo user = loginData.getUser();
                this.parent.activity.mAppClient.setSessionId(loginData.getSessionId());
                final Account account = new Account();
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
                // Same age rule as the inline callback: an empty age gives -1, and otherwise
                // parseInt must succeed.
                int userAge;
                if (TextUtils.isEmpty(user.getUserAge())) {
                    userAge = -1;
                }
                else {
                    userAge = Integer.parseInt(user.getUserAge());
                }
                CaiboSetting.putInt(this.parent.activity, "userAge", userAge);
                CaiboSetting.putString(this.parent.activity, "lastAccout_loginname", account.userMobile);
                this.parent.activity.message = loginData.getMessage();
                // The activity is passed twice to ChatTokenErrorAction: once as the ErrorAction
                // base and once as the owner of handler.
                this.parent.activity.bindObservable(this.parent.activity.mAppClient.getRongCloudToken(account.userId, account.userName, account.userHeadPicUrl), new ChatTokenAction(this.parent.activity, account.userHeadPicUrl, account.userName, account.userId), new ChatTokenErrorAction(this.parent.activity, this.parent.activity));
                LogUtils.log("TAG", "-------userInfo.getUserName()------" + user.getUserRealName());
                final ServiceManager serviceManager = new ServiceManager(this.parent.activity.getApplicationContext());
                serviceManager.start();
                serviceManager.bindUser(account.userId, account.userName);
                this.parent.activity.startService(new Intent(CaiboApp.getInstance(), BackGroundService.class));
                return;
            }
            this.parent.activity.showToast(loginData.getMessage());
        }
    }

    /**
     * Does what the activity's handler field does: opens MainActivity, finishes the screen and
     * shows message. The chat callbacks shown post to the handler field, not to an instance of
     * this class.
     */
    static class NavigationHandler extends Handler {
        final BoundPhoneActivity activity;

        NavigationHandler(final BoundPhoneActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(final Message message) {
            this.activity.startActivity(new Intent(this.activity, MainActivity.class));
            this.activity.finish();
            this.activity.showToast(this.activity.message);
        }
    }

    /**
     * Success path of the chat-token request: connects to the IM server with the returned token,
     * keeping the registered user's id, name and avatar for the connect callback.
     */
    static class ChatTokenAction implements Action1<RongCloud> {
        final BoundPhoneActivity activity;
        final String avatarUrl;
        final String userName;
        final String userId;

        ChatTokenAction(final BoundPhoneActivity activity, final String avatarUrl, final String userName, final String userId) {
            this.activity = activity;
            this.avatarUrl = avatarUrl;
            this.userName = userName;
            this.userId = userId;
        }

        @Override
        public void call(final RongCloud rongCloud) {
            // The token goes straight to connect, and the captured user details go along through
            // ChatConnectCallback. No try/catch surrounds connect here, unlike the inline callback
            // in doBoundPhone.
            RongIM.connect(rongCloud.getToken(), new ChatConnectCallback(this));
        }
    }

    /**
     * Connect outcomes for ChatTokenAction. Each of the three callbacks ends by posting to the
     * activity's handler, so the screen is left whether the connect works or not.
     */
    static class ChatConnectCallback extends RongIMClient.ConnectCallback {
        final ChatTokenAction parent;

        ChatConnectCallback(final ChatTokenAction parent) {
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
            DemoContext.getInstance().deleteUserInfos();
            DemoContext.getInstance().loadAllUserInfos();
            final SharedPreferences.Editor edit = DemoContext.getInstance().getSharedPreferences().edit();
            edit.putString("DEMO_USERID", this.parent.userId);
            edit.apply();
            // A null avatar URL gives no avatar.
            final Uri parse = this.parent.avatarUrl == null ? null : Uri.parse(this.parent.avatarUrl);
            RongIM.getInstance().setCurrentUserInfo(new io.rong.imlib.model.UserInfo(this.parent.userId, this.parent.userName, parse));
            RongIM.getInstance().setMessageAttachedUserInfo(true);
            RongCloudEvent.init(this.parent.activity.getApplicationContext());
            RongCloudEvent.getInstance().setOtherListener();
            this.parent.activity.handler.sendEmptyMessage(0);
        }

        @Override
        public void onTokenIncorrect() {
            Log.i("RongIM onToken :", "111");
            this.parent.activity.handler.sendEmptyMessage(0);
        }
    }

    /**
     * Failure path of the chat-token request: runs the shared error handling, then posts to
     * handler so the user still reaches MainActivity.
     */
    static class ChatTokenErrorAction extends ErrorAction {
        final BoundPhoneActivity activity;

        ChatTokenErrorAction(final BoundPhoneActivity activity, final BaseActivity baseActivity) {
            super(baseActivity);
            this.activity = activity;
        }

        @Override
        public void call(final Throwable t) {
            super.call(t);
            this.activity.handler.sendEmptyMessage(0);
        }
    }
}
