/*
 * Drives the talk booking flow through Robolectric-built activities against the server that
 * Jobs.startServer starts before each test. The flow runs from the counsellor list on
 * AKeyTalkActivity, through the minutes and amount on WriteInfoActivity, to the price on
 * OrderPaymentActivity. Each test either builds a screen directly or follows the intent the
 * previous screen started, using Jobs.next. Jobs.settle runs after setup or payment steps, before
 * the test reads values that come back from the server. The refresh test repoints AppClient at
 * other base URLs to get a failure code or an unreachable host, and keeps the address from
 * startServer so it can switch back.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.sylevo.cp365.Jobs;
import com.sylevo.cp365.R;
import com.sylevo.cp365.network.AppClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AKeyTalkActivityTest {

    @Before
    public void setUp() throws Exception {
        Jobs.startServer();
    }

    /**
     * Casts the view with this id to TextView and returns its current text as a String; a view
     * that is not a TextView fails the cast, and an id absent from the layout gives a
     * NullPointerException.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Job: the online counsellors and the talk price, the form one step longer, the order to pay. */
    @Test
    public void aKeyTalkBooksATalkAndOpensPayment() throws Exception {
        // The login comes before the screen opens so the tap on akeytalk_ll reaches the form; the
        // last test shows the same tap without a login leading to LoginActivity instead.
        Jobs.logIn();
        AKeyTalkActivity talk = Robolectric.buildActivity(AKeyTalkActivity.class).setup().get();
        Jobs.settle();
        assertEquals("49元/20分钟", text(talk, R.id.akeytalk_init_price));
        assertNotNull(Jobs.withText(talk.mRecyclerView, "林静"));
        assertNull("offline", Jobs.withText(talk.mRecyclerView, "陈晓"));

        Jobs.click(talk, R.id.akeytalk_ll);
        WriteInfoActivity info = Jobs.next(talk, WriteInfoActivity.class);
        Jobs.click(info, R.id.payment_time_add_tv);
        // One tap on add moves 20 to 25 minutes, and the amount goes from 49 to 59, the same 10
        // per 5-minute step the last test traces up to 120 minutes.
        assertEquals("25", text(info, R.id.payment_time_show_tv));
        assertEquals("59元", text(info, R.id.service_amount_tv));
        Jobs.click(info, R.id.payment_btn);
        OrderPaymentActivity pay = Jobs.next(info, OrderPaymentActivity.class);
        Jobs.settle();
        assertEquals("￥59.00", text(pay, R.id.orderpayment_tv_money));
        // The actual amount sits 15.00 below the 59.00 order amount.
        assertEquals("talk-only voucher", "￥44.00", text(pay, R.id.orderpayment_actual_money));
    }

    /** Scrolling to the end appends the next page of online counsellors; a short page ends load-more. */
    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        AKeyTalkActivity talk = Robolectric.buildActivity(AKeyTalkActivity.class).setup().get();
        Jobs.settle();
        assertEquals("header, 10 and footer", 12, talk.mRecyclerView.getAdapter().getItemCount());
        // A negative drag of 4000 pulls the list to its end; the count rising from 12 to 13 means
        // one row was appended behind the first ten.
        Jobs.drag(talk.mSwipeRefreshLayout, -4000);
        assertEquals(13, talk.mRecyclerView.getAdapter().getItemCount());
        assertNotNull(Jobs.withText(talk.mRecyclerView, "何蕾"));
        // The number of dialogs shown so far is the test's measure of loads started; an unchanged
        // count after the second drag to the end means no further page is requested.
        int loads = ShadowDialog.getShownDialogs().size();
        Jobs.drag(talk.mSwipeRefreshLayout, -4000);
        assertEquals(loads, ShadowDialog.getShownDialogs().size());
    }

    /** A refresh answered by a failure code, or failing on the network, takes the rows it replaced off the screen. */
    @Test
    public void aFailedRefreshEmptiesTheShownList() throws Exception {
        // The address is kept so the client can be pointed back at the working server after the
        // failure case.
        String server = Jobs.startServer();
        AKeyTalkActivity talk = Robolectric.buildActivity(AKeyTalkActivity.class).setup().get();
        Jobs.settle();
        assertNotNull(Jobs.withText(talk.mRecyclerView, "林静"));
        // From here the refresh gets a body with code 0500 and a message, and the toast must carry
        // that message.
        AppClient.setBaseUrl(Jobs.answering("{\"code\":\"0500\",\"message\":\"系统繁忙\"}"));
        // A positive drag of 600 pulls the swipe layout down, which starts a refresh of the first
        // page.
        Jobs.drag(talk.mSwipeRefreshLayout, 600);
        assertEquals("系统繁忙", ShadowToast.getTextOfLatestToast());
        assertNull(Jobs.withText(talk.mRecyclerView, "林静"));
        // The header row outlives the emptied list, so only the counsellor rows are removed.
        assertNotNull("header", Jobs.withText(talk.mRecyclerView, "系统将自动为您匹配最合适的医生"));

        AppClient.setBaseUrl(server);
        Jobs.drag(talk.mSwipeRefreshLayout, 600);
        assertNotNull(Jobs.withText(talk.mRecyclerView, "林静"));
        // The third case: after a good refresh repopulates the list, a host that cannot be reached
        // must empty it again.
        AppClient.setBaseUrl(Jobs.unreachable());
        Jobs.drag(talk.mSwipeRefreshLayout, 600);
        assertNull(Jobs.withText(talk.mRecyclerView, "林静"));
    }

    /** The form opened logged out orders for the user who logs in at pay, only with the agreement ticked. */
    @Test
    public void talkFormPaysForTheUserLoggedInAtPayWithTheAgreementTicked() throws Exception {
        // Built directly, while nobody is logged in, with the same four extras the minutes test
        // uses.
        WriteInfoActivity info = Robolectric.buildActivity(WriteInfoActivity.class,
                WriteInfoActivity.newIntent(RuntimeEnvironment.getApplication(), "20", "49", "5", "10")).setup().get();
        // Paying while logged out leads to LoginActivity; the login then happens through
        // Jobs.logIn, and the form stays the same instance.
        Jobs.click(info, R.id.payment_btn);
        Jobs.next(info, LoginActivity.class);
        Jobs.logIn();
        // Clearing the started-activity queue makes the later null check see only what the refused
        // tap starts.
        shadowOf(info).clearNextStartedActivities();
        // The agreement box starts ticked, so this first click unticks it and the pay tap after it
        // is refused with a toast.
        Jobs.click(info, R.id.writeinfo_cb_protocal);
        Jobs.click(info, R.id.payment_btn);
        assertEquals("请同意使用协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(info).getNextStartedActivity());
        Jobs.click(info, R.id.writeinfo_cb_protocal);
        Jobs.click(info, R.id.payment_btn);
        OrderPaymentActivity pay = Jobs.next(info, OrderPaymentActivity.class);
        Jobs.settle();
        Jobs.click(pay, R.id.paynow);
        // Payment is completed with the confirm step from OrderPaymentActivityTest.
        OrderPaymentActivityTest.confirm();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    /** Next needs a login; minutes keep between 20 and 120 in 5-minute steps and the server takes the 120-minute price. */
    @Test
    public void talkMinutesStepBetweenTheFloorAndTwoHours() throws Exception {
        // No login here, so the tap on akeytalk_ll must open LoginActivity with a toast rather
        // than the form.
        AKeyTalkActivity talk = Robolectric.buildActivity(AKeyTalkActivity.class).setup().get();
        Jobs.settle();
        Jobs.click(talk, R.id.akeytalk_ll);
        Jobs.next(talk, LoginActivity.class);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        Jobs.logIn();
        WriteInfoActivity info = Robolectric.buildActivity(WriteInfoActivity.class,
                WriteInfoActivity.newIntent(talk, "20", "49", "5", "10")).setup().get();
        // Reducing at the 20-minute floor only toasts; the amount stays at 49.
        Jobs.click(info, R.id.payment_time_reduce_tv);
        assertEquals("最短倾诉时间为20分钟", ShadowToast.getTextOfLatestToast());
        assertEquals("49元", text(info, R.id.service_amount_tv));
        // Twenty taps take 20 minutes to 120 ((120 − 20) / 5), and the 21st hits the ceiling and
        // toasts; the main looper is idled after each click so work posted by the click runs
        // before the next one.
        for (int i = 0; i < 21; i++) {
            info.findViewById(R.id.payment_time_add_tv).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("最长倾诉时间为120分钟", ShadowToast.getTextOfLatestToast());
        assertEquals("120", text(info, R.id.payment_time_show_tv));
        // 249 = 49 + 20 steps × 10.
        assertEquals("249元", text(info, R.id.service_amount_tv));
        Jobs.click(info, R.id.payment_time_reduce_tv);
        // One step down gives 115 minutes and 249 − 10 = 239.
        assertEquals("239元", text(info, R.id.service_amount_tv));
        Jobs.click(info, R.id.payment_btn);
        // The payment screen receives the amount without a unit in the payString extra.
        assertEquals("239", Jobs.next(info, OrderPaymentActivity.class).getIntent().getStringExtra("payString"));
    }
}
