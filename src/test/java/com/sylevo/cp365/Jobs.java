package com.sylevo.cp365;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.ui.activity.LoginActivity;

import org.robolectric.Robolectric;

import java.time.Duration;

import apiserver.ApiServer;

/** What the job tests share: a fresh API server stand-in, a user's taps and typing, and waiting for replies. */
public final class Jobs {
    /** The seeded demo user (stubs/apiserver/seed.json). */
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "abc123";

    private Jobs() {
    }

    /** Starts a fresh API server stand-in and points the app at it; returns its URL. */
    public static String startServer() throws Exception {
        String url = ApiServer.start();
        AppClient.setBaseUrl(url);
        return url;
    }

    /** Lets the app's background requests come back and runs the main looper (time passes too). */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) throws InterruptedException {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        settle();
    }

    /** The activity the given one started last, created and shown as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + type.getName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs the demo user in through the login screen, as a user does. */
    public static void logIn() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_et_username, PHONE);
        type(login, R.id.login_et_password, PASSWORD);
        click(login, R.id.login_btn_confirm);
        if (!CaiboApp.getInstance().isLogin()) {
            throw new AssertionError("the demo user is not logged in");
        }
    }
}
