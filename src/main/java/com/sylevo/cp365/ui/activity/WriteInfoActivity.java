/*
 * Lets a user choose a session length and pay for it. onCreate reads the initial length, initial
 * price, step minutes and step price from the intent extras and seeds minutes and servicePrice
 * from them. The plus and minus handlers move both values by one step, bounded by the initial
 * length and by 120 minutes, and redraw the amount. clickPay requires a login and a ticked
 * agreement box, submits an order with the current price and minutes, then opens the payment
 * screen for result; a successful result closes this screen too. A RecyclerView shows
 * counselorList with single-choice selection.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.ConselorDirectionData;
import com.sylevo.cp365.caibodata.SubmitPsyOrderData;
import com.sylevo.cp365.customview.FullyGridLayoutManager;
import com.sylevo.cp365.network.ErrorAction;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import rx.functions.Action1;

public class WriteInfoActivity extends BaseActivity {
    Context context = this;
    /**
     * Backing data for the direction list; each item carries its own checked flag, which the
     * adapter reads when binding a row.
     */
    ArrayList<ConselorDirectionData.DataBean> counselorList = new ArrayList<>();
    @Bind(R.id.include_recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.payment_time_reduce_tv)
    TextView payment_time_reduce_tv;
    @Bind(R.id.payment_time_show_tv)
    TextView payment_time_show_tv;
    @Bind(R.id.payment_time_add_tv)
    TextView payment_time_add_tv;
    @Bind(R.id.service_amount_tv)
    TextView tv_service_amount;
    @Bind(R.id.write_info_initprice_tv)
    TextView tv_initprice;
    @Bind(R.id.writeinfo_cb_protocal)
    CheckBox cb_writeinfo_protocal;
    PaymentAdapter adapter;
    /**
     * Overwritten in onCreate together with servicePrice from the extras, so these initial values
     * only hold until then.
     */
    private int minutes = 20;
    double servicePrice = 49;
    private String userId = "";
    String promoCode = "";
    String orderId = "";
    /**
     * The extras are kept as strings and re-parsed in every handler that needs them; a non-numeric
     * value throws NumberFormatException in that handler.
     */
    private String initLength = "";
    private String initPrice = "";
    private String seekMinutes = "";
    private String seekPrice = "";

    /**
     * Locale.US forces a dot as the decimal separator; "#.##" keeps at most two decimals and drops
     * trailing zeros, e.g. 59.0 gives "59" and 59.5 gives "59.5".
     */
    DecimalFormat priceFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));


    /**
     * All four values travel as strings; onCreate parses them and falls back to 20, 49, 5 and 10
     * when a key is absent.
     */
    public static Intent newIntent(Context context, String initlength, String initprice, String seekmin, String seekprice) {
        Intent intent = new Intent(context, WriteInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("initlength", initlength);
        bundle.putString("initprice", initprice);
        bundle.putString("seekmin", seekmin);
        bundle.putString("seekprice", seekprice);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void finish() {
        super.finish();
        // Every close, including the one from onActivityResult, gets the slide-back animation.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @OnClick(R.id.payment_btn)
    public void clickPay() {
        // A user who is not logged in is sent to LoginActivity instead, and no order is created.
        if (isLogin()) {
            if (!cb_writeinfo_protocal.isChecked()) {
                showToast("请同意使用协议");
                return;
            }
            // Read at pay time, so a login that happened after onCreate is picked up.
            userId = CaiboApp.getInstance().getAccount().userId;
            promoCode = "";
            // The price is sent in the same format that is shown to the user, and the minutes as a
            // decimal string; the remaining arguments are fixed values.
            bindObservable(mAppClient.submitPsyOrder(userId, "0", "", "0", priceFormat.format(servicePrice),
                            "", String.valueOf(minutes), "", "", "", ""),
                    new Action1() {
                        @Override
                        public void call(Object object) {
                            SubmitPsyOrderData submitPsyOrderData = (SubmitPsyOrderData) object;
                            // "0000" is the success code; any other code shows the server's
                            // message and leaves the user on this screen.
                            if (submitPsyOrderData.getCode().equals("0000")) {
                                orderId = submitPsyOrderData.getData().getOrderId();

                                // The payment screen gets the new order id and the same formatted
                                // price; request code 0 is the one matched in onActivityResult.
                                Intent intent = OrderPaymentActivity.createIntent(context, orderId, priceFormat.format(servicePrice), "", promoCode, "", "talk");

                                startActivityForResult(intent, 0);
                                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                            } else {
                                showToast(submitPsyOrderData.getMessage());
                            }

                        }
                    }, new ErrorAction(context) {
                        @Override
                        public void call(Throwable throwable) {
                            // Only the shared ErrorAction handling runs; no local state needs
                            // resetting.
                            super.call(throwable);
                        }
                    }
            );
        } else {
            readyGo(LoginActivity.class);
        }
    }


    @OnClick(R.id.payment_time_add_tv)
    public void clickTimeAdd() {

        // A step that would go past the 120-minute cap is refused.
        if (minutes + Integer.parseInt(seekMinutes) > 120) {
            showToast("最长倾诉时间为120分钟");
        } else {
            // After a successful add, minutes is above the minimum, so the minus icon is shown as
            // active again.
            payment_time_reduce_tv.setBackgroundResource(R.drawable.payment_time_reduce_icon);
            // Example with the default extras (20 min, 49, step 5 min / 10): the first tap gives
            // 25 min and 59; after 20 taps the values are 120 min and 249; the next tap would
            // reach 125, so it is refused.
            minutes += Integer.parseInt(seekMinutes);
            servicePrice += Double.parseDouble(seekPrice);
            tv_service_amount.setText(priceFormat.format(servicePrice) + "元");
            payment_time_show_tv.setText(minutes + "");
        }
    }

    @OnClick(R.id.payment_time_reduce_tv)

    public void clickTimeReduce() {

        // At the minimum nothing is subtracted; the price is reset to initPrice and the minus icon
        // is greyed. Example: 25 min / 59, tap, gives 20 / 49 and a greyed icon; tapping again
        // only shows the toast.
        if (minutes == Integer.parseInt(initLength)) {
            servicePrice = Double.parseDouble(initPrice);

            tv_service_amount.setText(priceFormat.format(servicePrice) + "元");
            payment_time_reduce_tv.setBackgroundResource(R.drawable.payment_time_reduce_gray_icon);
            showToast("最短倾诉时间为" + initLength + "分钟");
        } else if (minutes > Integer.parseInt(initLength)) {

            // Above the minimum, exactly one step of minutes and price is removed.
            payment_time_reduce_tv.setBackgroundResource(R.drawable.payment_time_reduce_icon);
            minutes -= Integer.parseInt(seekMinutes);
            servicePrice -= Double.parseDouble(seekPrice);

            tv_service_amount.setText(priceFormat.format(servicePrice) + "元");
            payment_time_show_tv.setText(minutes + "");

            // Greys the icon as soon as a step lands on the minimum, so its state matches before
            // the next tap.
            if (minutes == Integer.parseInt(initLength)) {
                payment_time_reduce_tv.setBackgroundResource(R.drawable.payment_time_reduce_gray_icon);
            }
        }
    }

    @OnClick(R.id.writeinfo_tv_protocal)
    public void clickToProtocal() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("h5_url", "http://m.health-service.example/qingting/sfxy.shtml");
        intent.putExtra("title", "示例平台问诊预约三方服务协议");
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Payment finished: close this screen as well
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // Passes RESULT_OK back to whichever screen started this one, so it can react to the
            // completed payment.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_info);

        // newIntent always attaches this bundle; getExtras() is used without a null check.
        Bundle bundle = getIntent().getExtras();

        initLength = bundle.getString("initlength", "20");
        initPrice = bundle.getString("initprice", "49");
        seekMinutes = bundle.getString("seekmin", "5");
        seekPrice = bundle.getString("seekprice", "10");
        minutes = Integer.parseInt(initLength);
        servicePrice = Double.parseDouble(initPrice);
        // With the defaults the text reads "初始价:49元/20分钟，每增加5分钟10元".
        tv_initprice.setText("初始价:" + priceFormat.format(Double.parseDouble(initPrice)) + "元/" + initLength + "分钟，每增加" + seekMinutes + "分钟" + priceFormat.format(Double.parseDouble(seekPrice)) + "元");
        payment_time_show_tv.setText(minutes + "");

        FullyGridLayoutManager manager = new FullyGridLayoutManager(context);
        mRecyclerView.setLayoutManager(manager);

        adapter = new PaymentAdapter();
        mRecyclerView.setAdapter(adapter);

        // Keeps exactly one direction checked
        adapter.itemClickListener = new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Every item is cleared before the tapped one is set, and the whole list is
                // redrawn, so the previously checked button is unchecked on screen.
                for (int i = 0; i < counselorList.size(); i++) {
                    counselorList.get(i).setCheck(false);
                }
                counselorList.get(position).setCheck(true);

                adapter.notifyDataSetChanged();
            }
        };

        // Redraws the list after the adapter is attached, using the current contents of
        // counselorList.
        adapter.notifyDataSetChanged();

        userId = isLogin() ? CaiboApp.getInstance().getAccount().userId : "";


        // Right after seeding, minutes equals initLength, so this branch runs and shows the
        // starting amount with the minus icon greyed.
        if (minutes == Integer.parseInt(initLength)) {
            servicePrice = Double.parseDouble(initPrice);
            tv_service_amount.setText(priceFormat.format(servicePrice) + "元");
            payment_time_reduce_tv.setBackgroundResource(R.drawable.payment_time_reduce_gray_icon);
        }

    }

    /**
     * The adapter itself is the click listener for every row's radio button, and it reads the row
     * position from the button's tag.
     */
    class PaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

        public OnRecyclerViewItemClickListener itemClickListener = null;

        @Override
        public int getItemCount() {
            return counselorList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DotorListViewHolder mHolder = (DotorListViewHolder) holder;
            mHolder.item_confide_rb.setText(counselorList.get(position).getCfdName());

            // The tag is refreshed on every bind, so a recycled row reports its current position
            // rather than an old one.
            mHolder.item_confide_rb.setTag(position);

            // The checked state is set in both cases, so a recycled button does not keep the
            // previous row's state.
            if (counselorList.get(position).isCheck()) {
                mHolder.item_confide_rb.setChecked(true);
            } else {
                mHolder.item_confide_rb.setChecked(false);
            }
        }

        @Override
        public void onClick(View v) {

            if (itemClickListener != null) {
                // The tag holds the position set in onBindViewHolder; this call is skipped while
                // no listener is assigned.
                itemClickListener.onItemClick((Integer) v.getTag());
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_confide_direction, parent, false);
            // One listener instance, the adapter, is shared by all rows.
            view.findViewById(R.id.item_confide_rb).setOnClickListener(this);
            return new DotorListViewHolder(view);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        public void onItemClick(int position);
    }


    /**
     * Holds the radio button of a direction row; ButterKnife.bind fills the field through the
     * generated binder.
     */
    class DotorListViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_confide_rb)
        RadioButton item_confide_rb;

        public DotorListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
