/*
 * Robolectric tests run the recharge screen through each pay channel. A channel is chosen by its
 * row text, an amount is typed and the charge button is pressed. The outcome is read from the 支付结果
 * dialog, whose button is pressed before the test goes on. Alipay's outcome is set in advance with
 * PayTask.setNextResultStatus, and WeChat's through its entry activity's onResp. UnionPay's and
 * the web page's outcomes come from passing a result back with receiveResult. An order recharge
 * skips the dialog and posts a GetRechargeRecordEvent instead.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.sylevo.cp365.Jobs;
import com.sylevo.cp365.R;
import com.sylevo.cp365.events.GetRechargeRecordEvent;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.o2o.gooddoctor.demander.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.unionpay.uppay.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

/** Recharging the balance through each pay channel's hand-off. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {
    /**
     * Opened and settled after login before each test; the order test replaces it with a screen
     * built for an order.
     */
    private RechargeActivity screen;

    @Before
    public void openRecharge() throws Exception {
        Jobs.startServer();
        Jobs.logIn();
        screen = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        Jobs.settle();
    }

    private RecyclerView channels() {
        return (RecyclerView) screen.findViewById(R.id.include_recyclerview);
    }

    /** Taps the channel row with the given name. */
    private void choose(String name) throws InterruptedException {
        // Only searches rows that are laid out as children, which covers the five channels. It
        // fails with an AssertionError if no row has the name.
        RecyclerView list = channels();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.charge_tv)).getText().toString())) {
                list.getChildAt(i).performClick();
                Jobs.settle();
                return;
            }
        }
        throw new AssertionError("no channel " + name);
    }

    private void charge(String money) throws InterruptedException {
        Jobs.type(screen, R.id.charge_et_money, money);
        Jobs.click(screen, R.id.charge_btn_docharge);
    }

    /** The "支付结果" dialog's message; its button is pressed. */
    private String result() throws InterruptedException {
        // The pay-result dialog must be the latest alert; checking its title makes any other
        // dialog fail the test.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("支付结果", shadowOf(dialog).getTitle().toString());
        String message = shadowOf(dialog).getMessage().toString();
        // Pressing the negative button and settling lets any finish the screen does happen before
        // the caller asserts.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Jobs.settle();
        return message;
    }

    @Test
    public void rechargeThroughAlipayIsCancelledWithoutAlipay() throws Exception {
        // The balance comes from the server, and five channel rows are shown. Nothing is chosen
        // here, so the default channel pays, and with no status set in advance it reports a cancel
        // while the screen stays open.
        assertEquals("200.00 元", ((TextView) screen.findViewById(R.id.charge_tv_currentbalance)).getText().toString());
        assertEquals(5, channels().getChildCount());
        charge("50");
        assertEquals("用户中途取消", result());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void paidAlipayClosesTheScreen() throws Exception {
        // A 9000 status makes Alipay report success, and the screen closes once the dialog is
        // dismissed.
        PayTask.setNextResultStatus("9000");
        charge("50");
        assertEquals("支付成功", result());
        assertTrue(screen.isFinishing());
    }

    /** What the order's payment screen hears when a recharge for it is done. */
    public static class Heard {
        public GetRechargeRecordEvent event;

        public void onEvent(GetRechargeRecordEvent event) {
            this.event = event;
        }
    }

    /** A recharge for an order closes at once when paid and hands the recharge over to the order's payment. */
    @Test
    public void aPaidRechargeForAnOrderGoesBackToTheOrder() throws Exception {
        // With needpaymoney and orderId as extras, the button is pressed without typing an amount,
        // so the amount comes from the extra.
        screen = Robolectric.buildActivity(RechargeActivity.class,
                new Intent().putExtra("needpaymoney", "20.00").putExtra("orderId", "1001")).setup().get();
        Jobs.settle();
        Heard heard = new Heard();
        // Registered only around the click and unregistered before the asserts, because the
        // default bus is shared by the whole process.
        EventBus.getDefault().register(heard);
        PayTask.setNextResultStatus("9000");
        Jobs.click(screen, R.id.charge_btn_docharge);
        EventBus.getDefault().unregister(heard);
        // An order recharge shows no result dialog and simply closes the screen.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(screen.isFinishing());
        // The event passed on carries a non-empty userId.
        assertFalse(heard.event.userId.isEmpty());
    }

    @Test
    public void theAmountIsChecked() throws Exception {
        // A three-decimal amount is refused as no amount at all, and 0 as a wrong amount. No
        // result dialog appears, so neither reached a channel.
        charge("12.345");
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        charge("0");
        assertEquals("请输入正确的充值金额", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aTapSelectsTheChannelAndWeChatNeedsItsApp() throws Exception {
        choose("微信支付");
        RecyclerView list = channels();
        // Row 0 unchecked and row 1 checked shows that WeChat is the second row and that a tap
        // moves the check mark.
        assertEquals(R.drawable.charge_check_false_icon, shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.checked_iv)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.charge_check_true_icon, shadowOf(((ImageView) list.getChildAt(1).findViewById(R.id.checked_iv)).getDrawable()).getCreatedFromResId());
        charge("50");
        // Without the WeChat app installed, charging only toasts.
        assertEquals("未安装微信！", ShadowToast.getTextOfLatestToast());

        // WeChat answers through its entry activity. errCode 0 is the SDK's success code, and it
        // leads the recharge screen to show 充值成功 and close.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp paid = new PayResp();
        paid.errCode = 0;
        entry.onResp(paid);
        Jobs.settle();
        assertEquals("充值成功", result());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unionPayAnswersThroughPayResult() throws Exception {
        choose("银联支付");
        charge("50");
        // UnionPay is started for a result. The plugin built from that intent supplies the result
        // code and data passed back to the screen.
        Intent pay = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        PayActivity plugin = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        shadowOf(screen).receiveResult(pay, shadowOf(plugin).getResultCode(), shadowOf(plugin).getResultIntent());
        // Here the plugin's answer is read as a cancel.
        assertEquals("用户取消支付", result());
    }

    @Test
    public void lianLianAnswersThroughOnPayResult() throws Exception {
        choose("连连支付");
        charge("50");
        // LianLian's cancel comes back without any activity hand-off in the test and shows 用户取消.
        assertEquals("用户取消", result());
    }

    @Test
    public void theH5ChannelOpensItsPageWithTheSession() throws Exception {
        choose("网页支付");
        // The H5 channel is charged without typing an amount.
        Jobs.click(screen, R.id.charge_btn_docharge);
        Intent page = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MGHealthRechargeActivity.class.getName(), page.getComponent().getClassName());
        // The page URL carries the session id as a jsessionid path parameter, followed by a
        // callback query.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains(
                "/h5/recharge;jsessionid=" + AppClient.getInstance().getSessionId() + "?callback="));
        // A cancelled page result becomes 用户取消支付.
        shadowOf(screen).receiveResult(page, RechargeActivity.RESULT_CANCELED, null);
        assertEquals("用户取消支付", result());
    }
}
