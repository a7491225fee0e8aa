/*
 * Drives the launch screen under Robolectric against the test server that setUp starts through
 * Jobs. It covers three cases: no saved login token, a token the server accepts, and a token the
 * server refuses or cannot check. Each test writes the login token and the isFirstUse and
 * isVersionUpdate settings first, because the activity reads them on launch. It then builds the
 * activity with start() and checks those same values, plus the screen or service the activity
 * started next.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.Jobs;
import com.sylevo.cp365.R;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.service.BackGroundService;
import com.sylevo.cp365.util.CaiboSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private CaiboApp app;

    @Before
    public void setUp() throws Exception {
        Jobs.startServer();
        app = CaiboApp.getInstance();
    }

    /**
     * setup() takes the activity through create, start and resume. Jobs.settle runs before the
     * activity is returned, so callers check the state after start-up work and not while it is
     * still pending.
     */
    private StartActivity start() throws InterruptedException {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Jobs.settle();
        return start;
    }

    @Test
    public void withoutTokenRegistersDeviceAndOpensMainAfterThreeSeconds() throws Exception {
        StartActivity start = start();
        Bitmap icon = ((BitmapDrawable) ((ImageView) start.findViewById(R.id.gif_imgview)).getDrawable()).getBitmap();
        // Compares one pixel of the splash image with the primary colour, so the test fails if the
        // image shows that colour at (24, 24).
        assertNotEquals(start.getResources().getColor(R.color.colorPrimary), icon.getPixel(24, 24));
        assertTrue(CaiboSetting.getBoolean(app, "isFirstUse", false));
        // Nothing has opened yet. Idling the main looper for two more seconds of fake time lets
        // the delayed move to MainActivity run.
        assertNull(shadowOf(start).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Jobs.next(start, MainActivity.class);
    }

    @Test
    public void storedTokenLogsInBySessionAndNewVersionRegistersAgain() throws Exception {
        // Logs in through the real client and blocks on its single response, so the saved token is
        // one the server accepts.
        app.saveLoginToken(AppClient.getInstance().login(Jobs.PHONE, Jobs.PASSWORD, "").toBlocking().single().getToken());
        CaiboSetting.putBoolean(app, "isFirstUse", true);
        // The stored version 0.9 differs from the 1.00 checked after launch, so the launch treats
        // this as a new version and registers again.
        CaiboSetting.putString(app, "isVersionUpdate", "0.9");
        StartActivity start = start();
        assertEquals("10001", app.getAccount().userId);
        assertEquals("200.00", AppClient.getInstance().getUserData("10001").toBlocking().single().getUser().getAbleUseFee());
        assertEquals(BackGroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // After the new-version path runs, the stored version becomes 1.00.
        assertEquals("1.00", CaiboSetting.getString(app, "isVersionUpdate"));
        Jobs.next(start, MainActivity.class);
    }

    @Test
    public void refusedTokenLogsOutButNetworkErrorKeepsLogin() throws Exception {
        // The server does not know this token. The activity clears it but still moves on to
        // MainActivity.
        app.saveLoginToken("unknown-token");
        Jobs.next(start(), MainActivity.class);
        assertNull(CaiboApp.getLoginToken());

        // With the client pointed at an address it cannot reach, the session login fails with a
        // network error. From here the token and both settings must stay as stored, and only a
        // toast reports the failure.
        AppClient.setBaseUrl(Jobs.unreachable());
        app.saveLoginToken("saved-token");
        CaiboSetting.putBoolean(app, "isFirstUse", false);
        CaiboSetting.putString(app, "isVersionUpdate", "0.9");
        StartActivity start = start();
        Jobs.next(start, MainActivity.class);
        assertNull(shadowOf(start).getNextStartedActivity()); // opened once
        assertEquals("saved-token", CaiboApp.getLoginToken());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(CaiboSetting.getBoolean(app, "isFirstUse", false));
        assertEquals("0.9", CaiboSetting.getString(app, "isVersionUpdate"));
    }
}
