/*
 * Checks the message centre screen against the server Jobs starts, with chats seeded by uploading
 * chat records through AppClient. The tests open the screen after Jobs.logIn as one user or
 * another, read the rows of its RecyclerView, and post a NoticeMessageRefreshEvent on the default
 * EventBus to make an open screen reload. They cover unread counts, opening a chat, the system
 * message entry, the empty case, paging past ten chats, and a reload that comes back empty.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sylevo.cp365.Jobs;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AuthCodeData;
import com.sylevo.cp365.events.NoticeMessageRefreshEvent;
import com.sylevo.cp365.network.AppClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    @Before
    public void setUp() throws Exception {
        Jobs.startServer();
    }

    /** A chat message from fromUserId to toUserId, recorded as the sender's IM client records it. */
    static void chat(String fromUserId, String toUserId) {
        // toBlocking().single() waits for the upload's one result, so the chat exists on the
        // server before any screen is opened.
        AppClient.getInstance().uploadChatMessage("", fromUserId, toUserId, "doctor", "您好", "1").toBlocking().single();
    }

    /**
     * Reads a TextView inside a row; the id must belong to a TextView in that row or the cast
     * fails.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void chatsShowWithUnreadAndATapOpensTheChatAndReadsIt() throws Exception {
        Jobs.logIn();
        chat("20001", "10001");
        // Two messages from the same sender give one row whose unread badge reads 2.
        chat("20001", "10001");
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        Jobs.settle();
        // The system notice line shows its latest text, with its marker visible.
        assertEquals("新增焦虑自评与内外向测试，欢迎体验。", centre.contentTv.getText().toString());
        assertEquals(View.VISIBLE, centre.noticeImg.getVisibility());
        View row = centre.mRecyclerView.getChildAt(0);
        assertEquals("林静", text(row, R.id.messagecenter_title_tv));
        assertEquals("[文本消息]", text(row, R.id.messagecenter_content_tv));
        assertEquals("2", text(row, R.id.messagecenter_notice_tv));

        // The tap opens the chat with that sender; the started intent carries the sender's id as
        // the targetId query parameter of its data URI.
        row.performClick();
        Jobs.settle();
        Intent chat = shadowOf(centre).getNextStartedActivity();
        assertEquals("20001", chat.getData().getQueryParameter("targetId"));
        // Posting the refresh event reloads the list, and with the chat now read the badge is
        // hidden.
        EventBus.getDefault().post(new NoticeMessageRefreshEvent());
        Jobs.settle();
        assertEquals(View.GONE, centre.mRecyclerView.getChildAt(0).findViewById(R.id.messagecenter_notice_tv).getVisibility());

        // The system message entry opens SystemMessageActivity.
        Jobs.click(centre, R.id.system_message_ll);
        Jobs.next(centre, SystemMessageActivity.class);

        // A message the other way, then reopening the screen as 13900000001, puts the sender of
        // that message in the first row of that account's centre.
        chat("10001", "20001");
        Jobs.logIn("13900000001");
        centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        Jobs.settle();
        assertEquals("小安", text(centre.mRecyclerView.getChildAt(0), R.id.messagecenter_title_tv));
    }

    @Test
    public void emptyCentreSaysSoAndLongListsPage() throws Exception {
        Jobs.logIn("13900000003");
        Robolectric.buildActivity(MessageCenterActivity.class).setup();
        Jobs.settle();
        // With no chats for this user the screen shows a toast instead of rows.
        assertEquals("暂无消息!", ShadowToast.getTextOfLatestToast());

        Jobs.logIn();
        chat("20001", "10001");
        chat("20002", "10001");
        chat("20003", "10001");
        AppClient client = AppClient.getInstance();
        // Eight freshly registered users on phones 13700000000 to 13700000007 each send one chat,
        // so with the three above there are eleven senders.
        for (int i = 0; i < 8; i++) {
            String phone = "1370000000" + i;
            AuthCodeData code = client.getAuthCode(phone, "0", "0").toBlocking().single();
            chat(client.register(phone, "abc123", code.getAuth_code(), code.getCodeid(), "", "1").toBlocking().single().getUser().getUserId(), "10001");
        }
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        Jobs.settle();
        assertEquals(11, centre.mRecyclerView.getChildCount()); // ten chats and the load-more footer
        // A drag of 2000 up scrolls to the footer and loads the second page, which holds the one
        // remaining chat: 10 + 1 = 11.
        Jobs.drag(centre.mSwipeRefreshLayout, -2000);
        assertEquals(11, centre.messages.size());
        // Index 10 holds the first chat made, so the list runs from newest to oldest.
        assertEquals("20001", centre.messages.get(10).getDOCTOR_ID());
        Jobs.logIn("13900000004"); // the server has no chats for the screen's user now
        EventBus.getDefault().post(new NoticeMessageRefreshEvent());
        Jobs.settle();
        assertEquals(0, centre.messages.size());
    }
}
