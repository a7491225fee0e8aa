/*
 * Tests the system message list for the logged-in demo user against the test server. It checks
 * that rows show their type and an unread dot, and that a tap opens a detail screen or a web page
 * depending on the message type. It also checks that opening a message marks it read on the
 * server, that dragging past the end loads more, and that a delete reaches the server only on a
 * refresh or when the screen is left. onServer reads the server's copy directly. row maps a
 * message id to the recycler child at the same index in the activity's messages list.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.sylevo.cp365.Jobs;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.exclution.MessageData;
import com.sylevo.cp365.network.AppClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest {

    @Before
    public void setUp() throws Exception {
        Jobs.startServer();
        Jobs.logIn();
    }

    /** The demo user's message with this id as the server holds it, or null. */
    private static MessageData.DataEntity onServer(String id) {
        // Asks for one page of 50, so a single request covers the messages these tests look up.
        // The first message with a matching id is returned.
        for (MessageData.DataEntity m : AppClient.getInstance().getMessageList("10001", "1", "50").toBlocking().single().getData()) {
            if (m.getMsg_id().equals(id)) {
                return m;
            }
        }
        return null;
    }

    private static View row(SystemMessageActivity list, String id) {
        for (int i = 0; i < list.messages.size(); i++) {
            if (list.messages.get(i).getMsg_id().equals(id)) {
                // Assumes adapter position i is child i, which holds while the list is unscrolled
                // and its rows are attached from the top.
                return list.mrecyclerView.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void messagesOpenByTheirTypeAndAreMarkedRead() throws Exception {
        SystemMessageActivity list = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        Jobs.settle();
        assertEquals(11, list.mrecyclerView.getChildCount()); // ten messages and the load-more footer
        View welcome = row(list, "901");
        assertEquals("欢迎使用", ((TextView) welcome.findViewById(R.id.message_item_type)).getText().toString());
        // Message 901 starts unread, so its red dot shows.
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.reddot).getVisibility());

        welcome.findViewById(R.id.layout_content).performClick();
        Jobs.settle();
        MessageDetailActivity detail = Jobs.next(list, MessageDetailActivity.class);
        Jobs.settle();
        assertEquals("欢迎使用", detail.titleTv.getText().toString());
        assertEquals("2016-05-01 10:00:00", detail.timeTv.getText().toString());
        assertEquals("首次咨询可使用账户中的代金券。", detail.contentTv.getText().toString());
        // After the detail screen opens, the server holds status "1" for message 901, showing that
        // viewing marked it read.
        assertEquals("1", onServer("901").getSTATUS());

        row(list, "809").findViewById(R.id.layout_content).performClick();
        Jobs.settle();
        // This message's type opens a web page instead of the detail screen, and its address
        // travels in the h5_url extra.
        assertEquals("http://h5.healthcare.example/page/weekly.jsp", shadowOf(list).getNextStartedActivity().getStringExtra("h5_url"));
    }

    @Test
    public void moreLoadAtTheEndAndDeletesReachTheServerOnRefreshOrLeave() throws Exception {
        ActivityController<SystemMessageActivity> screen = Robolectric.buildActivity(SystemMessageActivity.class).setup();
        SystemMessageActivity list = screen.get();
        Jobs.settle();
        // A drag of -3000 pulls the list past its end and loads more: the list goes from ten to
        // eleven messages, with 801 last.
        Jobs.drag(list.mSwipeRefreshLayout, -3000);
        assertEquals(11, list.messages.size());
        assertEquals("801", list.messages.get(10).getMsg_id());
        // Message 901 has no delete button. The next step deletes 902, which does have one.
        assertEquals(View.GONE, row(list, "901").findViewById(R.id.tv_delete).getVisibility());

        // Deleting 902 removes it from the list at once, but the server still holds it afterwards.
        row(list, "902").findViewById(R.id.tv_delete).performClick();
        Jobs.settle();
        assertEquals(10, list.messages.size());
        assertNotNull(onServer("902"));
        // Dragging back to the top and then pulling down again refreshes the list. Only after that
        // is 902 gone from the server.
        Jobs.drag(list.mSwipeRefreshLayout, 3000);
        Jobs.drag(list.mSwipeRefreshLayout, 1000);
        assertNull(onServer("902"));

        row(list, "808").findViewById(R.id.tv_delete).performClick();
        // Leaving the screen through pause, stop and destroy also sends the delete of 808, with no
        // refresh.
        screen.pause().stop().destroy();
        Jobs.settle();
        assertNull(onServer("808"));
    }
}
