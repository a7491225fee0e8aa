package com.sylevo.cp365;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.ui.activity.LoginActivity;

import org.robolectric.Robolectric;

import java.time.Duration;

import apiserver.ApiServer;

/** What the job tests share: a fresh API server stand-in, a user's taps and typing, and waiting for replies. */
public final class Jobs {
    /** The seeded demo user (stubs/apiserver/seed.json). */
    public static final String PHONE = "13800000000";
    /**
     * This password passes Util.checkPassword: six characters, lowercase letters and digits, not
     * digits alone.
     */
    public static final String PASSWORD = "abc123";

    private Jobs() {
    }

    /** Starts a fresh API server stand-in and points the app at it, with no session left from an earlier test; returns its URL. */
    public static String startServer() throws Exception {
        String url = ApiServer.start();
        AppClient.setBaseUrl(url);
        // The client instance is shared across tests, so a session left from an earlier test would
        // skip the login screen.
        AppClient.getInstance().setSessionId(null);
        return url;
    }

    /** Lets the app's background requests come back and runs the main looper (time passes too). */
    public static void settle() throws InterruptedException {
        // There are 15 rounds of 40 ms real sleep and 100 ms of looper time, which gives about 0.6
        // s for network threads and 1.5 s for posted delays.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The URL of a loopback port nothing listens on, so every request fails as a network error. */
    public static String unreachable() throws java.io.IOException {
        // Port 0 asks the system for a free port, and closing the socket leaves that port with no
        // listener.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }

    /** The URL of a server that answers every request with the given reply, e.g. a failure code. */
    public static String answering(String reply) throws java.io.IOException {
        // Port 0 picks a free port. The server is never stopped, so it keeps answering until the
        // test JVM ends.
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] body = reply.getBytes("UTF-8");
            // The length is sent first so the client knows where the body ends, and it counts
            // UTF-8 bytes, not characters.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * setText goes through the field's input filters, as typing would, so a filtered field may
     * hold less than text.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) throws InterruptedException {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        // performClick runs the listener at once, and settle then lets any request it sent come
        // back.
        view.performClick();
        settle();
    }

    /** The activity the given one started last, created and shown as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        // Class names are compared exactly, so an intent for a subclass of type also fails.
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + type.getName());
        }
        // setup runs create, start, resume and visible, so the screen is ready for clicks.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs the demo user in through the login screen, as a user does. */
    public static void logIn() throws InterruptedException {
        logIn(PHONE);
    }

    /** Logs the seeded user with this phone (password PASSWORD) in through the login screen. */
    public static void logIn(String phone) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_et_username, phone);
        type(login, R.id.login_et_password, PASSWORD);
        click(login, R.id.login_btn_confirm);
        // Up to 20 more settles, about 12 s of real sleep, are allowed before the login counts as
        // failed.
        for (int i = 0; i < 20 && !loggedIn(phone); i++) {
            settle();
        }
        if (!loggedIn(phone)) {
            throw new AssertionError(phone + " is not logged in");
        }
    }

    private static boolean loggedIn(String phone) {
        // The login flag and the account's phone must both match, so another user left logged in
        // does not pass.
        return CaiboApp.getInstance().isLogin() && phone.equals(CaiboApp.getInstance().getAccount().userMobile);
    }

    /** A device's media store, as far as a camera intent needs it: a file to be written is scanned into it and keeps its own Uri. */
    public static void mediaStore() {
        // The provider is registered under the platform's MediaStore authority, so resolver calls
        // to that authority reach it.
        Robolectric.setupContentProvider(MediaStore.class, android.provider.MediaStore.AUTHORITY);
    }

    public static class MediaStore extends android.content.ContentProvider {
        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, android.net.Uri.fromFile(new java.io.File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // Queries find nothing, because only call is answered.
            return null;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The first shown view under root whose text is the given one, or null. */
    public static TextView withText(View root, String text) {
        // Hidden views are skipped even when their text matches. The search goes depth-first, so
        // the first match in layout order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger drawn dy pixels down (up when negative) from the middle of the view, then lifted. */
    public static void drag(View view, float dy) throws InterruptedException {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // There are ten moves 10 ms apart, each a tenth of dy further down, so dy 200 steps 20
            // pixels at a time.
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        // The lift lands at the full distance, 10 ms after the last move.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 110, MotionEvent.ACTION_UP, x, y + dy, 0));
        settle();
    }

    /** Does what a camera does for the intent it is started with: writes a 600x400 JPEG where EXTRA_OUTPUT points. */
    public static void takePhoto(Intent camera) throws java.io.IOException {
        // The intent must carry a file Uri in EXTRA_OUTPUT, such as the one from CameraUtil, or
        // this throws.
        java.io.File file = new java.io.File(((android.net.Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath());
        file.getParentFile().mkdirs();
        try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            // The bitmap is blank and landscape, so a centred square crop takes its middle
            // 400x400.
            android.graphics.Bitmap.createBitmap(600, 400, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Books a consultation with a counsellor for the logged-in user through the API; returns the order id. */
    public static String book(String counselorId, String serviceMode, int minutes, String price) {
        // This needs a logged-in account for the user id. toBlocking().single() waits on this
        // thread for the one reply and throws if the call fails or returns nothing.
        return AppClient.getInstance().submitPsyOrder(CaiboApp.getInstance().getAccount().userId, "1", counselorId, serviceMode,
                price, "", String.valueOf(minutes), "", "", "", "").toBlocking().single().getData().getOrderId();
    }
}
