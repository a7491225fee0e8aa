/*
 * Opens the wallet screen the way a user reaches it, from the mine tab of the main screen, and
 * checks the balance, the withdrawal history and the recharge and withdraw buttons. One test seeds
 * a bank card and a withdrawal for a counsellor account through AppClient before opening; the
 * other uses the default login, for which the withdraw button is hidden.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.Jobs;
import com.sylevo.cp365.R;
import com.sylevo.cp365.network.AppClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wallet, opened from the personal centre. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {

    @Before
    public void startServer() throws Exception {
        Jobs.startServer();
    }

    /**
     * Taps the mine tab and then the account row on a freshly set-up main screen, and returns what
     * Jobs.next gives for the started MyAccountActivity after Jobs.settle.
     */
    private static MyAccountActivity openFromPersonalCentre() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Jobs.settle();
        Jobs.click(main, R.id.maintab_rbtn_mine);
        Jobs.click(main, R.id.my_account_rl);
        MyAccountActivity account = Jobs.next(main, MyAccountActivity.class);
        Jobs.settle();
        return account;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aCounsellorSeesBalanceAndHistoryAndGoesOnToRechargeOrWithdraw() throws Exception {
        Jobs.logIn("13900000003");
        String me = CaiboApp.getInstance().getAccount().userId;
        AppClient.getInstance().addBankCard(me, "陈晓", "", "105", "建设银行广州分行", "622700120000000123", "广东", "广州").toBlocking().single();
        // The withdrawal of 100 uses the same bank code "105" and card number as the card added on
        // the line above.
        AppClient.getInstance().drawMoney(me, "1", "100", "105", "建设银行广州分行", "622700120000000123").toBlocking().single();

        MyAccountActivity account = openFromPersonalCentre();
        assertEquals("200.00", ((TextView) account.findViewById(R.id.myaccount_balance_tv)).getText().toString());
        RecyclerView history = (RecyclerView) account.findViewById(R.id.myaccount_recyclerview);
        // The one withdrawal is the only history row, shown as a negative amount with two
        // decimals.
        assertEquals(1, history.getChildCount());
        assertEquals("-100.00元", text(history.getChildAt(0), R.id.cashifo_item_money_tv));
        assertEquals("提款", text(history.getChildAt(0), R.id.item_my_account_type));

        // Each button starts its own screen; the recharge one is read from the started activities
        // before the withdraw button is tapped.
        Jobs.click(account, R.id.myaccount_recharge_btn);
        Jobs.next(account, RechargeActivity.class);
        Jobs.click(account, R.id.myaccount_draw_btn);
        Jobs.next(account, InternetBankDrawMoneyActivity.class);
    }

    @Test
    public void onlyAVerifiedCounsellorMayWithdraw() throws Exception {
        Jobs.logIn();
        MyAccountActivity account = openFromPersonalCentre();
        assertEquals("200.00", ((TextView) account.findViewById(R.id.myaccount_balance_tv)).getText().toString());
        assertEquals(View.GONE, account.findViewById(R.id.myaccount_draw_btn).getVisibility());
        assertEquals(View.VISIBLE, account.findViewById(R.id.myaccount_recharge_btn).getVisibility());
    }
}
