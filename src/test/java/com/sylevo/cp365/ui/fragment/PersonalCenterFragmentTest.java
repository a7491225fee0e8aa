/*
 * Robolectric tests that build MainActivity, switch it to the mine tab and check what that tab
 * shows and which activity each tap starts. One test checks the logged-out state, where every
 * tapped entry leads to LoginActivity. Three tests log in first and then check the nickname, the
 * certification label, the fan count and the menu targets. The last test drives the head-picture
 * change through the camera, the crop screen and the upload, then reads the stored address back
 * from the server. Each test uses the server started in setUp, the AppClient and CaiboApp
 * singletons and the app preferences written through CaiboSetting.
 */
package com.sylevo.cp365.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.Jobs;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AuthCodeData;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.ui.activity.CompleteUserInfoActivity;
import com.sylevo.cp365.ui.activity.LoginActivity;
import com.sylevo.cp365.ui.activity.MainActivity;
import com.sylevo.cp365.ui.activity.MessageCenterActivity;
import com.sylevo.cp365.ui.activity.MyAccountActivity;
import com.sylevo.cp365.ui.activity.MyAttentionActivity;
import com.sylevo.cp365.ui.activity.MyOrderListActivity;
import com.sylevo.cp365.ui.activity.PersonalAuthenticaActivity;
import com.sylevo.cp365.ui.activity.PersonalFeedBackActivity;
import com.sylevo.cp365.ui.activity.SettingActivity;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.climimg.ClipHeadImgActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The "mine" tab: the profile summary, its menu and the head picture. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterFragmentTest {
    /**
     * Base address returned by Jobs.startServer; changesTheHeadPicture expects an uploaded head
     * URL to begin with this value plus "/files/".
     */
    private String server;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so the AppClient calls made by the tests and the logIn calls all
        // have this server to talk to.
        server = Jobs.startServer();
    }

    /**
     * setup() takes the activity through its full lifecycle, so its views exist before the mine
     * radio button is tapped. The activity is returned because the fragment's views are looked up
     * through it.
     */
    private static MainActivity mineTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Jobs.click(main, R.id.maintab_rbtn_mine);
        return main;
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if no view
     * has that id.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so in a loop each call sees only the
     * start caused by its own tap. If a tap starts nothing, it returns null and getComponent
     * throws.
     */
    private static String opened(Activity main, int id) throws InterruptedException {
        Jobs.click(main, id);
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void asksForLoginWhileLoggedOut() throws Exception {
        // Stores "0" under key_isnewanswer before the tab is built. With this value and no login,
        // the badge image is expected to be visible.
        CaiboSetting.putString(CaiboApp.getInstance(), "key_isnewanswer", "0");
        MainActivity main = mineTab();
        assertEquals("请登录", text(main, R.id.username_tv));
        assertEquals(View.VISIBLE, main.findViewById(R.id.personal_isnewanswer_img).getVisibility());
        // Every listed entry must lead to login while logged out, including the head picture and
        // the edit link.
        for (int id : new int[]{R.id.noloin_ll, R.id.myheader_civ, R.id.edit_tv, R.id.my_account_rl, R.id.myorder_rl, R.id.orderme_rl,
                R.id.my_attention_rl, R.id.my_message_center_rl, R.id.psychological_consultant_rl, R.id.feedback_rl, R.id.setting_rl}) {
            assertEquals(LoginActivity.class.getName(), opened(main, id));
        }
    }

    @Test
    public void showsTheProfileAndOpensEachScreen() throws Exception {
        // The later calls use "10001" as the id of the account logged in here.
        Jobs.logIn();
        // the nickname was changed elsewhere since the login
        AppClient.getInstance().updateUserInfo("10001", "", "安安", "", "", "", "", "", "", "").toBlocking().single();
        // The tab is built only after the nickname was changed on the server. It must show the new
        // name, and the check on the cached account requires that account to be overwritten as
        // well.
        MainActivity main = mineTab();
        assertEquals("安安", text(main, R.id.username_tv));
        // "未认证" means "not certified". For such an account the fan count view is expected to be
        // hidden.
        assertEquals("未认证", text(main, R.id.conselor_mark_tv));
        assertEquals(View.GONE, main.findViewById(R.id.fans_tv).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.personal_isnewanswer_img).getVisibility());
        assertEquals("安安", CaiboApp.getInstance().getAccount().nickName);
        // Pairs of a view id and the activity it must start. myorder_rl and orderme_rl both expect
        // MyOrderListActivity, and only the class is compared, not any extras that might tell the
        // two apart.
        Object[][] menu = {{R.id.my_account_rl, MyAccountActivity.class}, {R.id.myorder_rl, MyOrderListActivity.class},
                {R.id.orderme_rl, MyOrderListActivity.class}, {R.id.my_attention_rl, MyAttentionActivity.class},
                {R.id.my_message_center_rl, MessageCenterActivity.class}, {R.id.psychological_consultant_rl, PersonalAuthenticaActivity.class},
                {R.id.feedback_rl, PersonalFeedBackActivity.class}, {R.id.setting_rl, SettingActivity.class},
                {R.id.edit_tv, CompleteUserInfoActivity.class}};
        for (Object[] item : menu) {
            // item[0] is unboxed from Integer to int for opened.
            assertEquals(((Class<?>) item[1]).getName(), opened(main, (Integer) item[0]));
        }
    }

    @Test
    public void namesACounsellorByRealNameAndAnUnnamedUserByPlaceholder() throws Exception {
        // The test expects the server's account for this number to be certified ("已认证") with one
        // fan ("粉丝数1") and the name 林静.
        Jobs.logIn("13900000001");
        MainActivity main = mineTab();
        assertEquals("林静", text(main, R.id.username_tv));
        assertEquals("已认证", text(main, R.id.conselor_mark_tv));
        assertEquals("粉丝数1", text(main, R.id.fans_tv));

        // register needs both the auth code and the code id that getAuthCode returned for the same
        // number.
        AuthCodeData code = AppClient.getInstance().getAuthCode("13700000009", "0", "0").toBlocking().single();
        AppClient.getInstance().register("13700000009", Jobs.PASSWORD, code.getAuth_code(), code.getCodeid(), "", "2").toBlocking().single();
        Jobs.logIn("13700000009");
        // mineTab builds a new MainActivity, so the tab is read after the second login. The
        // account registered just above is expected to show the placeholder "[昵称]" ("[nickname]").
        assertEquals("[昵称]", text(mineTab(), R.id.username_tv));
    }

    @Test
    public void changesTheHeadPicture() throws Exception {
        Jobs.logIn();
        Jobs.mediaStore();
        MainActivity main = mineTab();
        // Tapping the head opens a dialog. Its takephoto and gallery buttons are reached through
        // ShadowDialog.getLatestDialog, not through the activity.
        Jobs.click(main, R.id.myheader_civ);
        ShadowDialog.getLatestDialog().findViewById(R.id.takephoto).performClick();
        Intent camera = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Jobs.takePhoto(camera);
        // The result carries null data, so the picture handled next comes from what Jobs.takePhoto
        // did with the capture intent.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);

        // Robolectric records started activities but does not launch them. The crop intent is
        // therefore used to build ClipHeadImgActivity here.
        Intent crop = shadowOf(main).getNextStartedActivity();
        ClipHeadImgActivity clip = Robolectric.buildActivity(ClipHeadImgActivity.class, crop).setup().get();
        Jobs.click(clip, R.id.clip_ok_btn);
        // Passes the crop screen's result code and intent back to the main activity, as if that
        // screen had finished.
        shadowOf(main).receiveResult(crop, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        Jobs.settle();
        // "修改成功" means "changed successfully". Both this toast and the stored URL are checked only
        // after Jobs.settle().
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The URL is also the assertion message, so a failure shows the address that was actually
        // stored.
        String url = AppClient.getInstance().getUserInfo("10001").toBlocking().single().getUser().getUserHeadPicUrl();
        assertTrue(url, url.startsWith(server + "/files/"));
        Drawable shown = ((ImageView) main.findViewById(R.id.myheader_civ)).getDrawable();
        if (shown instanceof LayerDrawable) { // the load fades in over the placeholder
            shown = ((LayerDrawable) shown).getDrawable(((LayerDrawable) shown).getNumberOfLayers() - 1);
        }
        assertFalse(shown instanceof GradientDrawable); // no longer the default head

        // A second tap checks the gallery path. Only the data URI of the started intent is
        // checked, and no result is delivered.
        Jobs.click(main, R.id.myheader_civ);
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(main).getNextStartedActivity().getData());
    }
}
