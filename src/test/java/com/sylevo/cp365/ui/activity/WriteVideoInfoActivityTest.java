/*
 * Tests the booking form for a counsellor's video or voice consultation, started with the extras
 * that booking builds. It checks the price line and the duration, which steps in five-minute
 * units, along with the total amount. It also checks that the agreement checkbox and a login are
 * both required before paying, and the amounts the payment screen shows. The first two tests log
 * in before building the activity; the third stays logged out to reach the login path.
 */
package com.sylevo.cp365.ui.activity;

import static com.sylevo.cp365.ui.activity.AKeyTalkActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sylevo.cp365.Jobs;
import com.sylevo.cp365.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class WriteVideoInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        Jobs.startServer();
    }

    /** The extras PersonalInfoActivity sends for 林静 (video 30, voice 20 per 5 minutes). */
    static Intent booking(String serviceMode, String price) {
        // price is charged per purtime step of 5 minutes, so the amount shown is steps × price.
        return new Intent(RuntimeEnvironment.getApplication(), WriteVideoInfoActivity.class).putExtra("headpic", "")
                .putExtra("counselorname", "林静").putExtra("counselorid", "20001").putExtra("counselortype", "国家二级心理咨询师")
                .putExtra("counselortypeId", "84").putExtra("price", price).putExtra("purtime", "5").putExtra("serviceMode", serviceMode);
    }

    /** Job: a video booking one step longer than the first, then the order to pay. */
    @Test
    public void bookingAVideoConsultationOpensPayment() throws Exception {
        Jobs.logIn();
        WriteVideoInfoActivity book = Robolectric.buildActivity(WriteVideoInfoActivity.class, booking("1", "30")).setup().get();
        assertEquals("￥30/5分钟", text(book, R.id.writevideo_pricetv));
        // One tap of add moves from 5 to 10 minutes: 2 steps × 30 = 60.
        Jobs.click(book, R.id.payment_time_add_tv);
        assertEquals("10", text(book, R.id.payment_time_show_tv));
        assertEquals("60元", text(book, R.id.service_amount_tv));
        Jobs.click(book, R.id.payment_btn);
        OrderPaymentActivity pay = Jobs.next(book, OrderPaymentActivity.class);
        assertEquals("视频咨询", pay.mActionBarToolbarTitletv.getText().toString());
        // The payment screen shows the same amount with two decimals.
        assertEquals("￥60.00", text(pay, R.id.orderpayment_tv_money));
    }

    /** Paying needs the agreement ticked; a comma locale still hands payment a readable amount. */
    @Test
    public void payingNeedsTheAgreementAndItsAmountReadsInAnyLocale() throws Exception {
        Jobs.logIn();
        WriteVideoInfoActivity book = Robolectric.buildActivity(WriteVideoInfoActivity.class, booking("1", "30")).setup().get();
        // Clears activities started during setup, so the null check below sees only what the pay
        // button starts.
        shadowOf(book).clearNextStartedActivities();
        // The agreement starts ticked and this tap unticks it, so paying is refused with a toast
        // and no screen starts.
        Jobs.click(book, R.id.writeinfo_cb_protocal);
        Jobs.click(book, R.id.payment_btn);
        assertEquals("请同意使用协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(book).getNextStartedActivity());

        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma. The amount handed to payment must still
        // be read correctly there, and payment shows an actual amount of ￥20.00 against the 30
        // price.
        Locale.setDefault(Locale.GERMANY);
        try {
            Jobs.click(book, R.id.writeinfo_cb_protocal);
            Jobs.click(book, R.id.payment_btn);
            OrderPaymentActivity pay = Jobs.next(book, OrderPaymentActivity.class);
            Jobs.settle();
            assertEquals("voucher", "￥20.00", text(pay, R.id.orderpayment_actual_money));
        } finally {
            // Restored in finally, so later tests run in the original locale even if an assertion
            // fails.
            Locale.setDefault(locale);
        }
    }

    /** A voice booking stays at one step at least and steps back down; logged out, paying asks for a login. */
    @Test
    public void voiceDurationKeepsOneStepAndPayingNeedsALogin() throws Exception {
        // Voice mode with a price written as "20.0", and no login.
        WriteVideoInfoActivity book = Robolectric.buildActivity(WriteVideoInfoActivity.class, booking("0", "20.0")).setup().get();
        // At 5 minutes, stepping down is refused with a toast about the five-minute minimum.
        Jobs.click(book, R.id.payment_time_reduce_tv);
        assertEquals("最短语音时间为5分钟", ShadowToast.getTextOfLatestToast());
        Jobs.click(book, R.id.payment_time_add_tv);
        Jobs.click(book, R.id.payment_time_add_tv);
        // 5 → 10 → 15 → 10 minutes, so 2 steps × 20 = 40.
        Jobs.click(book, R.id.payment_time_reduce_tv);
        assertEquals("10", text(book, R.id.payment_time_show_tv));
        assertEquals("40元", text(book, R.id.service_amount_tv));
        Jobs.click(book, R.id.payment_btn);
        // Logged out, the pay button opens LoginActivity instead of payment.
        Jobs.next(book, LoginActivity.class);
    }
}
