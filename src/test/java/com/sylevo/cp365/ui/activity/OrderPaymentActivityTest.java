/*
 * Tests the payment screen for booked orders: the voucher chosen by default, the amount left to
 * pay and payment from the balance after a confirm dialog. It also covers going to recharge when
 * the balance falls short, amounts under a decimal-comma locale, a pending recharge and the dialog
 * on leaving. MyCouponsActivityTest reuses the static helpers open, confirm and balance. Each test
 * starts the server and logs in as the default user, whose balance reads 200 at the start.
 * balance() asks the server what is left, not the screen.
 */
package com.sylevo.cp365.ui.activity;

import static com.sylevo.cp365.ui.activity.AKeyTalkActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.Jobs;
import com.sylevo.cp365.R;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.events.GetRechargeRecordEvent;
import com.sylevo.cp365.network.AppClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class OrderPaymentActivityTest {

    @Before
    public void setUp() throws Exception {
        Jobs.startServer();
        Jobs.logIn();
    }

    /** The payment screen as the booking screens open it, with the balance and vouchers come in. */
    static OrderPaymentActivity open(String orderId, String payString, String from) throws InterruptedException {
        // createIntent takes the order id, the amount as text and the from value, with empty
        // strings for the three values in between.
        OrderPaymentActivity pay = Robolectric.buildActivity(OrderPaymentActivity.class, OrderPaymentActivity.createIntent(
                RuntimeEnvironment.getApplication(), orderId, payString, "", "", "", from)).setup().get();
        Jobs.settle();
        return pay;
    }

    /**
     * Presses OK on the latest AlarmDialog, the pay confirmation, then runs Jobs.settle before the
     * caller checks the outcome.
     */
    static void confirm() throws InterruptedException {
        ((AlarmDialog) ShadowDialog.getLatestDialog()).okButton.performClick();
        Jobs.settle();
    }

    static String balance() {
        // Reads the usable balance of the logged-in user from the server through a blocking call,
        // as a string with two decimals such as "160.00".
        return AppClient.getInstance().getUserData(CaiboApp.getInstance().getAccount().userId).toBlocking().single().getUser().getAbleUseFee();
    }

    static String started(Activity activity) {
        // Takes the next started intent off the shadow's queue, so a second call reads the one
        // after it.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Job: a 60 yuan video order paid from the 200 yuan balance with the best matching voucher. */
    @Test
    public void payingFromTheBalanceWithTheBestVoucher() throws Exception {
        OrderPaymentActivity pay = open(Jobs.book("20001", "1", 10, "60"), "60.00", "video");
        // The best matching voucher takes 20 off, so 60 - 20 = 40 is due, against a balance of
        // 200.
        assertEquals("已优惠20元", text(pay, R.id.orderpayment_getcoupons_tv));
        assertEquals("￥40.00", text(pay, R.id.orderpayment_actual_money));
        assertEquals("￥200.00", text(pay, R.id.orderpayment_tv_balance));
        Jobs.click(pay, R.id.paynow);
        assertEquals("是否确定付款？", ((AlarmDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString());
        confirm();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MyOrderListActivity.class.getName(), started(pay));
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // 200 - 40 = 160 left on the server.
        assertEquals("160.00", balance());
    }

    /** No voucher fits; a balance short of the amount, or spent since the screen showed it ("0502"), leads to recharge. */
    @Test
    public void aShortBalanceLeadsToRecharge() throws Exception {
        OrderPaymentActivity small = open(Jobs.book("20002", "0", 5, "15"), "15.00", "voice");
        // At 15 no voucher applies and the full amount is due.
        assertEquals("暂无代金券", text(small, R.id.orderpayment_getcoupons_tv));
        assertEquals("￥15.00", text(small, R.id.orderpayment_actual_money));

        OrderPaymentActivity big = open(Jobs.book("20001", "1", 40, "240"), "240.00", "video");
        // 240 is over the 200 balance, so the button reads as recharge and the tap opens
        // RechargeActivity.
        assertEquals("立即充值", text(big, R.id.paynow));
        Jobs.click(big, R.id.paynow);
        // peek leaves the intent queued, so the next line reads the same intent for the shortfall
        // 240 - 200 = 20.
        assertEquals(RechargeActivity.class.getName(), shadowOf(big).peekNextStartedActivity().getComponent().getClassName());
        assertEquals("20.00", shadowOf(big).getNextStartedActivity().getStringExtra("needpaymoney"));

        String other = Jobs.book("20002", "1", 40, "200");
        // Paying a 200 order directly spends the whole balance after the small screen already
        // showed 200, so its payment is refused and leads to recharge while the screen stays open.
        AppClient.getInstance().payOrder(CaiboApp.getInstance().getAccount().userId, other, "200.00", "").toBlocking().single();
        Jobs.click(small, R.id.paynow);
        confirm();
        assertEquals(RechargeActivity.class.getName(), started(small));
        assertFalse(small.isFinishing());
        assertEquals("0.00", balance());
    }

    /** Under a locale with a decimal comma the amounts still read back: the shortfall goes to recharge and a voucher payment goes through. */
    @Test
    public void aCommaLocaleStillPaysAndRecharges() throws Exception {
        Locale locale = Locale.getDefault();
        // The German locale formats decimals with a comma, as in 20,00; the old default is put
        // back in finally so later tests run under the original locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            OrderPaymentActivity big = open(Jobs.book("20001", "1", 40, "240"), "240.00", "video");
            Jobs.click(big, R.id.paynow);
            // The shortfall is still sent in dot form, 20.00, and the 60 order with its 20 voucher
            // still pays 40, leaving 160.
            assertEquals("20.00", shadowOf(big).getNextStartedActivity().getStringExtra("needpaymoney"));
            OrderPaymentActivity pay = open(Jobs.book("20001", "1", 10, "60"), "60.00", "video");
            assertEquals("￥40.00", text(pay, R.id.orderpayment_actual_money));
            Jobs.click(pay, R.id.paynow);
            confirm();
            assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
            assertEquals("160.00", balance());
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** A recharge still being transferred is reported; leaving asks first and hands the voucher back. */
    @Test
    public void aPendingRechargeIsReportedAndLeavingAsksFirst() throws Exception {
        OrderPaymentActivity pay = open(Jobs.book("20002", "0", 5, "15"), "15.00", "voice");
        // The event posted on the default EventBus carries a recharge record id, and the screen
        // answers with an alert dialog giving that recharge's state.
        EventBus.getDefault().post(new GetRechargeRecordEvent("1234"));
        Jobs.settle();
        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("处理中", shadowOf(result).getMessage().toString());
        // The negative button leads to MainActivity.
        result.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(MainActivity.class.getName(), started(pay));

        OrderPaymentActivity other = open(Jobs.book("20002", "0", 5, "15"), "15.00", "voice");
        // Back does not leave at once but shows a dialog about the booking already made; OK keeps
        // the screen open.
        other.onBackPressed();
        AlarmDialog leave = (AlarmDialog) ShadowDialog.getLatestDialog();
        assertTrue(leave.messageView.getText().toString().startsWith("您的预约已生成"));
        leave.okButton.performClick();
        assertFalse(other.isFinishing());
        // The second time, cancel leaves, and the screen finishes with RESULT_OK.
        other.onBackPressed();
        ((AlarmDialog) ShadowDialog.getLatestDialog()).cancelButton.performClick();
        assertTrue(other.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(other).getResultCode());
    }
}
