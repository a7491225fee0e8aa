/*
 * Tests the voucher list both as a picker opened for a result from the payment screen and as a
 * plain list built from newIntent. The picking test builds a new MyCouponsActivity from the exact
 * intent the payment screen started. It then passes that activity's result code and intent back
 * through receiveResult, so the payment screen gets the choice as it would on a real return.
 * tapRow taps a row by its text; paging and the empty case use other logged-in users.
 */
package com.sylevo.cp365.ui.activity;

import static com.sylevo.cp365.ui.activity.AKeyTalkActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sylevo.cp365.Jobs;
import com.sylevo.cp365.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCouponsActivityTest {

    @Before
    public void setUp() throws Exception {
        Jobs.startServer();
    }

    /** Taps the list row that shows the text. */
    static void tapRow(Activity activity, String text) throws InterruptedException {
        // Finds a view under the window showing the text; the assertion names the text when
        // nothing matches.
        View view = Jobs.withText(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        // Climbs to the ancestor whose parent is the RecyclerView, which is the whole row, so the
        // click reaches the row's own listener and not an inner text view; the text must sit
        // inside a RecyclerView row.
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        Jobs.settle();
    }

    /** Job: from the payment screen, pick the 10 yuan voucher instead of the default and pay with it. */
    @Test
    public void pickingAVoucherForThePayment() throws Exception {
        Jobs.logIn();
        OrderPaymentActivity pay = OrderPaymentActivityTest.open(Jobs.book("20001", "1", 10, "60"), "60.00", "video");
        Jobs.click(pay, R.id.orderpayment_coupons_ll);
        // The intent started for a result is reused to build the picker, so the picker gets the
        // same extras the payment screen sent.
        Intent request = shadowOf(pay).getNextStartedActivityForResult().intent;
        MyCouponsActivity coupons = Robolectric.buildActivity(MyCouponsActivity.class, request).setup().get();
        Jobs.settle();
        // In picking mode the OK button shows; the 15.00 voucher is listed as well, but the 10.00
        // one is tapped.
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.coupons_mg_btn).getVisibility());
        assertNotNull(Jobs.withText(coupons.mRecyclerview, "15.00"));
        tapRow(coupons, "10.00");
        Jobs.click(coupons, R.id.coupons_mg_btn);
        Intent picked = shadowOf(coupons).getResultIntent();
        // The picked voucher comes back as its id in the voucherid extra.
        assertEquals("501", picked.getStringExtra("voucherid"));

        shadowOf(pay).receiveResult(request, shadowOf(coupons).getResultCode(), picked);
        // 60 less the 10 picked leaves 50, in place of the 40 the best voucher gave; paying 50
        // from the 200 balance leaves 150.
        assertEquals("已优惠10元", text(pay, R.id.orderpayment_getcoupons_tv));
        assertEquals("￥50.00", text(pay, R.id.orderpayment_actual_money));
        Jobs.click(pay, R.id.paynow);
        OrderPaymentActivityTest.confirm();
        assertEquals("150.00", OrderPaymentActivityTest.balance());
    }

    /** Scrolling to the end appends the next vouchers; a page past the last one ends load-more. */
    @Test
    public void scrollingToTheEndLoadsMoreVouchers() throws Exception {
        Jobs.logIn("13900000002");
        MyCouponsActivity coupons = Robolectric.buildActivity(MyCouponsActivity.class,
                MyCouponsActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication(), "0", "", "", "", "", "", "", "", "")).setup().get();
        Jobs.settle();
        assertEquals(11, coupons.mRecyclerview.getAdapter().getItemCount()); // ten and the footer
        // The first drag to the end loads the eleventh voucher.
        Jobs.drag(coupons.mRecyclerview, -4000);
        assertNotNull(Jobs.withText(coupons.mRecyclerview, "11.00"));
        Jobs.drag(coupons.mRecyclerview, -4000);
        // Counting the dialogs shown after the second drag lets the third drag show that no
        // further load starts.
        int loads = org.robolectric.shadows.ShadowDialog.getShownDialogs().size();
        Jobs.drag(coupons.mRecyclerview, -4000);
        assertEquals(loads, org.robolectric.shadows.ShadowDialog.getShownDialogs().size());
        // Eleven vouchers plus the footer.
        assertEquals(12, coupons.mRecyclerview.getAdapter().getItemCount());
    }

    /** A user without vouchers sees the empty view, and outside picking there is no OK button. */
    @Test
    public void noVouchersShowTheEmptyView() throws Exception {
        Jobs.logIn("13900000001");
        MyCouponsActivity coupons = Robolectric.buildActivity(MyCouponsActivity.class,
                MyCouponsActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication(), "0", "", "", "", "", "", "", "", "")).setup().get();
        Jobs.settle();
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.mycoupons_notickets).getVisibility());
        assertEquals(View.GONE, coupons.findViewById(R.id.coupons_mg_btn).getVisibility());
    }
}
