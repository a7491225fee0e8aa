/*
 * Lets a signed-in user withdraw money to one of their saved bank cards. Each time the screen
 * resumes, it asks the server for the user's cards and withdrawal figures, fills a selectable card
 * list and the balance, and shows or hides the amount input and commit button depending on whether
 * any card exists. The selected card's code, address and number are kept in fields that the commit
 * handler later sends with the amount. The send happens only after the user confirms a dialog that
 * shows the fee and net amount. A successful withdrawal swaps the form for a success view whose
 * back button closes the activity.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BankCardData;
import com.sylevo.cp365.caibodata.DrawMoneyData;
import com.sylevo.cp365.caibodata.UserDrawFeeData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;

import rx.functions.Action1;

/***
 * 提款
 */
public class InternetBankDrawMoneyActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Reassigned in onCreate as well; it is the context used for dialogs, intents, inflating and
     * the adapter.
     */
    Context context = this;

    @Bind(R.id.my_account_balance_tv)
    TextView canbalance;// 可用余额大数字
    @Bind(R.id.banklist_ll)
    ListView banklistlv;// 银行卡列表
    @Bind(R.id.add_card_tv)
    TextView mAddbankcardBtn;// 添加银行卡按钮
    @Bind(R.id.commit_btn)
    Button mtixianCommit;// 提款按钮
    @Bind(R.id.tixian_all_rl)
    RelativeLayout rl_draw_money;
    @Bind(R.id.draw_money_scrollview)
    ScrollView mtixian_scrollview;
    @Bind(R.id.draw_money_et)
    EditText et_draw_money;
    @Bind(R.id.draw_money_ll)
    LinearLayout ll_draw_money;
    @Bind(R.id.bottom_ll)
    LinearLayout ll_bottom;
    @Bind(R.id.tixian_all_ll)
    LinearLayout ll_tixian_all;
    @Bind(R.id.draw_top_ll)
    LinearLayout topll;

    /**
     * Replaced by the server's list on each successful card response; the item click listener
     * reads whichever list is current, while the adapter keeps the list it was built with.
     */
    ArrayList<BankCardData.DataEntity> bankCards = new ArrayList<>();
    public BankListAdapter adapter;

    /**
     * Request parameters for the withdrawal. bankCode, bankAddress and cardNumber follow the
     * selected card and stay empty until a card response with at least one card arrives; channel
     * is always "1" in this class.
     */
    public String userId = "", drawAmount = "", channel = "1", bankCode = "", bankAddress = "", cardNumber = "", trueName = "";

    /**
     * Two-decimal strings filled from the fee response; only drawFee is shown on screen.
     */
    String validFee = "", drawFee = "", freezeFee = "";

    /**
     * Number of saved cards from the last card response; clickAddCard uses it to cap the user at
     * five cards.
     */
    int cardCount = 0;
    /**
     * Parsed amount, chosen fee tier and amount after the fee, set in onClick and read when
     * building the confirmation text.
     */
    double amount, fee, netAmount;

    /**
     * Held in a field so that the dialog's own callback can dismiss it.
     */
    AlarmDialog alertDialog;
    /**
     * Null until a withdrawal succeeds; onClick compares against it to tell the success view's
     * back button from the commit button.
     */
    Button backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound fields are used straight after this, so the layout must contain every id
        // listed in the view binder.
        setContentView(R.layout.activity_internet_bank_draw_money);
        context = this;
        StringUtil.limitMoneyInput(et_draw_money);

        // Read once at creation; every request made by this activity uses this user id.
        userId = CaiboApp.getInstance().getAccount().userId;
        trueName = CaiboApp.getInstance().getAccount().trueName;

        // The commit button routes to onClick below, which also handles the back button of the
        // success view.
        mtixianCommit.setOnClickListener(this);

        // 点击输入框的时候
        et_draw_money.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 输入框被点击时设置
                topll.getBackground().setAlpha(255);
            }
        });
    }

    /**
     * Wired to the add-card view by the view binder. Opens the add-card screen only while
     * cardCount is below five. Returning from that screen runs onResume again, which reloads the
     * list and the count.
     */
    @OnClick(R.id.add_card_tv)
    public void clickAddCard() {
        Intent intent;
        if (cardCount < 5) {
            intent = new Intent(context, AddBankCardActivity.class);
            startActivity(intent);
        } else {
            showToast("最多添加5张银行卡");
        }
    }

    /**
     * Caches a row's child views in the row's tag, so recycled rows skip the findViewById lookups.
     */
    class ViewHolder {

        RelativeLayout background;
        TextView bankName, cardNumberText;
        ImageView bankIcon, checkedIcon;
    }

    // 本页面银行卡列表adapter
    public class BankListAdapter extends BaseAdapter {

        /**
         * Index of the row that shows the check icon; -1 means no row is checked.
         */
        private int selectedPosition = -1;
        LayoutInflater inflater;
        Context context;
        ArrayList<BankCardData.DataEntity> cards;

        public BankListAdapter(Context context,
                               ArrayList<BankCardData.DataEntity> cards) {
            inflater = LayoutInflater.from(context);
            this.context = context;
            this.cards = cards;
        }

        /**
         * Only stores the index. Callers must notify the adapter afterwards so the visible rows
         * redraw with the new check mark.
         */
        public final void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        @Override
        public int getCount() {
            // Row count follows the list passed to the constructor, not the activity's bankCards
            // field if that is later replaced.
            return cards.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // position is always below getCount, so it indexes the same list the count came from.
            BankCardData.DataEntity cardData = cards.get(position);

            ViewHolder holder = null;
            // A new row is inflated and its holder built only when there is no view to recycle;
            // otherwise the holder stored in the tag is reused.
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.internettikuan_abclistitem, null);

                holder = new ViewHolder();
                holder.background = (RelativeLayout) convertView
                        .findViewById(R.id.mtixian_itembg);
                holder.bankName = (TextView) convertView
                        .findViewById(R.id.mtixian_itembackname);
                holder.cardNumberText = (TextView) convertView
                        .findViewById(R.id.mtixian_itembacknum);
                holder.bankIcon = (ImageView) convertView
                        .findViewById(R.id.mtixian_itembackimg);
                holder.checkedIcon = (ImageView) convertView
                        .findViewById(R.id.draw_money_checked_iv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Maps the card's bank code to a display name through a chain of comparisons. A code
            // not in the chain yields null, and the row's name text is then empty.
            holder.bankName.setText(
                    (cardData.getUSER_BANK().equals("102") ? "中国工商银行"
                    : cardData.getUSER_BANK().equals("103") ? "中国农业银行"
                    : cardData.getUSER_BANK().equals("104") ? "中国银行"
                    : cardData.getUSER_BANK().equals("105") ? "中国建设银行"
                    : cardData.getUSER_BANK().equals("201") ? "国家开发银行"
                    : cardData.getUSER_BANK().equals("202") ? "中国进出口银行"
                    : cardData.getUSER_BANK().equals("301") ? "交通银行"
                    : cardData.getUSER_BANK().equals("302") ? "中信银行"
                    : cardData.getUSER_BANK().equals("303") ? "中国光大银行"
                    : cardData.getUSER_BANK().equals("304") ? "华夏银行"
                    : cardData.getUSER_BANK().equals("305") ? "中国民生银行"
                    : cardData.getUSER_BANK().equals("306") ? "广东发展银行"
                    : cardData.getUSER_BANK().equals("307") ? "平安银行"
                    : cardData.getUSER_BANK().equals("308") ? "招商银行"
                    : cardData.getUSER_BANK().equals("309") ? "兴业银行"
                    : cardData.getUSER_BANK().equals("310") ? "上海浦东发展银行"
                    : cardData.getUSER_BANK().equals("403") ? "中国邮政储蓄银行" : null));
            // Shows the masked card number, e.g. "1234567890123456" becomes "12345678****3456".
            holder.cardNumberText.setText(maskCardNumber(cardData
                    .getUSER_BANK_CARDNUMBER()));
            // The icon is chosen from the same bank code; see setBankBackground.
            setBankBackground(holder.bankIcon, cardData.getUSER_BANK());

            // Both branches set the visibility, so a recycled row never keeps the check mark of
            // the row it showed before.
            if (position == selectedPosition) {
                holder.checkedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkedIcon.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        topll.getBackground().setAlpha(255);

        // 获取银行卡请求
        showDialog("正在联网，请稍后...");
        // Two requests are started back to back. Each shows the progress dialog and closes it in
        // both its success and its error callback.
        bindObservable(
                mAppClient.getBankCardList(
                        userId), new Action1() {
                    @Override
                    public void call(Object o) {
                        BankCardData resp = (BankCardData) o;
                        closeDialog();
                        // "0000" is the success code checked by every response in this class; any
                        // other code shows the server's message instead.
                        if (resp.getCode().equals("0000")) {
                            bankCards = (ArrayList<BankCardData.DataEntity>) resp
                                    .getData();
                            // Kept for the five-card limit in clickAddCard.
                            cardCount = bankCards.size();
                            // 根据返回银行卡数量决定是否展示按钮
                            if (bankCards.size() > 0) {
                                banklistlv.setVisibility(View.VISIBLE);
                                LinearLayout.LayoutParams maddbtnParams = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                // With cards, the add button gets 15dp margins on the sides and
                                // top and 25dp at the bottom, below the visible list.
                                maddbtnParams.setMargins(dip2px(15),
                                        dip2px(15), dip2px(15), dip2px(25));
                                mAddbankcardBtn.setLayoutParams(maddbtnParams);
                                mtixianCommit.setEnabled(true);
                                mtixianCommit.setVisibility(View.VISIBLE);
                                ll_bottom.setVisibility(View.VISIBLE);
                                ll_draw_money.setVisibility(View.VISIBLE);
                                // The first card is preselected, so a commit without tapping the
                                // list sends card 0's details.
                                bankCode = bankCards.get(0).getUSER_BANK();
                                bankAddress = bankCards.get(0)
                                        .getUSER_BANK_ADDRESS();
                                cardNumber = bankCards.get(0)
                                        .getUSER_BANK_CARDNUMBER();
                                adapter = new BankListAdapter(context, bankCards);
                                banklistlv.setAdapter(adapter);
                                // The selection is set after setAdapter and then notified, so row
                                // 0 draws its check icon.
                                adapter.setSelectedPosition(0);
                                adapter.notifyDataSetChanged();
                                banklistlv
                                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                            @Override
                                            public void onItemClick(
                                                    AdapterView<?> parent,
                                                    View view, int position,
                                                    long id) {
                                                adapter.setSelectedPosition(position);
                                                // Invalidating redraws every row, so the previously
                                                // checked row loses its icon.
                                                adapter.notifyDataSetInvalidated();
                                                // The card fields are read from bankCards at click
                                                // time, using the clicked position.
                                                bankCode = bankCards
                                                        .get(position)
                                                        .getUSER_BANK();
                                                bankAddress = bankCards.get(
                                                        position)
                                                        .getUSER_BANK_ADDRESS();
                                                cardNumber = bankCards.get(
                                                        position)
                                                        .getUSER_BANK_CARDNUMBER();
                                            }
                                        });

                            } else if (bankCards.size() == 0) {
                                // 0代表该用户没有绑定过银行卡，显示添加银行卡按钮
                                LinearLayout.LayoutParams maddbtnParams = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                // With no cards, the add button gets 40dp top and bottom margins,
                                // and the list, the amount area and the bottom bar are hidden.
                                maddbtnParams.setMargins(dip2px(15),
                                        dip2px(40), dip2px(15), dip2px(40));
                                mAddbankcardBtn.setLayoutParams(maddbtnParams);
                                ll_bottom.setVisibility(View.GONE);
                                // The commit button is disabled as well as hidden, so it cannot
                                // send a withdrawal without a selected card.
                                mtixianCommit.setEnabled(false);
                                mtixianCommit.setVisibility(View.GONE);
                                ll_draw_money.setVisibility(View.GONE);
                                banklistlv.setVisibility(View.GONE);
                            }
                        } else {
                            showToast(resp.getMessage());
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                    }
                });

        // 根据userId获取可用余额和冻结金额
        showDialog("正在加载，请稍后...");
        bindObservable(
                mAppClient
                        .getUserDrawFee(userId), new Action1() {
                    @Override
                    public void call(Object o) {
                        UserDrawFeeData resp = (UserDrawFeeData) o;
                        closeDialog();
                        if (resp.getCode().equals("0000")) {
                            // Each figure is parsed and reformatted to two decimals, e.g. "12.5"
                            // becomes "12.50"; Double.valueOf throws if the text is not a number.
                            validFee = String.format("%.2f", Double.valueOf(resp.getValidFee()));
                            freezeFee = String.format("%.2f", Double.valueOf(resp.getFreezeFee()));
                            drawFee = String.format("%.2f", Double.valueOf(resp.getDrawFee()));
                            if (!(TextUtils.isEmpty(freezeFee)
                                    || freezeFee.equals("0")
                                    || freezeFee.equals("0.0") || freezeFee
                                    .equals("0.00"))) {

                            }
                            // The large balance figure shows the drawFee value from this response.
                            canbalance.setText(drawFee);
                        }
                    }
                }, new ErrorAction(this){
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                    }
                } );
    }

    @Override
    public void onClick(View v) {
        // The views are compared with equals. backButton is null before a success, and
        // equals(null) returns false, so only the commit branch can match then.
        if (v.equals(mtixianCommit)) {
            // The raw text is what is sent to the server; the parsed amount only drives the checks
            // and the fee text.
            drawAmount = et_draw_money.getText().toString();
            if (TextUtils.isEmpty(drawAmount)) {
                new AlarmDialog(this, new IRespCallBack() {

                    @Override
                    public boolean onResult(int flag) {
                        return true;
                    }
                }, "", "请输入提款金额").show();

            } else {
                amount = Double.valueOf(drawAmount);
                // Amounts under 3 stop here with a dialog, and nothing is sent.
                if (amount < 3) {
                    alertDialog = new AlarmDialog(context, new IRespCallBack() {

                        @Override
                        public boolean onResult(int flag) {
                            switch (flag) {
                                case 0:
                                    alertDialog.dismiss();
                                    break;
                            }

                            return true;
                        }
                    }, "", "最低提款3元");
                    alertDialog.show();
                } else {
                    // Fee tiers: below 20000 the fee is 2, from 20000 up to below 50000 it is 5,
                    // and from 50000 up it is 10. For example, 100 gives a fee of 2 and a net of
                    // 98; 30000 gives 5 and 29995.
                    if (amount < 20000 && amount >= 3) {
                        fee = 2;
                        netAmount = amount - fee;
                    } else if (amount >= 20000 && amount < 50000) {
                        fee = 5;
                        netAmount = amount - fee;
                    } else if (amount >= 50000) {
                        fee = 10;
                        netAmount = amount - fee;
                    }

                    // The doubles are joined as text, so an amount of 100 appears as "100.0".
                    String contentString = "您本次提款金额为" + amount + "元" + "(含"
                            + fee + "元手续费)，实际到账金额为" + netAmount + "元";
                    new AlarmDialog(context, new IRespCallBack() {

                        @Override
                        public boolean onResult(int flag) {
                            switch (flag) {
                                // Only flag 0 starts the request; any other result just closes the
                                // dialog, because the callback returns true.
                                case 0:
                                    // 点击确定，发起请求
                                    showDialog("正在联网，请稍后...");
                                    // Sends the entered text with the card fields selected at this
                                    // moment, not the card shown when the dialog was built.
                                    bindObservable(mAppClient
                                            .drawMoney(userId,
                                                    channel, drawAmount, bankCode,
                                                    bankAddress, cardNumber),
                                            new Action1() {
                                                @Override
                                                public void call(Object o) {
                                                    DrawMoneyData resp = (DrawMoneyData) o;
                                                    closeDialog();
                                                    if (resp.code.equals("0000")) {
                                                        // 提款成功
                                                        mtixian_scrollview.setVisibility(View.GONE);
                                                        rl_draw_money.setVisibility(View.GONE);
                                                        View v = LayoutInflater
                                                                .from(context)
                                                                .inflate(
                                                                        R.layout.draw_money_succeed,
                                                                        null);
                                                        ll_tixian_all.addView(v);
                                                        // Searching from the activity finds the button
                                                        // because the success view has just been added to
                                                        // its view tree; its clicks then reach onClick's
                                                        // back-button branch.
                                                        backButton = (Button) findViewById(R.id.rechare_back_btn);
                                                        backButton.setOnClickListener(InternetBankDrawMoneyActivity.this);
                                                    } else {
                                                        showToast(resp.message);
                                                    }
                                                }
                                            }, new ErrorAction(InternetBankDrawMoneyActivity.this) {
                                                @Override
                                                public void call(Throwable throwable) {
                                                    super.call(throwable);
                                                    closeDialog();
                                                }
                                            });
                                    break;
                            }

                            return true;
                        }
                    }, "", contentString).show();
                }
            }
        } else if (v.equals(backButton)) {
            // Closing the activity is the only way out of the success view handled here.
            finish();
        }
    }

    /**
     * Keeps the first eight and the last four characters around "****"; strings shorter than 8 are
     * returned unchanged. For 8 to 11 characters the kept parts overlap, e.g. "0123456789" becomes
     * "01234567****6789".
     */
    public static String maskCardNumber(String cardnumber) {

        if (cardnumber.length() >= 8) {
            cardnumber = cardnumber.substring(0, 8)
                    + "****"
                    + cardnumber.substring(
                    cardnumber.length() - 4, cardnumber.length());
        }
        return cardnumber;
    }

    /**
     * Picks the icon drawable for the same bank codes that the adapter names. A code not listed
     * leaves the view's background as it was.
     */
    public static void setBankBackground(View v, String bankCode) {
        if (bankCode.equals("102")) {
            v.setBackgroundResource(R.drawable.bank_icbc_normal);
        } else if (bankCode.equals("103")) {
            v.setBackgroundResource(R.drawable.bank_abc_normal);
        } else if (bankCode.equals("105")) {
            v.setBackgroundResource(R.drawable.bank_ccb_normal);
        } else if (bankCode.equals("308")) {
            v.setBackgroundResource(R.drawable.bank_cmbzs_normal);
        } else if (bankCode.equals("301")) {
            v.setBackgroundResource(R.drawable.bank_bc_normal);
        } else if (bankCode.equals("309")) {
            v.setBackgroundResource(R.drawable.bank_cib_normal);
        } else if (bankCode.equals("305")) {
            v.setBackgroundResource(R.drawable.bank_cmb_normal);
        } else if (bankCode.equals("303")) {
            v.setBackgroundResource(R.drawable.bank_ceb_normal);
        } else if (bankCode.equals("310")) {
            v.setBackgroundResource(R.drawable.bank_spdb_normal);
        } else if (bankCode.equals("306")) {
            v.setBackgroundResource(R.drawable.bank_gdb_normal);
        } else if (bankCode.equals("104")) {
            v.setBackgroundResource(R.drawable.bank_boc_normal);
        } else if (bankCode.equals("403")) {
            v.setBackgroundResource(R.drawable.bank_psbc_normal);
        } else if (bankCode.equals("302")) {
            v.setBackgroundResource(R.drawable.bank_zx_normal);
        } else if (bankCode.equals("304")) {
            v.setBackgroundResource(R.drawable.bank_hb_normal);
        } else if (bankCode.equals("201")) {
            v.setBackgroundResource(R.drawable.bank_cdb_normal);
        } else if (bankCode.equals("307")) {
            v.setBackgroundResource(R.drawable.bank_pab_normal);
        } else if (bankCode.equals("202")) {
            v.setBackgroundResource(R.drawable.bank_eibc_normal);
        }
    }
}
