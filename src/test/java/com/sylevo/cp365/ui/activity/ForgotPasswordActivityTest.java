/*
 * Resets a forgotten password in two screens. ForgotPasswordActivity checks the phone and the SMS
 * code, and WritePasswordActivity sets the new password and returns to login. The happy path reads
 * the code the test server issued through ApiServer.lastCode and proves the reset by logging in
 * with the new password. The refusal test covers a code typed without one being requested, two
 * passwords that differ, and a code the server never sent.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.sylevo.cp365.Jobs;
import com.sylevo.cp365.R;
import com.sylevo.cp365.network.AppClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    @Before
    public void setUp() throws Exception {
        Jobs.startServer();
    }

    @Test
    public void codeThenNewPasswordLeadsBackToLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Jobs.click(login, R.id.login_tv_forgetpassword);
        ForgotPasswordActivity forgot = Jobs.next(login, ForgotPasswordActivity.class);
        Jobs.type(forgot, R.id.forgot_et_phone, Jobs.PHONE);
        Jobs.click(forgot, R.id.forgot_tv_getcode);
        // Requesting a code leaves the field empty; the screen does not fill it in, so the test
        // types it from the server's record.
        assertEquals("", ((TextView) forgot.findViewById(R.id.forgot_et_code)).getText().toString());
        Jobs.type(forgot, R.id.forgot_et_code, ApiServer.lastCode(Jobs.PHONE)); // as the SMS tells
        Jobs.click(forgot, R.id.forgot_btn_next);
        WritePasswordActivity write = Jobs.next(forgot, WritePasswordActivity.class);
        Jobs.type(write, R.id.findpassword_et_newpwd, "xyz789");
        Jobs.type(write, R.id.findpassword_et_confirmpwd, "xyz789");
        Jobs.click(write, R.id.findpassword_btn);
        // The reset returns to LoginActivity with FLAG_ACTIVITY_CLEAR_TOP set, asserted through
        // the flag bit.
        Intent next = shadowOf(write).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // A login with the new password answers 0000, so the server applied the reset.
        assertEquals("0000", AppClient.getInstance().login(Jobs.PHONE, "xyz789", "").toBlocking().single().getCode());
    }

    @Test
    public void missingCodeMismatchAndStaleCodeAreRefused() throws Exception {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        Jobs.type(forgot, R.id.forgot_et_phone, Jobs.PHONE);
        // A code typed before any was requested is refused on the screen, without a server check.
        Jobs.type(forgot, R.id.forgot_et_code, "123456");
        Jobs.click(forgot, R.id.forgot_btn_next);
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());

        // The password screen is built directly with the extras it reads, carrying a code the
        // server never issued for this phone.
        Intent intent = new Intent().putExtra("VERIFYCODE", "123456").putExtra("VERIFYID", "1")
                .putExtra("MOBILENUM", Jobs.PHONE);
        WritePasswordActivity write = Robolectric.buildActivity(WritePasswordActivity.class, intent).setup().get();
        Jobs.type(write, R.id.findpassword_et_newpwd, "xyz789");
        Jobs.type(write, R.id.findpassword_et_confirmpwd, "xyz788");
        // Different passwords are refused locally first; only after they match does the server
        // check the code.
        Jobs.click(write, R.id.findpassword_btn);
        assertEquals("请保持密码一致", ShadowToast.getTextOfLatestToast());
        Jobs.type(write, R.id.findpassword_et_confirmpwd, "xyz789");
        Jobs.click(write, R.id.findpassword_btn);
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        // Both refusals leave the user on the screen with no activity started.
        assertNull(shadowOf(write).getNextStartedActivity());
    }
}
