/*
 * Withdraws to a bank card from InternetBankDrawMoneyActivity as a counsellor account. Cards are
 * added straight through AppClient.addBankCard before the screen opens, so the screen loads them
 * from the server. ask types an amount, presses commit and returns the AlarmDialog message, which
 * covers both local refusals and the fee confirmation. Pressing the dialog's OK sends the
 * withdrawal, and its effect is checked through the balance the server reports.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.Jobs;
import com.sylevo.cp365.R;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.AppClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Withdrawing to a bank card, as a verified counsellor with 300.00 on the account. */
@RunWith(RobolectricTestRunner.class)
public class InternetBankDrawMoneyActivityTest {
    /**
     * Set after the login so addCard and the balance check use this counsellor's id.
     */
    private String me;

    @Before
    public void logInCounsellor() throws Exception {
        Jobs.startServer();
        Jobs.logIn("13900000003");
        me = CaiboApp.getInstance().getAccount().userId;
    }

    private void addCard(String number) {
        // Asserting code 0000 stops the test at setup if the card is refused; bank code 105 is the
        // one listed under the name asserted on the screen.
        assertEquals("0000", AppClient.getInstance().addBankCard(me, "陈晓", "", "105", "建设银行广州分行", number, "广东", "广州")
                .toBlocking().single().code);
    }

    private InternetBankDrawMoneyActivity open() throws InterruptedException {
        // Cards added beforehand appear only after the screen's load settles.
        InternetBankDrawMoneyActivity screen = Robolectric.buildActivity(InternetBankDrawMoneyActivity.class).setup().get();
        Jobs.settle();
        return screen;
    }

    /** The message of the dialog that a press on the commit button shows for this amount. */
    private static String ask(InternetBankDrawMoneyActivity screen, String amount) throws InterruptedException {
        Jobs.type(screen, R.id.draw_money_et, amount);
        Jobs.click(screen, R.id.commit_btn);
        // The latest dialog is read, so each call sees the dialog its own press produced.
        return ((AlarmDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString();
    }

    @Test
    public void withdrawToTheFirstCard() throws Exception {
        addCard("622700120000000123");
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class,
                MyAccountActivity.newIntent(CaiboApp.getInstance(), "3", "2")).setup().get();
        Jobs.click(account, R.id.myaccount_draw_btn);
        InternetBankDrawMoneyActivity screen = Jobs.next(account, InternetBankDrawMoneyActivity.class);
        Jobs.settle();
        assertEquals("300.00", ((TextView) screen.findViewById(R.id.my_account_balance_tv)).getText().toString());
        View card = ((ListView) screen.findViewById(R.id.banklist_ll)).getChildAt(0);
        assertEquals("中国建设银行", ((TextView) card.findViewById(R.id.mtixian_itembackname)).getText().toString());
        // The 18-digit number shows its first 8 and last 4 digits with four stars between.
        assertEquals("62270012****0123", ((TextView) card.findViewById(R.id.mtixian_itembacknum)).getText().toString());

        // 100 with a 2.0 fee means 98.0 arrives.
        assertEquals("您本次提款金额为100.0元(含2.0元手续费)，实际到账金额为98.0元", ask(screen, "100"));
        ((AlarmDialog) ShadowDialog.getLatestDialog()).okButton.performClick();
        Jobs.settle();
        // After confirming, the form is hidden, and the server's withdrawable amount drops from
        // 300.00 to 200.00.
        assertEquals(View.GONE, screen.findViewById(R.id.draw_money_scrollview).getVisibility());
        assertEquals("200.00", AppClient.getInstance().getUserDrawFee(me).toBlocking().single().getValidFee());
        Jobs.click(screen, R.id.rechare_back_btn);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theAmountDecidesTheFee() throws Exception {
        addCard("622700120000000123");
        InternetBankDrawMoneyActivity screen = open();
        assertEquals("请输入提款金额", ask(screen, ""));
        // Both empty input and amounts under 3 are refused before any fee is shown.
        assertEquals("最低提款3元", ask(screen, "2.99"));
        // The fee grows with the amount: 2.0 at 100, 5.0 at 20000, 10.0 at 50000.
        assertEquals("您本次提款金额为20000.0元(含5.0元手续费)，实际到账金额为19995.0元", ask(screen, "20000"));
        assertEquals("您本次提款金额为50000.0元(含10.0元手续费)，实际到账金额为49990.0元", ask(screen, "50000"));
        ((AlarmDialog) ShadowDialog.getLatestDialog()).okButton.performClick();
        Jobs.settle();
        assertEquals("可提余额不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutCardsOnlyAddingShowsAndFiveIsTheMost() throws Exception {
        InternetBankDrawMoneyActivity screen = open();
        // With no cards, neither the commit button nor the list shows; only adding a card is
        // offered.
        assertEquals(View.GONE, screen.findViewById(R.id.commit_btn).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.banklist_ll).getVisibility());
        Jobs.click(screen, R.id.add_card_tv);
        Jobs.next(screen, AddBankCardActivity.class);

        // Five cards, with numbers ending 1 to 5, are added through the client.
        for (int i = 1; i <= 5; i++) {
            addCard("62270012000000012" + i);
        }
        // Reopened so the new screen loads all five cards.
        screen = open();
        // Cleared so the null check concerns only the refused tap.
        shadowOf(screen).clearNextStartedActivities();
        Jobs.click(screen, R.id.add_card_tv);
        assertEquals("最多添加5张银行卡", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
