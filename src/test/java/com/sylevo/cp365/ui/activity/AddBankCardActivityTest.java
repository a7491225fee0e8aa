/*
 * Adds a bank card through AddBankCardActivity on the test server. Bank, province and city are
 * chosen by driving ChoosePickViewActivity pickers, and the other fields are typed in. Each test
 * logs in and opens a fresh screen. pick plays the user at a picker and hands its result back to
 * the screen, and fill types the owner, ID number, card number twice and branch name. Outcomes are
 * read from toasts, AlarmDialog messages, the finishing state, and the card list fetched through
 * AppClient.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.Jobs;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BankCardData;
import com.sylevo.cp365.customview.PickerUI.PickerUI;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.AppClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Adding a bank card: bank, province and city from pickers, then the card on the server. */
@RunWith(RobolectricTestRunner.class)
public class AddBankCardActivityTest {
    /**
     * Rebuilt before each test by open and driven by every helper.
     */
    private AddBankCardActivity screen;

    @Before
    public void open() throws Exception {
        Jobs.startServer();
        Jobs.logIn();
        screen = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the picker behind this field, drags its column up by rows and confirms. */
    private void pick(int field, int rows) throws InterruptedException {
        // The click starts the picker for a result; the picker is built from that very request
        // intent so it gets the screen's extras.
        Jobs.click(screen, field);
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        ChoosePickViewActivity picker = Robolectric.buildActivity(ChoosePickViewActivity.class, request).setup().get();
        Jobs.settle();
        ListView column = ((PickerUI) picker.findViewById(R.id.picker_ui_view)).firstListView;
        // The row height comes from the first visible child, and the touch starts 5 px above the
        // column's lower edge.
        int row = column.getChildAt(0).getHeight(), y = column.getHeight() - 5;
        long t = SystemClock.uptimeMillis();
        column.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        // Moves go up in quarter-row steps, rows × 4 + 1 events 500 ms apart, starting 20 px above
        // the down point; with 40 px rows and rows = 3, the last move lands at y − 140.
        for (int i = 0; i <= rows * 4; i++) {
            column.dispatchTouchEvent(MotionEvent.obtain(t, t + 500 * (i + 1), MotionEvent.ACTION_MOVE, 50, y - 20 - i * row / 4, 0));
        }
        // The up event lands where the last move ended, y − 20 − rows × row, and its time follows
        // the last move, so the fling ends with no further distance.
        column.dispatchTouchEvent(MotionEvent.obtain(t, t + 500 * (rows * 4 + 3), MotionEvent.ACTION_UP, 50, y - 20 - rows * row, 0));
        Jobs.click(picker, R.id.yes_tv);
        // The picker's result code and intent are delivered to the screen as the answer to the
        // original request.
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private void fill(String card, String again) {
        Jobs.type(screen, R.id.cardowner, "王小安");
        Jobs.type(screen, R.id.identity_card_number, "110101198801010011");
        Jobs.type(screen, R.id.recharge_textview_bankid, card);
        Jobs.type(screen, R.id.recharge_textview_bankid_two, again);
        Jobs.type(screen, R.id.recharge_textview_bankallname, "建设银行石家庄分行");
    }

    @Test
    public void addACard() throws Exception {
        // Three rows up lands on this bank, and choosing a bank also fills in its hotline.
        pick(R.id.recharge_bankname_tv, 3);
        assertEquals("中国建设银行", text(R.id.recharge_bankname_tv));
        assertEquals("95533", text(R.id.internet_textview_bankiphone));
        // Picking a province also fills the city field with a default city, which the next pick
        // moves one row.
        pick(R.id.recharge_banksheng_tv, 2);
        assertEquals("河北省", text(R.id.recharge_banksheng_tv));
        assertEquals("石家庄市", text(R.id.recharge_bankshi_tv));
        pick(R.id.recharge_bankshi_tv, 1);
        assertEquals("唐山市", text(R.id.recharge_bankshi_tv));
        fill("6227001200000001234", "6227001200000001234");
        Jobs.click(screen, R.id.submit_bound);

        assertEquals("添加银行卡成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // The stored card is read back for the logged-in user; the bank is kept as code 105, not
        // by its name.
        BankCardData.DataEntity card = AppClient.getInstance().getBankCardList(CaiboApp.getInstance().getAccount().userId)
                .toBlocking().single().getData().get(0);
        assertEquals("105", card.getUSER_BANK());
        assertEquals("6227001200000001234", card.getUSER_BANK_CARDNUMBER());
    }

    @Test
    public void theFormIsCheckedBeforeTheServerAndItsRefusalShown() throws Exception {
        // The city picker is refused until a province is chosen, and an empty form is refused in a
        // dialog before any request.
        Jobs.click(screen, R.id.recharge_bankshi_tv);
        assertEquals("请先选择省", ShadowToast.getTextOfLatestToast());
        Jobs.click(screen, R.id.submit_bound);
        assertEquals("请填写完整的信息", ((AlarmDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString());

        // Zero rows keeps the first entry of each picker, the same bank whose hotline the last
        // test calls.
        pick(R.id.recharge_bankname_tv, 0);
        pick(R.id.recharge_banksheng_tv, 0);
        fill("6227001200000001234", "6227001200000001235");
        Jobs.click(screen, R.id.submit_bound);
        assertEquals("两次银行卡号输入不一致", ((AlarmDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString());
        // Matching numbers pass the local checks, so this refusal comes from the server, and the
        // screen stays open.
        fill("1234", "1234");
        Jobs.click(screen, R.id.submit_bound);
        assertEquals("添加失败", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theBankHotlineCalls() throws Exception {
        pick(R.id.recharge_bankname_tv, 0);
        Jobs.click(screen, R.id.internet_textview_bankiphone);
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:95588", call.getDataString());
    }
}
