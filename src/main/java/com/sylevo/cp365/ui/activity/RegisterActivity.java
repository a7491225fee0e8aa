/*
 * Drives user registration: it checks the phone number and password, asks the server for a
 * verification code by SMS or by voice, sends the registration, and on success stores the new
 * account and moves on to MainActivity. Requests and the account save share the activity's fields:
 * a code request writes phone, codeMode and codeId, and onRegister reads codeId, refusing to
 * submit while it is empty. So a code request must succeed before registration can go through.
 * After a successful registration, a delayed handler message or an updateUserInfo failure opens
 * MainActivity and closes this screen.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.AuthCodeData;
import com.sylevo.cp365.caibodata.LoginData;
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

import rx.Observable;
import rx.functions.Action1;

/**
 * 注册
 */

public class RegisterActivity extends BaseActivity {
    /**
     * Holds this activity for the callbacks below, where a bare "this" would refer to the
     * anonymous listener instead.
     */
    Context context = this;

    @Bind(R.id.register_et_username)
    MyOtherAutoCompleteTextView registerEtPhone;

    @Bind(R.id.register_pwd_et)
    MyOtherAutoCompleteTextView register_pwd_et;

    @Bind(R.id.register_confirm_pwd_et)
    MyOtherAutoCompleteTextView register_confirm_pwd_et;

    @Bind(R.id.register_et_inputconfirmcode)
    EditText registerEtInputconfirmcode;

    @Bind(R.id.register_getconfirmcode)
    TextView registerGetconfirmcode;

    @Bind(R.id.register_btn_register)
    Button registerBtnRegister;

    @Bind(R.id.register_cb_protocal)
    CheckBox cbProtocal;

    private String cityCode = "";

    /**
     * sendCodeType is passed as the second argument of getAuthCode for both SMS and voice
     * requests, and registerType is the last argument of register.
     */
    String sendCodeType = "0";
    String voiceCodeType = "1";
    String audioCodeType = "1";
    String registerType = "2";
    /**
     * Filled only when a code request returns "0000", and onRegister will not submit while it is
     * empty.
     */
    String codeId = "";
    String authCode = "";
    /**
     * Holds the result code of the most recent code request, whether it came by SMS or by voice.
     */
    String resultCode = "";

    /**
     * Stays null until the first successful SMS request, and a new timer replaces it on each later
     * success.
     */
    CountDownTimer countDownTimer;
    String phone = "";
    String password = "";
    String confirmPassword = "";
    String codeMode = "0";//0 普通短信 1语音

    RegisterYuyinDialog yuyinDialog;

    /**
     * When a screen started with request code 1 comes back with RESULT_OK, this screen closes as
     * well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // cityCode keeps its "" default unless the stored CITYCODE setting is non-empty.
        if (!TextUtils.isEmpty(CaiboSetting.getString(this, "CITYCODE", "")))
            cityCode = CaiboSetting.getString(this, "CITYCODE", "");

        // The code button starts out disabled, and each edit of the phone field enables it only
        // while the text passes StringUtil.isMobileNumber.
        registerGetconfirmcode.setEnabled(false);
        registerEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                registerGetconfirmcode.setEnabled(StringUtil.isMobileNumber(s.toString()));
            }
        });
    }

    /**
     * 点击获取验证码
     */
    @OnClick(R.id.register_getconfirmcode)
    public void getVetifycode() {
        // The progress dialog goes up before validation, so each early exit must close it again
        // and re-enable the button.
        phone = registerEtPhone.getText().toString();
        codeMode = "0";
        showDialog("正在发送验证码，请稍后...");
        if (StringUtil.isEmpty(phone)) {
            closeDialog();
            showToast("请输入正确的手机号");
            registerGetconfirmcode.setEnabled(true);
        } else if (!StringUtil.isMobileNumber(phone)) {
            closeDialog();
            showToast("请输入正确的手机号");
            registerGetconfirmcode.setEnabled(true);
        } else {
            // codeMode "0" asks for an SMS code. On "0000" the button stays disabled while the
            // countdown runs and the returned code id is kept; any other code shows the server
            // message and lets the user retry.
            Observable<AuthCodeData> authCodeDataObservable = mAppClient.getAuthCode(phone, sendCodeType, codeMode);
            bindObservable(authCodeDataObservable, new Action1<AuthCodeData>() {
                        @Override
                        public void call(AuthCodeData authCodeData) {
                            closeDialog();
                            resultCode = authCodeData.getCode();
                            if ("0000".equals(resultCode)) {
                                registerGetconfirmcode.setEnabled(false);
                                startCountDown();
                                authCode = authCodeData.getAuth_code();
                                codeId = authCodeData.getCodeid();
                            } else {
                                showToast(authCodeData.getMessage());
                                registerGetconfirmcode.setEnabled(true);
                            }
                        }
                    }

                    , new ErrorAction(RegisterActivity.this) {
                        @Override
                        public void call(Throwable throwable) {
                            // The button is re-enabled before ErrorAction's default handling so
                            // that the user can retry after a network failure.
                            registerGetconfirmcode.setEnabled(true);
                            super.call(throwable);
                        }
                    }
            );
        }
    }

