/*
 * Drives the app's main screen under Robolectric against the server that Jobs starts before each
 * test. One test checks which fragment is left in place by the bottom tabs, by a FragmentId extra
 * and by a recreate. Another presses back once and reads the exit warning toast. The last turns
 * the location providers off and follows the resulting dialog into the system location settings.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.sylevo.cp365.Jobs;
import com.sylevo.cp365.R;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.ui.fragment.HomeFragment;
import com.sylevo.cp365.ui.fragment.NurseInDoorFragment;
import com.sylevo.cp365.ui.fragment.PersonalCenterFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        Jobs.startServer();
    }

    @Test
    public void tabsSwitchFragments() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A plain launch shows the home fragment; each tab click then hides the fragment that was
        // current instead of removing it, which the isHidden checks rely on, and the consult
        // fragment is only added on its first tap.
        assertTrue(main.currentFragment instanceof HomeFragment);
        Jobs.click(main, R.id.maintab_rbtn_test);
        assertTrue(main.currentFragment instanceof NurseInDoorFragment && main.homeFragment.isHidden());
        Jobs.click(main, R.id.maintab_rbtn_consult);
        assertTrue(main.consultFragment.isAdded() && main.nurseInDoorFragment.isHidden());
        // The FragmentId extra "1" makes the new activity open straight on the personal-centre
        // fragment, with home hidden.
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("FragmentId", "1")).setup().get();
        assertTrue(main.currentFragment instanceof PersonalCenterFragment && main.homeFragment.isHidden());
        // After recreate the content container must hold exactly one child view, so a restore that
        // added a second fragment view would fail here.
        main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.main_content)).getChildCount());
    }

    @Test
    public void backOnceOnlyWarns() throws Exception {
        // a second back within 2 s ends the process (System.exit), so the test presses once
        Field last = MainActivity.class.getDeclaredField("lastBackPressTime");
        // lastBackPressTime is static, hence the null receiver; zeroing it makes this press count
        // as the first, even if another test pressed back within the last two seconds.
        last.setAccessible(true);
        last.setLong(null, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.double_click_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Reset again so the press recorded here cannot turn a later test's first press into the
        // second, exiting one.
        last.setLong(null, 0);
    }

    @Test
    public void locationOffLeadsToLocationSettings() throws Exception {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Both the GPS and the network provider are switched off before the activity is built, so
        // setup already sees location as off and the dialog is the latest one shown.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlarmDialog dialog = (AlarmDialog) ShadowDialog.getLatestDialog();
        assertEquals("定位服务未开启", dialog.titleView.getText().toString());
        // OK is expected to start an activity with the location-source settings action, read from
        // the shadow's queue of started intents.
        dialog.okButton.performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }
}
