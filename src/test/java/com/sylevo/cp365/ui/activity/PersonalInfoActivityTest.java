/*
 * Robolectric tests open a counsellor's profile through its userId extra, then check what it shows
 * and what its buttons start. follows reads the demo user's follow list back from the server, so
 * the follow button is checked against stored state as well as its label. Other tests cover the
 * login gate and the extras passed by the consult buttons, when private chat is offered, and how
 * prices are shown.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sylevo.cp365.Jobs;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.MyAttentionListData;
import com.sylevo.cp365.network.AppClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        Jobs.startServer();
    }

    private static PersonalInfoActivity open(String userId) throws Exception {
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class,
                new Intent().putExtra("userId", userId)).setup().get();
        // Lets the profile request finish, so the views are filled before any test reads them.
        Jobs.settle();
        return info;
    }

    private static String text(PersonalInfoActivity info, int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    /** The counsellors the demo user follows, as the server holds them. */
    private static String follows() {
        // Builds a space-separated list of the followed ids from the first page of up to 20 rows.
        // trim drops the trailing space, so one id reads as just that id.
        String ids = "";
        for (MyAttentionListData.DataEntity.ResultListEntity row : new AppClient().getMyAttentionList("10001", "1", "20")
                .toBlocking().single().getData().getResultList()) {
            ids += row.getUserId() + " ";
        }
        return ids.trim();
    }

    @Test
    public void profileShowsDetailsAndFollowFlips() throws Exception {
        Jobs.logIn();
        PersonalInfoActivity info = open("20002");
        // 20002's profile, not yet followed, shows name, title, both prices per 5 minutes and a
        // plain 关注 button.
        assertEquals("周明远 国家三级心理咨询师 15元/5分钟 25元/5分钟 关注", text(info, R.id.personalinfo_head_name_tv) + " "
                + text(info, R.id.personalinfo_head_type_tv) + " " + text(info, R.id.personalinfo_voice_price_tv) + " "
                + text(info, R.id.personalinfo_video_price_tv) + " " + text(info, R.id.personalinfo_attention_btn));

        // Following 20002 adds it after 20001, which the demo user already follows.
        Jobs.click(info, R.id.personalinfo_attention_btn);
        assertEquals("已关注", text(info, R.id.personalinfo_attention_btn));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("20001 20002", follows());

        // A second tap unfollows, and the server list drops back to 20001 alone.
        Jobs.click(info, R.id.personalinfo_attention_btn);
        assertEquals("关注", text(info, R.id.personalinfo_attention_btn));
        assertEquals("20001", follows());
        // A freshly opened profile of 20001 shows 已关注, so the label comes from the stored follow
        // state.
        assertEquals("已关注", text(open("20001"), R.id.personalinfo_attention_btn));
    }

    @Test
    public void consultButtonsNeedLoginThenCarryPriceAndMode() throws Exception {
        // Logged out, the video button toasts and starts LoginActivity instead of the consult
        // flow.
        PersonalInfoActivity info = open("20002");
        Jobs.click(info, R.id.personalinfo_video_ll);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        Jobs.logIn();
        // Reopened after logging in, because the first screen was built while logged out.
        info = open("20002");
        Jobs.click(info, R.id.personalinfo_video_ll);
        Intent video = shadowOf(info).getNextStartedActivity();
        assertEquals(WriteVideoInfoActivity.class.getName(), video.getComponent().getClassName());
        // Video passes mode 1 with the video price 25, and purtime 5 matches the 5-minute unit
        // shown on the profile.
        assertEquals("20002 25 1 5", video.getStringExtra("counselorid") + " " + video.getStringExtra("price") + " "
                + video.getStringExtra("serviceMode") + " " + video.getStringExtra("purtime"));
        Jobs.click(info, R.id.personalinfo_voice_ll);
        Intent voice = shadowOf(info).getNextStartedActivity();
        // Voice passes the voice price 15 with mode 0.
        assertEquals("15 0", voice.getStringExtra("price") + " " + voice.getStringExtra("serviceMode"));
    }

    @Test
    public void privateChatOnlyWhileConnectedAndNotForCounsellors() throws Exception {
        Jobs.logIn();
        PersonalInfoActivity info = open("20002");
        // The chat row starts a conversation whose Uri has the counsellor as targetId.
        Jobs.click(info, R.id.personalinfo_sixin_rl);
        Intent chat = shadowOf(info).getNextStartedActivity();
        assertEquals("20002", chat.getData().getQueryParameter("targetId"));
        // Once the IM client is disconnected, the same tap starts nothing.
        RongIM.getInstance().disconnect();
        shadowOf(info).clearNextStartedActivities();
        Jobs.click(info, R.id.personalinfo_sixin_rl);
        assertNull(shadowOf(info).getNextStartedActivity());

        // With a counsellor logged in, the chat row is hidden on 20002's profile while the bottom
        // bar still shows; on 20001's profile the whole bottom bar is gone.
        Jobs.logIn("13900000001");
        info = open("20002");
        assertFalse(info.findViewById(R.id.personalinfo_sixin_rl).isShown());
        assertTrue(info.findViewById(R.id.personalinfo_bottom_ll).isShown());
        assertEquals(View.GONE, open("20001").findViewById(R.id.personalinfo_bottom_ll).getVisibility());
    }

    /** Only a price's all-zero decimals are dropped; one with a zero right after the point keeps its value. */
    @Test
    public void pricesKeepTheirValue() throws Exception {
        Jobs.logIn();
        // Submitting as 10001 stores the prices 10.05 and 20.00, so that user's own profile shows
        // both formats.
        AppClient.getInstance().submitIdentify("10001", "王芳", "11010519900101002X", "0", "", "", "", "1", "", "简介", "", "", "",
                "", "10.05", "20.00", "").toBlocking().single();
        PersonalInfoActivity info = open("10001");
        // 20.00 loses its zero decimals and becomes 20, while 10.05 keeps the zero after its
        // point.
        assertEquals("10.05元/5分钟 20元/5分钟", text(info, R.id.personalinfo_voice_price_tv) + " " + text(info, R.id.personalinfo_video_price_tv));
    }
}