    private void startCountDown() {
        // Runs for 60000 ms and ticks once a second. Each tick shows the whole seconds left by
        // integer division, so 45300 ms remaining reads "45秒".
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                registerGetconfirmcode.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // When the minute ends, the button is enabled again and gets back its original
                // label.
                registerGetconfirmcode.setEnabled(true);
                registerGetconfirmcode.setText("获取验证码");
            }

        };
        countDownTimer.start();
    }



    /**
     * 点击语音获取验证码
     */
    @OnClick(R.id.register_tv_yuyincode)
    public void getYuyinCode(View view) {
        // Unlike the SMS path, this shows no progress dialog and never disables the code button.
        // It stores only codeId when the result is "0000".
        phone = registerEtPhone.getText().toString();
        codeMode = "1";
        if (StringUtil.isEmpty(phone)) {
            showToast("请输入正确的手机号");
        } else if (!StringUtil.isMobileNumber(phone)) {
            showToast("请输入正确的手机号");
        } else {
            Observable<AuthCodeData> authCodeDataObservable = mAppClient.getAuthCode(phone, sendCodeType, codeMode);
            bindObservable(authCodeDataObservable, new Action1<AuthCodeData>() {
                @Override
                public void call(AuthCodeData authCodeData) {

                    resultCode = authCodeData.getCode();
                    if ("0000".equals(resultCode)) {
                        codeId = authCodeData.getCodeid();
                        showToast("验证码已发送");
                    } else {
                        showToast("请求失败");
                    }
                    // Calling onFinish directly re-enables the SMS button and restores its label
                    // as soon as a voice request answers, whether or not it succeeded.
                    if (countDownTimer != null) {
                        countDownTimer.onFinish();
                    }
                }
            }, new ErrorAction(RegisterActivity.this) {
                @Override
                public void call(Throwable throwable) {
                    super.call(throwable);
                }
            });
        }
    }

    boolean nickNameMissing = false;

    /**
     * 点击注册
     */
    @OnClick(R.id.register_btn_register)
    public void onRegister() {
        // The checks run in two chains, and in each chain only the first failing check shows a
        // toast. The second chain runs only if every phone and password check in the first one
        // passed.
        boolean isRightPwd = false;
        phone = registerEtPhone.getText().toString();
        password = register_pwd_et.getText().toString();
        confirmPassword = register_confirm_pwd_et.getText().toString();

        if (StringUtil.isEmpty(phone)) {
            showToast("请输入手机号");

        } else if (!StringUtil.isMobileNumber(phone)) {
            showToast("请输入正确的手机号");
        } else if (StringUtil.isEmpty(password)) {
            showToast("请输入密码");
        }else if (Util.isSame(phone, password)){
            showToast("密码不能和手机号相同");

        }else if (Util.checkPassword(password) != 0){
            showToast("密码不符合规则");
        } else {
            isRightPwd = true;
        }

        if (isRightPwd) {
            if (TextUtils.isEmpty(registerEtInputconfirmcode.getText().toString())) {
                showToast("请输入验证码");
            } else if (TextUtils.isEmpty(codeId)) {
                showToast("验证码验证失败，请重新请求验证码");
            } else if (!password.equals(confirmPassword)) {
                showToast("请输入相同的密码");
            } else if (cbProtocal.isChecked()) {
                showToast("请同意使用协议");
            } else {
                showDialog("正在注册，请稍后...");
                // The typed code and codeId fall back to "" when null, and the fifth argument is
                // always sent empty.
                Observable<LoginData> loginDataObservable = mAppClient.register(phone, password,
                        registerEtInputconfirmcode.getText().toString() == null ? "" : registerEtInputconfirmcode.getText().toString(),
                        codeId == null ? "" : codeId
                        , "", registerType);

                bindObservable(loginDataObservable, new Action1<LoginData>() {
                    @Override
                    public void call(LoginData loginData) {
                        closeDialog();
                        // Only "0000" counts as success, and for any other code the server message
                        // is shown.
                        if ("0000".equals(loginData.getCode())) {
                            final UserInfo userInfo = loginData.getUser();

                            // The session id is set before the user type check, so it is stored
                            // even when the account itself is not saved.
                            mAppClient.setSessionId(loginData.getSessionId());
                            // Only user type "2" saves the account, the token and the settings and
                            // starts the services. For other types nothing further happens after
                            // the dialog closes.
                            if (loginData.getUser().getUserType().equals("2")) {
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
                                CaiboApp.getInstance().saveLoginToken(loginData.getToken());
                                mAppClient.setSessionId(loginData.getSessionId());
                                mAccountManager.saveAccount(account);
                                CaiboSetting.putString(context, "userid", account.userId);
                                // A missing age is stored as -1. A non-numeric age makes
                                // Integer.parseInt throw NumberFormatException.
                                CaiboSetting.putInt(context,"userAge", Integer.parseInt(TextUtils.isEmpty(userInfo.getUserAge()) ? "-1" : userInfo.getUserAge()));
                                CaiboSetting.putString(context, "lastAccout_loginname", account.userMobile);
                                nickNameMissing = StringUtil.isEmpty(userInfo.getNickName());
                                // Kept for the handler, which shows it when isLogin() is false.
                                loginMessage = loginData.getMessage();
                                // On "0000" the move to MainActivity is delayed by 1000 ms through
                                // handler message 1. Any other result or an error goes there at
                                // once after a toast. The lines after this call run straight away
                                // and do not wait for its response.
                                bindObservable(mAppClient.updateUserInfo(account.userId, account.userName, account.userHeadPicUrl),
                                        new Action1<LoginData>() {
                                            @Override
                                            public void call(LoginData loginData) {
                                                if (loginData.getCode().equals("0000")) {
                                                    handler.sendEmptyMessageDelayed(1, 1000);
                                                } else {
                                                    showToast(loginData.getMessage());
                                                    startActivity(new Intent(context, MainActivity.class));
                                                    finish();
                                                }

                                            }
                                        }
                                        , new ErrorAction(context) {
                                            @Override
                                            public void call(Throwable throwable) {
                                                showToast("提交头像错误!");
                                                startActivity(new Intent(context, MainActivity.class));
                                                finish();
                                                super.call(throwable);
                                            }
                                        }
                                );
                                LogUtils.log("TAG", "-------userInfo.getUserName()------" + userInfo.getUserRealName());
                                // The push service is started before the user is bound to it,
                                // using the new account's id and user name.
                                ServiceManager manager = new ServiceManager(context.getApplicationContext());
                                manager.start();
                                manager.bindUser(account.userId, account.userName);
                                Intent intent = new Intent(CaiboApp.getInstance(), BackGroundService.class);
                                startService(intent);
                                // Reports success to any caller that started this screen for a
                                // result, and the caller receives it when this activity finishes.
                                setResult(Activity.RESULT_OK);
                            }

                        } else {
                            showToast(loginData.getMessage());
                        }
                    }

                }, new ErrorAction(RegisterActivity.this) {
                });
            }
        }

    }

    /**
     * 打开好医生协议
     */
    @OnClick(R.id.register_tv_protocal)
    public void getProtocal(View v) {
        // Opens the service agreement in WebViewActivity, passing the page address and the screen
        // title as the extras "h5_url" and "title".
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("h5_url", "http://m.clinic.example/app/agreement.shtml");
        intent.putExtra("title", "好医生问诊服务协议");
        startActivity(intent);
    }

    @OnClick(R.id.register_callphone)
    public void callPhone(View v) {
        //电话按钮
        Intent phoneIntent = new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:" + "4000-000-000"));

        startActivity(phoneIntent);
    }

    /**
     * Created with the activity, which ties it to the main thread's looper, so handleMessage can
     * touch the UI. Whatever the message, both branches open MainActivity and finish; isLogin()
     * only decides which toast is shown.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isLogin()) {
                showToast("注册成功");
                startActivity(new Intent(context, MainActivity.class));
                finish();
            }
            else {
                startActivity(new Intent(context, MainActivity.class));
                finish();
                showToast(loginMessage);
            }
        }
    };
    /**
     * Empty until a successful registration copies the server message here.
     */
    String loginMessage = "";
}
