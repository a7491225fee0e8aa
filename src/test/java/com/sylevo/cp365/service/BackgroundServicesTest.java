/*
 * Drives the app's background services with a shadowed geocoder that places every fix in Hangzhou,
 * and with a GPS last-known fix set before each test. The tests cover the services
 * BackGroundService starts, storing the resolved place, and connecting the IM client for one
 * account but not another. They also cover a location client that gives up after failed fixes, and
 * the pedometer counting accelerometer peaks into today's row and then taking the server's count.
 * Jobs starts the server, logs users in and lets replies settle between steps.
 */
package com.sylevo.cp365.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.sylevo.cp365.Jobs;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.provider.PedometerDB;
import com.sylevo.cp365.service.step.StepService;
import com.sylevo.cp365.ui.activity.KeepOneLoginActivity;
import com.sylevo.cp365.util.CaiboSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.rong.app.DemoContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

/**
 * Listing the shadow here swaps it in for every Geocoder created in these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BackgroundServicesTest.HangzhouGeocoder.class)
public class BackgroundServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The device's geocoder: every place is in Hangzhou. */
    @Implements(Geocoder.class)
    public static class HangzhouGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Coordinates and maxResults are ignored; the result is always one address.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("浙江省");
            address.setLocality("杭州市");
            address.setPostalCode("310000");
            return Collections.singletonList(address);
        }
    }

    @Before
    public void setUp() throws Exception {
        Jobs.startServer();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The fix is timestamped with the current time; 30.25 and 120.5 are the values the place
        // test later expects stored as text.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.5);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @Test
    public void afterLoginTheLocationCheckAndThePedometerStart() {
        Robolectric.buildService(BackGroundService.class).create().startCommand(0, 1);
        // getNextStartedService pops starts in order, so CheckLatestIntentService must have been
        // started before StepService.
        assertEquals(CheckLatestIntentService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(StepService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void thePlaceIsKeptAndAVerifiedCounsellorsImConnected() throws Exception {
        Jobs.logIn();
        // Disconnecting first means the status checked afterwards reflects only what the service
        // did.
        RongIM.getInstance().disconnect();
        Robolectric.buildService(CheckLatestIntentService.class).create();
        Jobs.settle();
        assertEquals("杭州市", CaiboSetting.getString(app, "CITY"));
        assertEquals("310000", CaiboSetting.getString(app, "CITYCODE"));
        assertEquals("30.25", CaiboSetting.getString(app, "LATITUDE"));
        assertEquals("120.5", CaiboSetting.getString(app, "LONGTITUDE"));
        // Account 10001 is not expected to connect, unlike the account logged in next.
        assertEquals(ConnectionStatus.DISCONNECTED, RongIM.getInstance().getCurrentConnectionStatus());

        Jobs.logIn("13900000001");
        RongIM.getInstance().disconnect();
        Robolectric.buildService(CheckLatestIntentService.class).create();
        Jobs.settle();
        assertEquals(ConnectionStatus.CONNECTED, RongIM.getInstance().getCurrentConnectionStatus());
        assertEquals("林静", DemoContext.getInstance().getSharedPreferences().getString("DEMO_USER_NAME", null));
    }

    @Test
    public void everyLocationClientEndsAfterTwoFailedFixes() throws Exception {
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The fix is kept so it can be restored after the client has had its chance to fail.
        Location fix = locations.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        Robolectric.buildService(CheckLatestIntentService.class).create().startCommand(0, 1);
        Jobs.settle();
        // The first 30 seconds of looper time let the fixes fail. The fix restored afterwards must
        // go unread, so LATITUDE stays at the empty string that getString gives when nothing is
        // stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("", CaiboSetting.getString(app, "LATITUDE"));
    }

    @Test
    public void stepsAreCountedIntoTodaysRowAndSyncedWithTheServer() throws Exception {
        Jobs.logIn();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        ServiceController<StepService> service = Robolectric.buildService(StepService.class).create().startCommand(0, 1);
        // Rows are keyed by user id and the day in yyyyMMdd form.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        PedometerDB steps = PedometerDB.getInstance(app);
        assertEquals(0, steps.getStep("10001", today).getNumber());
        // Gives the service 300 ms of real time before any sensor event is sent.
        Thread.sleep(300);
        // Three peak and trough pairs on the y axis, 13 then 7, 0.3 s apart. The timestamps run
        // 1.0, 1.3, 2.0, 2.3, 3.0 and 3.3 s in nanoseconds, and the test expects one step per
        // pair, 3 in all.
        for (long t = 1; t <= 3; t++) {
            float[] peak = {0, 13f, 2f};
            float[] trough = {0, 7f, 1f};
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, peak).setTimestamp(t * 1000000000L).build());
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, trough).setTimestamp(t * 1000000000L + 300000000L).build());
        }
        // The count is checked after destroy, so it must be in the database by then.
        service.destroy();
        assertEquals(3, steps.getStep("10001", today).getNumber());

        // The server now holds 50 steps for today; building KeepOneLoginActivity is expected to
        // pull that back over the local count.
        AppClient.getInstance().syncStepInfo("10001", "50", "0.5", "", today).toBlocking().single();
        Robolectric.buildActivity(KeepOneLoginActivity.class).setup();
        Jobs.settle();
        assertEquals(50, steps.getStep("10001", today).getNumber());
    }
}
