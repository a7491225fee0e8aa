/*
 * Tests the list of counsellors the default user follows, which the tests reload by pausing and
 * resuming the activity through its controller. AppClient's base URL is swapped to a server
 * answering a failure code or to an unreachable one, and then set back to the one saved in setUp.
 * Paging adds ten more follows, so a second page of one row loads on a drag to the end.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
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
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyAttentionActivityTest {

    /**
     * Base URL of the server Jobs started, kept so a test can point AppClient back at it after
     * swapping in another.
     */
    private String server;

    @Before
    public void setUp() throws Exception {
        server = Jobs.startServer();
        Jobs.logIn();
    }

    /**
     * Name text of the row at the index; only rows laid out as children of the list can be read
     * this way.
     */
    private static String row(RecyclerView list, int index) {
        return ((TextView) list.getChildAt(index).findViewById(R.id.head_name_tv)).getText().toString();
    }

    @Test
    public void followedCounsellorOpensAndAnUnfollowLeavesTheList() throws Exception {
        ActivityController<MyAttentionActivity> controller = Robolectric.buildActivity(MyAttentionActivity.class).setup();
        Jobs.settle();
        RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.include_recyclerview);
        assertEquals(2, list.getAdapter().getItemCount()); // one and the load-more footer
        assertEquals("林静", row(list, 0));

        list.getChildAt(0).performClick();
        PersonalInfoActivity info = Jobs.next(controller.get(), PersonalInfoActivity.class);
        Jobs.settle();
        // The attention button on the counsellor's page unfollows here, so the reload on resume
        // finds no rows.
        Jobs.click(info, R.id.personalinfo_attention_btn);
        controller.pause().resume();
        Jobs.settle();
        assertEquals(1, list.getChildCount()); // only the footer
    }

    /** A reload answered by a failure code, or failing on the network, takes the shown rows off the screen. */
    @Test
    public void aFailedReloadEmptiesTheShownList() throws Exception {
        ActivityController<MyAttentionActivity> controller = Robolectric.buildActivity(MyAttentionActivity.class).setup();
        Jobs.settle();
        RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.include_recyclerview);
        assertEquals("林静", row(list, 0));
        AppClient.setBaseUrl(Jobs.answering("{\"code\":\"0500\",\"message\":\"系统繁忙\"}"));
        // The reload gets code 0500 instead of a list, and the rows drawn before are cleared.
        controller.pause().resume();
        Jobs.settle();
        assertEquals(1, list.getChildCount()); // only the footer

        // Pointing back at the real server brings the row back, which shows the next empty state
        // comes from the unreachable address alone.
        AppClient.setBaseUrl(server);
        controller.pause().resume();
        Jobs.settle();
        assertEquals("林静", row(list, 0));
        AppClient.setBaseUrl(Jobs.unreachable());
        controller.pause().resume();
        Jobs.settle();
        assertEquals(1, list.getChildCount()); // only the footer
    }

    @Test
    public void listPagesByTenAndRefreshStartsOver() throws Exception {
        // Ten more follows, for ids 20002 to 20011, with the one already there make eleven: ten on
        // the first page plus the footer gives 11 items.
        AppClient client = new AppClient();
        for (int id = 20002; id <= 20011; id++) {
            client.setAttention(String.valueOf(id), "10001", "1").toBlocking().single();
        }
        MyAttentionActivity attention = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        Jobs.settle();
        RecyclerView list = (RecyclerView) attention.findViewById(R.id.include_recyclerview);
        View swipe = attention.findViewById(R.id.attention_swiperefreshlayout);
        assertEquals(11, list.getAdapter().getItemCount());
        // A drag of 4000 up scrolls to the footer and loads the eleventh, giving 12 items.
        Jobs.drag(swipe, -4000);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("冯越", row(list, 10));
        // Scrolls back to the top, then a 600 pull refreshes and starts over at the first page of
        // ten plus the footer.
        Jobs.drag(swipe, 4000);
        Jobs.drag(swipe, 600);
        assertEquals(11, list.getAdapter().getItemCount());
    }
}
