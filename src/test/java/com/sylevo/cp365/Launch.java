/*
 * Runs the app end to end against the local ApiServer and captures its first two screens.
 * MainActivity is built from the intent StartActivity actually fired, and the run fails if that
 * intent is missing or names another class. settle runs between steps because the main looper is
 * paused while replies arrive from other threads. show prints each view tree via dump and saves a
 * PNG.
 */
package com.sylevo.cp365;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.ui.activity.MainActivity;
import com.sylevo.cp365.ui.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import apiserver.ApiServer;

/**
 * Starts the program: the API server stand-in on a free loopback port, then StartActivity with the real
 * CaiboApp, followed to MainActivity. Prints each screen's view tree and writes a PNG of it under
 * target/screenshots/. Not matched by Surefire's default includes; run with `mvn -q test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void launch() throws Exception {
        // start returns the base URL of the running server; it must be set on AppClient before
        // StartActivity is built so the app's first requests already go there.
        String server = ApiServer.start();
        AppClient.setBaseUrl(server);
        System.out.println("== API server stand-in at " + server);

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        settle(Duration.ofSeconds(1));
        show(start, "start");

        settle(Duration.ofSeconds(4));
        // getNextStartedActivity removes and returns the latest recorded start, or null if
        // StartActivity started nothing in the five seconds of looper time run so far.
        Intent next = shadowOf(start).getNextStartedActivity();
        if (next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("StartActivity did not go on to MainActivity: " + next);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle(Duration.ofSeconds(3));
        show(main, "main");
    }

    /** Lets the app's background requests come back and runs the main looper for the given time. */
    static void settle(Duration time) throws InterruptedException {
        // Each pass sleeps 50 ms of real time so worker threads can post their results, then runs
        // the main looper 100 ms forward; four seconds therefore takes 40 passes and about two
        // real seconds.
        for (long waited = 0; waited < time.toMillis(); waited += 100) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static void show(Activity activity, String name) throws Exception {
        System.out.println("== " + activity.getClass().getName() + " in " + activity.getApplication().getClass().getName());
        View decor = activity.getWindow().getDecorView();
        dump(decor, "");
        // createBitmap rejects a zero width or height, so the activity must already be laid out,
        // which setup does.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and mkdirs creates target/screenshots on
        // the first call; PNG ignores the quality argument.
        File png = new File("target/screenshots/" + name + ".png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + png.getAbsolutePath());
    }

    /**
     * Depth-first: a GONE view is skipped with its whole subtree and each level indents two spaces
     * more. This gives lines like TextView id=title "Hi" [0,48 720x96], where left and top are
     * relative to the parent.
     */
    private static void dump(View v, String indent) {
        if (v.getVisibility() == View.GONE) {
            return;
        }
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
        String id = v.getId() > 0 ? " id=" + idName(v) : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View v) {
        try {
            // Ids made at runtime have no resource entry and throw Resources.NotFoundException, so
            // the number is printed instead.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return String.valueOf(v.getId());
        }
    }
}
