package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.Jobs;
import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.MyOtherAutoCompleteTextView;
import com.sylevo.cp365.customview.RegisterEditText;
import com.sylevo.cp365.network.AppClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import apiserver.ApiServer;

/**
 * Registering with an SMS or voice code: the countdown, the refusals and the custom input fields.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * A number the server has not registered; Jobs.PHONE already is.
     */
    private static final String NEW_PHONE = "13812345678";

    @Before
    public void setUp() throws Exception {
        Jobs.startServer();
    }

    private static String text(RegisterActivity register, int id) {
        return ((TextView) register.findViewById(id)).getText().toString();
    }

    @Test
    public void registerWithSmsCodeThenOpensMain() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Jobs.click(login, R.id.login_btn_register);
        RegisterActivity register = Jobs.next(login, RegisterActivity.class);
        Jobs.type(register, R.id.register_et_username, NEW_PHONE);
        assertTrue(register.registerGetconfirmcode.isEnabled());
        Jobs.click(register, R.id.register_getconfirmcode);
        // The code is not filled in for the user; the test types the one the server last sent.
        assertEquals("", text(register, R.id.register_et_inputconfirmcode));
        Jobs.type(register, R.id.register_et_inputconfirmcode, ApiServer.lastCode(NEW_PHONE)); // as the SMS tells
        // After a request the button stays disabled during the countdown, its label ending in
        // seconds.
        assertFalse(register.registerGetconfirmcode.isEnabled());
        assertTrue(text(register, R.id.register_getconfirmcode).endsWith("秒"));
        Jobs.type(register, R.id.register_pwd_et, "new123");
        Jobs.type(register, R.id.register_confirm_pwd_et, "new123");
        Jobs.click(register, R.id.register_btn_register);
        Jobs.settle();
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Registering also logs the new account in.
        assertEquals(NEW_PHONE, CaiboApp.getInstance().getAccount().userMobile);
        Jobs.next(register, MainActivity.class);
        // The new password works for a plain login.
        assertEquals("0000", AppClient.getInstance().login(NEW_PHONE, "new123", "").toBlocking().single().getCode());
    }

    @Test
    public void codeCountdownProtocolRefusalsAndVoiceCode() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Jobs.type(register, R.id.register_et_username, Jobs.PHONE);
        Jobs.click(register, R.id.register_getconfirmcode);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // A refused request starts no countdown.
        assertTrue(register.registerGetconfirmcode.isEnabled());

        Jobs.type(register, R.id.register_et_username, NEW_PHONE);
        Jobs.click(register, R.id.register_getconfirmcode);
        // Sixty seconds on the main looper ends the countdown and restores the label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(register.registerGetconfirmcode.isEnabled());
        assertEquals("获取验证码", text(register, R.id.register_getconfirmcode));
        Jobs.click(register, R.id.register_tv_yuyincode);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());

        Jobs.type(register, R.id.register_pwd_et, "new123");
        Jobs.type(register, R.id.register_confirm_pwd_et, "new123");
        // With a wrong code and the protocol unchecked, the protocol refusal comes first.
        Jobs.type(register, R.id.register_et_inputconfirmcode, "0");
        // The box starts checked; this click unchecks it.
        Jobs.click(register, R.id.register_cb_protocal);
        Jobs.click(register, R.id.register_btn_register);
        assertEquals("请同意使用协议", ShadowToast.getTextOfLatestToast());
        Jobs.click(register, R.id.register_cb_protocal);
        Jobs.click(register, R.id.register_btn_register);
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        // A failed code leaves no one logged in.
        assertFalse(CaiboApp.getInstance().isLogin());

        Jobs.click(register, R.id.register_tv_protocal);
        assertEquals("http://m.clinic.example/app/agreement.shtml", shadowOf(register).getNextStartedActivity().getStringExtra("h5_url"));
        // The voice code replaces the SMS one, so the newest code is read again.
        Jobs.type(register, R.id.register_et_inputconfirmcode, ApiServer.lastCode(NEW_PHONE)); // as the voice call reads it out
        Jobs.click(register, R.id.register_btn_register);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
    }

    /** Adds a field made in code to the screen with text, focused and drawn; returns whether a tap at its right edge cleared it. */
    private static boolean tapRightEdge(RegisterActivity register, EditText field, boolean keepFocus) {
        // Adds the field only once, so a field removed from the screen is added back.
        if (field.getParent() == null) {
            ((ViewGroup) register.findViewById(android.R.id.content)).addView(field, 300, 80);
        }
        field.setText("abc123");
        field.requestFocus();
        // Focus and layout finish before drawing.
        shadowOf(Looper.getMainLooper()).idle();
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 80, Bitmap.Config.ARGB_8888));
        field.draw(canvas);
        // Drawn again after focus moves away, so the drawing follows the focus state.
        if (!keepFocus) {
            register.findViewById(R.id.register_et_username).requestFocus();
            field.draw(canvas);
        }
        // A tap 2 pixels from the right edge, halfway down the 80-pixel field.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 298, 40, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 298, 40, 0));
        return field.getText().length() == 0;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a recycled bitmap fails to draw as on a device
    public void fieldsMadeInCodeDrawAndClearThroughTheirIconOnly() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertTrue(tapRightEdge(register, new MyOtherAutoCompleteTextView(register), true));
        assertTrue(tapRightEdge(register, new MyOtherAutoCompleteTextView(register, null, 0), true));
        // Without focus the same tap leaves the text.
        assertFalse(tapRightEdge(register, new MyOtherAutoCompleteTextView(register), false));
        RegisterEditText password = new RegisterEditText(register);
        assertTrue(tapRightEdge(register, password, true));
        ((ViewGroup) password.getParent()).removeView(password);
        // Re-added after removal: the field must still draw and clear once detached, where a
        // recycled bitmap would fail under native graphics.
        assertTrue(tapRightEdge(register, password, true));
        assertTrue(tapRightEdge(register, new RegisterEditText(register, null, 0), true));
        // An empty password is invalid; six letters and digits are valid.
        assertFalse(password.doValidPassword(""));
        assertTrue(password.doValidPassword("new123"));
    }
}
