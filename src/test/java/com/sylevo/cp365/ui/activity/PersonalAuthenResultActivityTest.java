/*
 * Robolectric tests drive the verification status page the way a user reaches it: from the main
 * screen's mine tab, then its counsellor row. One test logs in as an account whose verification
 * has passed and checks the status text, the hotline call and the link to that counsellor's
 * profile. The other test submits an application for the default user first, then checks the
 * pending status, the hidden hotline and the profile the page leads to.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sylevo.cp365.Jobs;
import com.sylevo.cp365.R;
import com.sylevo.cp365.network.AppClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The verification status page, reached from the personal centre's "become a counsellor" row. */
@RunWith(RobolectricTestRunner.class)
public class PersonalAuthenResultActivityTest {

    @Before
    public void setUp() throws Exception {
        // Started before each test because the tests log in and submit through AppClient, so the
        // server must be up before any screen is opened.
        Jobs.startServer();
    }

    /**
     * Builds the main screen and clicks through to the page instead of building the page directly,
     * so the navigation from the mine tab's counsellor row is covered too. Jobs.next is expected
     * to yield the PersonalAuthenResultActivity that the last click started.
     */
    private static PersonalAuthenResultActivity statusPage() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Jobs.click(main, R.id.maintab_rbtn_mine);
        Jobs.click(main, R.id.psychological_consultant_rl);
        return Jobs.next(main, PersonalAuthenResultActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsAVerifiedCounsellorTheHotlineAndTheirPage() throws Exception {
        // Logs in with this number rather than the default login; this account's verification is
        // expected to have passed already.
        Jobs.logIn("13900000001");
        PersonalAuthenResultActivity page = statusPage();
        assertEquals("审核通过", text(page, R.id.authen_result_status_tv));
        assertEquals(View.VISIBLE, page.findViewById(R.id.authen_result_contant_kefu_ll).getVisibility());
        // The call starts from the hotline text view, and the test only inspects the ACTION_CALL
        // intent and its tel: data; nothing is dialled.
        Jobs.click(page, R.id.authen_result_contant_kefu_tv);
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000-000-000", call.getDataString());
        Jobs.click(page, R.id.authen_result_btn);
        PersonalInfoActivity mine = Jobs.next(page, PersonalInfoActivity.class);
        // Lets the profile's load finish, so the name view is filled before it is read.
        Jobs.settle();
        assertEquals("林静", text(mine, R.id.personalinfo_head_name_tv));
    }

    @Test
    public void showsAnApplicantUnderReviewTheirPage() throws Exception {
        Jobs.logIn();
        // Submitting through the client, blocking on single(), makes sure the server holds the
        // application before the page opens, so the page shows the pending state.
        AppClient.getInstance().submitIdentify("10001", "王芳", "110105199001010021", "2", "", "小安", "", "85", "3", "简介", "",
                "北京", "北京", "", "20", "30", "2").toBlocking().single();
        PersonalAuthenResultActivity page = statusPage();
        assertEquals("审核中", text(page, R.id.authen_result_status_tv));
        // While the review is pending, the hotline row is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.authen_result_contant_kefu_ll).getVisibility());
        Jobs.click(page, R.id.authen_result_btn);
        PersonalInfoActivity mine = Jobs.next(page, PersonalInfoActivity.class);
        Jobs.settle();
        assertEquals("王芳", text(mine, R.id.personalinfo_head_name_tv));
        // The profile already shows what the application sent, even before approval.
        assertEquals("职场压力", text(mine, R.id.personalinfo_location_tv));
    }
}
