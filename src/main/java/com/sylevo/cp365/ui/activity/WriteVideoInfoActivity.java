/*
 * A user sets the length of a voice or video consultation with one counselor here, then submits
 * the order. onCreate reads the counselor and pricing extras, fills the header views, and sets the
 * starting duration and price to one step. The add and reduce handlers then move durationMinutes
 * and servicePrice together in step-sized increments, capped at 120 minutes and floored at one
 * step. clickPay checks login and the agreement checkbox and submits the order. On success it
 * opens the payment screen for a result, and a RESULT_OK from that screen also closes this one.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.SubmitPsyOrderData;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import rx.functions.Action1;

public class WriteVideoInfoActivity extends BaseActivity {
    Context context = this;
    @Bind(R.id.writevideo_headicon)
    CircleImageView headImg;
    @Bind(R.id.writevideo_type_img)
    ImageView headImgType;
    @Bind(R.id.writevideo_nametv)
    TextView nameTv;
    @Bind(R.id.writevideo_greedtv)
    TextView typeTv;
    @Bind(R.id.writevideo_pricetv)
    TextView priceTv;
    @Bind(R.id.writevideo_notice_tv)
    TextView noticeTv;
    @Bind(R.id.writevideo_mode)
    TextView modeTv;
    @Bind(R.id.writevideo_time)
    TextView timeNoticeTv;
    /**
     * onCreate replaces this with one step. After that it changes only by whole steps, so it stays
     * a multiple of timeStep.
     */
    private int durationMinutes = 20;
    /**
     * Kept as strings from the intent and parsed again on every add or reduce, so timeStep and
     * unitPrice must hold numbers before any click.
     */
    private String timeStep = "";
    private String unitPrice = "";
    private String headPic = "";
    private String counselorName = "";
    private String counselorType = "";
    private String counselorTypeId ="";
    private String counselorId ="";
    private String userId = "";

    @Bind(R.id.payment_time_reduce_tv)
    TextView payment_time_reduce_tv;
    @Bind(R.id.payment_time_show_tv)
    TextView payment_time_show_tv;
    @Bind(R.id.service_amount_tv)
    TextView tv_service_amount;

    @Bind(R.id.writeinfo_cb_protocal)
    CheckBox cb_writeinfo_protocal;

    /**
     * Tracks durationMinutes: after every handler it equals unitPrice times the number of steps,
     * up to floating-point rounding.
     */
    double servicePrice = 49;
    String serviceMode = "0"; //0 语音 1 视频
    String couponCode ="";
    String orderId ="";
    /**
     * US symbols force a dot as the decimal separator, and "#.##" drops trailing zeros: 98.0
     * becomes "98" and 98.5 becomes "98.5".
     */
    DecimalFormat priceFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

    @OnClick(R.id.payment_btn)
    public void clickPay() {
        // A user who is not logged in is sent to the login flow and no order is submitted.
        if (!isLogin()) {
            doLoginAndBackingOut();
            overridePendingTransition(R.anim.push_bottom_in,R.anim.push_top_out);
            return;
        }
        if (!cb_writeinfo_protocal.isChecked()) {
            showToast("请同意使用协议");
            return;
        }
        // The user id is read at submit time, so a login completed just before this click is used.
        userId = CaiboApp.getInstance().getAccount().userId;
        // The amount goes out through priceFormat and the duration as a decimal string. Empty
        // strings fill the unused parameters.
        bindObservable(mAppClient.submitPsyOrder(userId, "1", counselorId, serviceMode, priceFormat.format(servicePrice), "", durationMinutes+"", "", "", "", ""),
                new Action1<SubmitPsyOrderData>() {
                    @Override
                    public void call(SubmitPsyOrderData submitPsyOrderData) {
                        // Only the code "0000" counts as success; any other code shows the
                        // server's message.
                        if (submitPsyOrderData.getCode().equals("0000")) {
                            orderId = submitPsyOrderData.getData().getOrderId();
                            // The payment screen gets the price with exactly two decimals (98
                            // becomes "98.00"), unlike the order request. Mode "1" maps to "video"
                            // and anything else to "voice". Request code 0 is the one
                            // onActivityResult checks.
                            Intent intent = OrderPaymentActivity.createIntent(context,orderId,String.format(Locale.US,"%.2f",servicePrice),"",couponCode,"",(serviceMode.equals("1")?"video":"voice"));
                            startActivityForResult(intent,0);
                            overridePendingTransition(R.anim.slide_right_in,R.anim.slide_left_out);
                        }else{
                            showToast(submitPsyOrderData.getMessage());
                        }
                    }
                },
                new ErrorAction(context) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                }
        );
    }
    @OnClick(R.id.payment_time_add_tv)
    public void clickTimeAdd(){
        // With a 20-minute step at 100 minutes, 100+20=120 is allowed. At 120, 140 exceeds the
        // cap, so a toast is shown and nothing changes.
        if (durationMinutes + Integer.parseInt(timeStep) > 120){
            showToast("最长视频时间为120分钟");
        }else{
            // After any successful add the duration is above one step, so the reduce icon shows as
            // active.
            payment_time_reduce_tv.setBackgroundResource(R.drawable.payment_time_reduce_icon);
            durationMinutes += Integer.parseInt(timeStep);
            servicePrice += Double.parseDouble(unitPrice);
            tv_service_amount.setText(priceFormat.format(servicePrice)+"元");
            payment_time_show_tv.setText(""+durationMinutes);
        }
    }
    @OnClick(R.id.payment_time_reduce_tv)
    public void clickTimeReduce(){
        // At the minimum the duration stays put. The price resets to one unit, the reduce icon
        // greys out, and a toast names the minimum for the current mode.
        if (durationMinutes == Integer.parseInt(timeStep)){
            servicePrice = Double.parseDouble(unitPrice);
            tv_service_amount.setText(priceFormat.format(servicePrice)+"元");
            payment_time_reduce_tv.setBackgroundResource(R.drawable.payment_time_reduce_gray_icon);
            if (serviceMode.equals("1")){
                showToast("最短视频时间为"+timeStep+"分钟");
            }else{
                showToast("最短语音时间为"+timeStep+"分钟");
            }
        }else if (durationMinutes > Integer.parseInt(timeStep)){
            payment_time_reduce_tv.setBackgroundResource(R.drawable.payment_time_reduce_icon);
            durationMinutes -= Integer.parseInt(timeStep);
            servicePrice -= Double.parseDouble(unitPrice);
            tv_service_amount.setText(priceFormat.format(servicePrice)+"元");
            payment_time_show_tv.setText(""+durationMinutes);
            if (durationMinutes == Integer.parseInt(timeStep)){
                payment_time_reduce_tv.setBackgroundResource(R.drawable.payment_time_reduce_gray_icon);
            }
        }
    }
    @OnClick(R.id.writeinfo_tv_protocal)
    public void clickToProtocal(){
        // Opens the agreement page in the in-app web view, passing the page address and title as
        // extras.
        Intent intent = new Intent(WriteVideoInfoActivity.this,WebViewActivity.class);
        intent.putExtra("h5_url","http://m.consult.example/service/sfxy.shtml");
        intent.putExtra("title", "好医生问诊预约三方服务协议");
        startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writevideo_info);
        counselorId = getIntent().getStringExtra("counselorid");
        headPic = getIntent().getStringExtra("headpic");
        counselorName = getIntent().getStringExtra("counselorname");
        counselorType = getIntent().getStringExtra("counselortype");
        counselorTypeId = getIntent().getStringExtra("counselortypeId");
        // Removing ".0" turns "49.0" into "49", so the price texts show whole amounts.
        unitPrice = getIntent().getStringExtra("price").replace(".0","");
        timeStep = getIntent().getStringExtra("purtime");
        serviceMode = getIntent().getStringExtra("serviceMode");
        GlideUtil.loadImage(context,headPic,headImg,R.drawable.home_head_default_icon);
        // The badge drawable depends only on whether the type id equals "84".
        if(counselorTypeId.equals("84")){
            headImgType.setImageDrawable(getResources().getDrawable(R.drawable.home_psy_headdefault_v_normal));
        } else{
            headImgType.setImageDrawable(getResources().getDrawable(R.drawable.home_psy_headdefault_v));
        }
        headImgType.setVisibility(View.VISIBLE);
        nameTv.setText(counselorName);
        typeTv.setText(counselorType);
        priceTv.setText("￥"+unitPrice+"/"+timeStep+"分钟");
        payment_time_show_tv.setText(timeStep);
        noticeTv.setText("初始价：￥"+unitPrice+"/"+timeStep+"分钟，每增加"+timeStep+"分钟"+unitPrice+"元");
        tv_service_amount.setText(unitPrice+"元");
        // The duration and price start at one step. This has to come after the extras are read,
        // because it parses them.
        durationMinutes = Integer.parseInt(timeStep);
        servicePrice = Double.parseDouble(unitPrice);
        modeTv.setText(serviceMode.equals("1")?"视频咨询":"语音咨询");
        timeNoticeTv.setText(serviceMode.equals("1")?"视频时间":"语音时间");
    }

    @Override
    public void finish() {
        super.finish();
        // The slide animation runs on every close, including the one triggered from
        // onActivityResult.
        overridePendingTransition(R.anim.slide_left_in,R.anim.slide_right_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 comes from clickPay. RESULT_OK closes this screen too, so going back after
        // payment skips it; any other result leaves it open.
        if (requestCode == 0 && resultCode ==RESULT_OK){
            finish();
        }
    }
}
