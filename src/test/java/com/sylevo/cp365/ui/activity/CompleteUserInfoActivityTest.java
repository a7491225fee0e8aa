/*
 * Opens CompleteUserInfoActivity for the logged-in account, checks the nickname and age it shows,
 * edits nickname, height and weight, and saves. It then reads the user back through AppClient to
 * check every field.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.sylevo.cp365.Jobs;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.PersonalCenterUserInfoData;
import com.sylevo.cp365.network.AppClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Completing the profile: the stored values are shown, edited and saved. */
@RunWith(RobolectricTestRunner.class)
public class CompleteUserInfoActivityTest {

    @Test
    public void savesTheEditedProfile() throws Exception {
        Jobs.startServer();
        Jobs.logIn();
        CompleteUserInfoActivity edit = Robolectric.buildActivity(CompleteUserInfoActivity.class).setup().get();
        // The fields are filled from the server, so the test settles before reading them.
        Jobs.settle();
        assertEquals("小安", ((TextView) edit.findViewById(R.id.complete_nickname_et)).getText().toString());
        assertEquals("28", ((TextView) edit.findViewById(R.id.complete_age_et)).getText().toString());
        Jobs.type(edit, R.id.complete_nickname_et, "安然");
        Jobs.type(edit, R.id.complete_height_et, "172");
        Jobs.type(edit, R.id.complete_weight_et, "60");
        Jobs.click(edit, R.id.complete_save_btn);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        // 10001 is the id that LoginActivityTest asserts for the account behind Jobs.PHONE.
        PersonalCenterUserInfoData.UserEntity user = AppClient.getInstance().getUserInfo("10001").toBlocking().single().getUser();
        assertEquals("安然", user.getNickName());
        // Age was never edited, yet it still reads 28, so the save keeps untouched fields as they
        // were shown.
        assertEquals("28", user.getUserAge());
        assertEquals("172", user.getHeight());
        assertEquals("60", user.getWeight());
    }
}
