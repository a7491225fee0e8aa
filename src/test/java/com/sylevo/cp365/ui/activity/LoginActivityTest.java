/*
 * Logs in through LoginActivity on the test server, both by phone and password and by a
 * third-party open id. The login helper builds the screen from a given intent, types the
 * credentials and submits. A normal login is checked by its effects on CaiboApp, AppClient, RongIM
 * and the started service. The intent extra jumpToMain false changes the ending to a result. An
 * unbound open id leads to BoundPhoneActivity, whose phone binding ends on MainActivity with the
 * same account a phone login gets.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.Jobs;
import com.sylevo.cp365.R;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.service.BackGroundService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        Jobs.startServer();
    }

    /**
     * Returns the screen so callers can check its finishing state, result code and started
     * activities.
     */
    private static LoginActivity login(Intent intent, String phone, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        Jobs.type(login, R.id.login_et_username, phone);
        Jobs.type(login, R.id.login_et_password, password);
        Jobs.click(login, R.id.login_btn_confirm);
        return login;
    }

    /** A WeChat sign-in of an open id that no account is bound to. */
    private static ShadowActivity.IntentForResult unboundWeChatLogin() throws InterruptedException {
        // thirdPartyLogin is called directly with open id wx-open-1 and source 0; the sign-in
        // buttons only toast in this environment.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.thirdPartyLogin("wx-open-1", "0");
        Jobs.settle();
        return shadowOf(login).getNextStartedActivityForResult();
    }

    @Test
    public void loginSavesAccountSessionAndImThenOpensMain() throws Exception {
        LoginActivity login = login(new Intent(), Jobs.PHONE, Jobs.PASSWORD);
        CaiboApp app = CaiboApp.getInstance();
        assertEquals("10001", app.getAccount().userId);
        // The account's data is reachable through AppClient straight after login, with code 0000.
        assertEquals("0000", AppClient.getInstance().getUserData("10001").toBlocking().single().getCode());
        assertEquals(ConnectionStatus.CONNECTED, RongIM.getInstance().getCurrentConnectionStatus());
        // The background service is started on the application, not on the activity.
        assertEquals(BackGroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Jobs.next(login, MainActivity.class);
    }

    @Test
    public void loginForAnotherScreenReturnsOk() throws Exception {
        // With jumpToMain false, the screen reports RESULT_OK and finishes without starting
        // MainActivity.
        LoginActivity login = login(new Intent().putExtra("jumpToMain", false), Jobs.PHONE, Jobs.PASSWORD);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void badInputAndRefusalToast() throws Exception {
        // Each row is phone, password, expected toast: a short phone, an empty password, 123456
        // breaking the password rule, and abc999 passing the rule but refused by the server.
        String[][] cases = {{"1380000", Jobs.PASSWORD, "请输入正确的手机号"}, {Jobs.PHONE, "", "请输入密码"},
                {Jobs.PHONE, "123456", "密码不符合规则"}, {Jobs.PHONE, "abc999", "密码错误"}};
        for (String[] c : cases) {
            assertFalse(login(new Intent(), c[0], c[1]).isFinishing());
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(CaiboApp.getInstance().isLogin());
    }

    @Test
    public void thirdPartyLoginUpToSignIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Jobs.click(login, R.id.btn_register_wechat);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        // The QQ tap has no toast check of its own; the null check below covers all three taps
        // starting nothing.
        Jobs.click(login, R.id.btn_register_qq);
        Jobs.click(login, R.id.btn_register_huawei);
        assertEquals("未找到华为帐号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        ShadowActivity.IntentForResult bind = unboundWeChatLogin();
        // The binding screen is started for request code 2, with the source and the open id
        // carried as extras.
        assertEquals(2, bind.requestCode);
        assertEquals("0", bind.intent.getStringExtra("key_loginsource"));
        assertEquals("wx-open-1", bind.intent.getStringExtra("key_thirdLoginId"));
    }

    @Test
    public void unboundLoginBindsPhoneThenOpensMain() throws Exception {
        // Built from the very intent the unbound login started.
        BoundPhoneActivity bound = Robolectric.buildActivity(BoundPhoneActivity.class, unboundWeChatLogin().intent).setup().get();
        assertEquals("绑定手机号", bound.register_btn.getText().toString());
        Jobs.type(bound, R.id.register_et_username, Jobs.PHONE);
        // Typing a phone number enables the get-code button.
        assertTrue(bound.registerGetconfirmcode.isEnabled());
        Jobs.click(bound, R.id.register_tv_getconfirmcode);
        Jobs.type(bound, R.id.register_et_inputconfirmcode, bound.authCode); // as the SMS tells
        Jobs.type(bound, R.id.register_et_password, Jobs.PASSWORD);
        Jobs.click(bound, R.id.register_btn_register);
        Jobs.next(bound, MainActivity.class);
        assertEquals("10001", CaiboApp.getInstance().getAccount().userId);
        // The same open id now logs in as 10001, so the binding was stored on the server.
        assertEquals("10001", AppClient.getInstance().thirdLogin("wx-open-1", "0", "").toBlocking().single().getUser().getUserId());
    }
}
