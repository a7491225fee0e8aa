/*
 * Changes the password through ChangePasswordActivity on the test server. The change helpers type
 * an old password and the new one twice, then submit. A success is checked by logging in again
 * with the new password through AppClient. Refusals are checked by the toast and by the screen
 * staying open, and one case drops the session to see the app log out.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.Jobs;
import com.sylevo.cp365.R;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.util.CaiboSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    @Before
    public void setUp() throws Exception {
        Jobs.startServer();
    }

    /**
     * Builds a fresh screen for each attempt, so no typed text carries over from an earlier one.
     */
    private static ChangePasswordActivity change(String oldPassword) throws InterruptedException {
        return change(Robolectric.buildActivity(ChangePasswordActivity.class).setup().get(), oldPassword);
    }

    /**
     * The new password and its confirmation are always the same, so only the old password decides
     * the outcome.
     */
    private static ChangePasswordActivity change(ChangePasswordActivity change, String oldPassword) throws InterruptedException {
        Jobs.type(change, R.id.old_pwd_et, oldPassword);
        Jobs.type(change, R.id.new_pwd_et, "xyz789");
        Jobs.type(change, R.id.confirm_pwd_et, "xyz789");
        Jobs.click(change, R.id.password_change_ok_btn);
        return change;
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        Jobs.logIn();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Jobs.click(settings, R.id.fixpassword_rl);
        ChangePasswordActivity change = change(Jobs.next(settings, ChangePasswordActivity.class), Jobs.PASSWORD);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        // Code 0000 from a login with the new password shows the server stored the change.
        assertEquals("0000", AppClient.getInstance().login(Jobs.PHONE, "xyz789", "").toBlocking().single().getCode());
    }

    @Test
    public void refusalsToastTheirCodeAndNoSessionLogsOut() throws Exception {
        Jobs.logIn();
        assertFalse(change("wrong1").isFinishing());
        assertEquals("原密码不正确", ShadowToast.getTextOfLatestToast());
        // The stored user id is swapped for one the server does not know, while the session stays.
        CaiboSetting.putString(CaiboApp.getInstance(), "userid", "99999");
        assertFalse(change(Jobs.PASSWORD).isFinishing());
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());

        // With the session id cleared, the refusal must also leave the app logged out.
        AppClient.getInstance().setSessionId(null);
        change(Jobs.PASSWORD);
        assertEquals("您还未登录", ShadowToast.getTextOfLatestToast());
        assertFalse(CaiboApp.getInstance().isLogin());
    }
}
