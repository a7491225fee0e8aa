/*
 * Covers the screen between a paid order and its voice call, from both the booking user's side and
 * the counsellor's side. setUp books and pays a ten-minute voice order with counsellor 20001 and
 * keeps its id. connect opens that order through the MyOrderListActivityTest helpers and taps its
 * button to reach this screen. finished asks the server whether the order now appears in the list
 * read with the finished filter. The tests check the call intent handed to the call kit and how
 * each side ends the service.
 */
package com.sylevo.cp365.ui.activity;

import static com.sylevo.cp365.ui.activity.MyOrderListActivityTest.button;
import static com.sylevo.cp365.ui.activity.MyOrderListActivityTest.page;
import static com.sylevo.cp365.ui.activity.MyOrderListActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.Jobs;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.PsyOrderListData;
import com.sylevo.cp365.events.ChangeRemainTimeEvent;
import com.sylevo.cp365.network.AppClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.greenrobot.event.EventBus;
import io.rong.callkit.RongCallKit;
import io.rong.imkit.RongIM;

@RunWith(RobolectricTestRunner.class)
public class TalkConnectTransitionActivityTest {
    private String order;

    /** The demo user books 10 minutes of voice with 林静 and pays for it. */
    @Before
    public void setUp() throws Exception {
        Jobs.startServer();
        Jobs.logIn();
        // The returned order id is kept in a field, so connect and finished look up the same
        // order.
        order = Jobs.book("20001", "0", 10, "40");
        // Pays with the logged-in account's id and blocks until the server answers, so connect
        // sees the order with its full ten minutes remaining.
        AppClient.getInstance().payOrder(CaiboApp.getInstance().getAccount().userId, order, "40.00", "").toBlocking().single();
    }

    /** 连接 on the running order in my orders, as the given side. */
    private TalkConnectTransitionActivity connect(String userType) throws InterruptedException {
        // userType picks the side: the tests pass "2" for the booking user and "1" for the
        // counsellor.
        MyOrderListActivity list = MyOrderListActivityTest.open(userType);
        View row = row(page(list, 0), order);
        // Before connecting, the row shows all ten minutes left.
        assertEquals("0 剩余10分00秒", ((TextView) row.findViewById(R.id.item_my_order_time_remain_tv)).getText().toString());
        button(row).performClick();
        return Jobs.next(list, TalkConnectTransitionActivity.class);
    }

    private static boolean finished(String userId, String userType, String orderId) {
        // Searches only the first page of ten orders with the status filter "3" for the given user
        // and side. An order beyond that page would read as not finished.
        for (PsyOrderListData.DataEntity o : AppClient.getInstance().getPsyOrderList("1", "10", userId, "3", "", userType)
                .toBlocking().single().getData()) {
            if (o.getOrderId().equals(orderId)) {
                return true;
            }
        }
        return false;
    }

    /** Job: after the IM connection dropped, a call reconnects first, then calls the counsellor; the user then finishes the service. */
    @Test
    public void callingReconnectsThenFinishingEndsTheService() throws Exception {
        TalkConnectTransitionActivity connect = connect("2");
        // Drops the IM connection first, so the call button has to reconnect before it starts the
        // call.
        RongIM.getInstance().disconnect();
        Jobs.click(connect, R.id.call_person_btn);
        // getNextStartedActivity hands back the call intent. It targets the counsellor 20001 with
        // audio media, matching the voice booking.
        Intent call = shadowOf(connect).getNextStartedActivity();
        assertEquals(RongCallKit.ACTION_SINGLE_CALL, call.getAction());
        assertEquals("20001", call.getStringExtra("targetId"));
        assertEquals("CALL_MEDIA_TYPE_AUDIO", call.getStringExtra("mediaType"));

        Jobs.click(connect, R.id.service_complete_btn);
        // OrderPaymentActivityTest.confirm answers the confirmation that follows the complete
        // button. Afterwards the screen is finishing and the server lists the order as finished
        // for the booking user.
        OrderPaymentActivityTest.confirm();
        assertTrue(connect.isFinishing());
        assertTrue(finished("10001", "2", order));
    }

    /** The counsellor's side calls the client and cannot complete; the call kit's end of time finishes the service. */
    @Test
    public void theCounsellorCallsTheClientAndTheEndOfTimeFinishes() throws Exception {
        // Logs in as the counsellor's account, so connect("1") opens the same order from that
        // side.
        Jobs.logIn("13900000001");
        TalkConnectTransitionActivity connect = connect("1");
        // The counsellor has no complete button on this screen.
        assertEquals(View.GONE, connect.findViewById(R.id.service_complete_btn).getVisibility());
        Jobs.click(connect, R.id.call_person_btn);
        // From this side the call targets the booking user 10001.
        assertEquals("10001", shadowOf(connect).getNextStartedActivity().getStringExtra("targetId"));

        // Posts the event type the call kit sends for a change in remaining time, with zero left.
        // The screen then hides its call button, and the server lists the order as finished for
        // the counsellor.
        EventBus.getDefault().post(new ChangeRemainTimeEvent(0, "4", "20001"));
        Jobs.settle();
        assertEquals(View.GONE, connect.findViewById(R.id.call_person_btn).getVisibility());
        assertTrue(finished("20001", "1", order));
    }
}
