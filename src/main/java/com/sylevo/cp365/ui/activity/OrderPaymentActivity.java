/*
 * Shows the payment screen for one order. The price comes from the Intent that createIntent
 * builds; onCreate fetches the coupons and may preselect a default voucher, and the price minus
 * the voucher gives actualMoney, the string that later checks parse. onResume reloads the usable
 * balance each time the screen returns, and that balance sets the pay button's label. doPay either
 * opens RechargeActivity with the shortfall or confirms and calls payOrder. Leaving by back or by
 * the toolbar goes through a confirm dialog that returns the voucher choice to the caller.
 */
package com.sylevo.cp365.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.CouponsData;
import com.sylevo.cp365.caibodata.GetChargeOrderData;
import com.sylevo.cp365.caibodata.UserData;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.CommonDialog;
import com.sylevo.cp365.dialog.CustomDialog;
import com.sylevo.cp365.events.GetRechargeRecordEvent;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.StringUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import rx.functions.Action1;

public class OrderPaymentActivity extends BaseActivity {
    @Bind(R.id.orderpayment_couponsnum_tv)
    TextView mCouponsNum;//可使用优惠券数量
    Context context = this;
    @Bind(R.id.orderpayment_actual_money)
    TextView mactual_money;//实际支付
    @Bind(R.id.orderpayment_getcoupons_tv)
    TextView mCouponsMoney;//代金券
    @Bind(R.id.orderpayment_coupons_ll)
    RelativeLayout mCoupons_rl;//优惠券条目
    @Bind(R.id.orderpayment_tv_balance)
    TextView tv_balance;//账户余额文本
    @Bind(R.id.orderpayment_tv_money)
    TextView tv_paymoney;//话费文本
    String userId = "";
    @Bind(R.id.paynow)
    Button btn_paynow;//立即支付按钮，或去充值
    @Bind(R.id.tv_tips)
    TextView tv_tips;//提示信息

    private String payConfirmMessage = "";

    /**
     * An empty value means no voucher is applied; it is sent to payOrder as "".
     */
    String voucherId = "";//实际支付的优惠券优惠券id
    private String tipText = "";
    String voucherMoney = "";//实际支付的优惠券金额
    private String orderType = "";
    String orderId = "";
    String roleType = "";
    /**
     * Set only in onResume from the server's usable fee, and compared against actualMoney in both
     * onResume and doPay.
     */
    double balance = 0.0;
    /**
     * Every assignment formats it to two decimals with Locale.US, so Double.valueOf can always
     * read it back.
     */
    String actualMoney = "";//实际支付
    /**
     * The raw price from the Intent, defaulting to "0". It must parse as a double, or onCreate
     * fails when it formats the price.
     */
    String payAmount = "";
    String serviceCode = "";
    String subServiceCode = "";
    /**
     * Set to the coupon list size only when that list is non-empty. onActivityResult shows it when
     * a voucher is cleared.
     */
    String couponCount = "";
    private String fromWhere = "";
    String serviceType = "";

    /**
     * These keys must match the ones onCreate reads: "orderid", "payString", "roleType",
     * "serviceCode", "sub_serviceCode" and "fromwhere". A fromwhere of "talk" later gives
     * serviceType "0", and any other value gives "1".
     */
    public static Intent createIntent(Context context, String orderId, String paystring, String roleType, String serviceCode, String subServiceCode, String fromwhere) {
        Intent intent = new Intent(context, OrderPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderid", orderId);
        bundle.putString("payString", paystring);
        bundle.putString("roleType", roleType);
        bundle.putString("serviceCode", serviceCode);
        bundle.putString("sub_serviceCode", subServiceCode);
        bundle.putString("fromwhere", fromwhere);
        intent.putExtras(bundle);
        return intent;

    }

    /**
     * Example: payAmount "30" with voucherMoney "5" gives actualMoney "25.00". With either voucher
     * field empty it gives "30.00". The red discount label is set before the check in both cases.
     */
    void updateActualMoney() {
        mCouponsMoney.setText("已优惠" + voucherMoney + "元");
        mCouponsMoney.setTextColor(getResources().getColor(R.color.text_all_red));
        if (StringUtil.isEmpty(voucherMoney) || StringUtil.isEmpty(voucherId)) {//如果优惠券为空或者优惠券金额为空，则未使用优惠券
            // Formatted with a dot as decimal separator, as Double.valueOf in doPay and onResume reads it.
            actualMoney = String.format(Locale.US, "%.2f", Double.valueOf(payAmount));
        } else {//使用优惠券
            actualMoney = String.format(Locale.US, "%.2f", Double.valueOf(payAmount) - Double.valueOf(voucherMoney));
        }
        mactual_money.setText("￥" + actualMoney);
    }

    /**
     * Only a BUTTON_POSITIVE result finishes the screen. It returns the current voucher under the
     * same keys onActivityResult reads, so the caller keeps the choice. Any other result leaves
     * the screen open.
     */
    public void showLeaveConfirmDialog() {
        AlarmDialog dialog = new AlarmDialog(this, new IRespCallBack() {
            @Override
            public boolean onResult(int i) {
                if (i == DialogInterface.BUTTON_POSITIVE) {//先退出预约，跳转到上一个界面
                    Intent intent = new Intent();
                    intent.putExtra("voucherid", voucherId);
                    intent.putExtra("vouchermoney", voucherMoney);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                return true;
            }
        }, "", "您的预约已生成，请在30分钟内完成支付，否则预约将过期。确定返回吗？");
        // Only the main message is shown; the secondary message line is hidden.
        dialog.smallMessageView.setVisibility(View.GONE);
        dialog.setOkText("我再想想");
        dialog.setCancelText("去意已决");
        dialog.show();
    }

    /**
     * If the user is logged in, the balance is compared with the discounted amount, not with the
     * original price. A shortfall sends the user to recharge, and otherwise payment needs a
     * confirmation.
     */
    @OnClick(R.id.paynow)
    void doPay(View view) {
        if (isLogin()) {//已登录
            if (balance < Double.valueOf(actualMoney)) {
                // US symbols make the shortfall extra use a dot. Example: balance 10 and
                // actualMoney "25.00" give "15.00".
                DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                String needPayMoney = df.format(Double.valueOf(actualMoney) - balance);
                Intent intent = new Intent(this, RechargeActivity.class);
                intent.putExtra("needpaymoney", needPayMoney);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            } else {
                payConfirmMessage = "是否确定付款？";
                new AlarmDialog(context, new IRespCallBack() {
                    @Override
                    public boolean onResult(int i) {
                        // This callback treats a result of 0 as confirmation, while the leave
                        // dialog tests BUTTON_POSITIVE. Any other result closes the loading
                        // dialog.
                        if (i == 0) {//确认付款
                            showDialog("请稍后");
                            // Sends the amount with the voucher already subtracted, together with
                            // the voucher id or "" when none is chosen.
                            bindObservable(mAppClient.payOrder(userId,
                                    orderId,
                                    actualMoney, TextUtils.isEmpty(voucherId) ? "" : voucherId), new Action1<BaseData>() {
                                @Override
                                public void call(BaseData baseData) {
                                    closeDialog();
                                    // A null response only closes the loading dialog and shows
                                    // nothing.
                                    if (baseData != null) {
                                        // On "0000" it opens the order list with "2" and the
                                        // serviceType from onCreate, marks RESULT_OK and closes
                                        // this screen.
                                        if (baseData.getCode().equals("0000")) {
                                            showToast("支付成功");
                                            Intent intent = MyOrderListActivity.newIntent(context, "2", serviceType);
                                            startActivity(intent);
                                            setResult(RESULT_OK);
                                            finish();
                                        } else if (baseData.getCode().equals("0502")) {
                                            // This recharge launch carries no needpaymoney or
                                            // orderId extras, unlike the shortfall path above.
                                            startActivity(new Intent(OrderPaymentActivity.this, RechargeActivity.class));
                                        } else {
                                            // Any other code shows the server's message in a
                                            // dialog that a touch outside cannot dismiss.
                                            CustomDialog dialog = new CommonDialog(OrderPaymentActivity.this, "提示", baseData.getMessage());
                                            dialog.setCanceledOnTouchOutside(false);
                                            dialog.show();
                                        }
                                    }
                                }
                            }, new ErrorAction(OrderPaymentActivity.this) {
                                @Override
                                public void call(Throwable throwable) {
                                    super.call(throwable);//充值账户或者支付接口调用失败
                                }
                            });
                        } else {
                            closeDialog();
                        }
                        return true;
                    }
                }, "", payConfirmMessage).show();
            }
        } else {
            // A user who is not logged in goes to the login screen, and nothing is paid.
            readyGo(LoginActivity.class);
            overridePendingTransition(R.anim.push_bottom_in, R.anim.push_top_out);
        }


    }

    /**
     * Every close path runs through this override: the leave dialog, a successful payment and the
     * recharge-status dialog. Each of them plays the slide-out animation after super.finish.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @OnClick(R.id.orderpayment_coupons_ll)
    void jumptoMyCoupons() {
        // Passes the current actualMoney, which may already include a default voucher. Request
        // code 0 must match the check in onActivityResult.
        Intent intent = MyCouponsActivity.newIntent(this, "1", orderType, roleType, serviceCode, subServiceCode, orderId, "", "", actualMoney);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with another request code, or without RESULT_OK, leave the voucher unchanged.
        if (requestCode == 0 && resultCode == RESULT_OK) {//使用代金券
            // If either extra is empty the voucher is cleared: the label shows the coupon count
            // again and actualMoney returns to the full price, so "30" gives "30.00".
            if (TextUtils.isEmpty(data.getStringExtra("voucherid")) || TextUtils.isEmpty(data.getStringExtra("vouchermoney"))) {
                mCouponsMoney.setText("有" + couponCount + "张代金券可用");
                mCouponsMoney.setTextColor(getResources().getColor(R.color.talk_text_gray_102));
                voucherId = "";
                voucherMoney = "";
                actualMoney = String.format(Locale.US, "%.2f", Double.valueOf(payAmount));
                mactual_money.setText("￥" + actualMoney);
            } else {
                // Both extras are known to be non-empty here, so updateActualMoney subtracts the
                // chosen amount.
                voucherId = TextUtils.isEmpty(data.getStringExtra("voucherid")) ? "" : data.getStringExtra("voucherid");
                voucherMoney = TextUtils.isEmpty(data.getStringExtra("vouchermoney")) ? "0" : data.getStringExtra("vouchermoney");
                updateActualMoney();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same confirmation as the toolbar arrow instead of
        // closing the screen at once.
        showLeaveConfirmDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_payment);
        // An empty account userId shows a re-login prompt and opens LoginActivity. Setup still
        // continues below with userId left as "".
        if (!TextUtils.isEmpty(CaiboApp.getInstance().getAccount().userId))
            userId = CaiboApp.getInstance().getAccount().userId;
        else {
            showToast("请重新登录");
            startActivity(new Intent(context, LoginActivity.class));
        }
        fromWhere = getIntent().getStringExtra("fromwhere");
        // serviceType is read later by doPay when it opens the order list after a successful
        // payment.
        if (fromWhere.equals("talk")) {
            serviceType = "0";
        } else {
            serviceType = "1";
        }
        if (mActionBarToolbarTitletv != null) {//设置标题
            // "talk" and "voice" get the same title. Any other value leaves the toolbar title
            // unchanged.
            if (fromWhere.equals("talk")) {
                mActionBarToolbarTitletv.setText("语音咨询");

            } else if (fromWhere.equals("voice")) {
                mActionBarToolbarTitletv.setText("语音咨询");

            } else if (fromWhere.equals("video")) {
                mActionBarToolbarTitletv.setText("视频咨询");

            }

        }
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLeaveConfirmDialog();
            }
        });
        // Missing extras fall back to "" or, for the price, "0", so the parsing below gets a
        // number.
        orderId = getIntent().getExtras().getString("orderid", "");
        payAmount = getIntent().getExtras().getString("payString", "0");
        serviceCode = getIntent().getExtras().getString("serviceCode", "");
        subServiceCode = getIntent().getExtras().getString("sub_serviceCode", "");
        // Shows the original price. actualMoney starts at the same value until a voucher is
        // applied.
        tv_paymoney.setText("￥" + String.format("%.2f", Double.valueOf(payAmount)));
        actualMoney = String.format(Locale.US, "%.2f", Double.valueOf(payAmount));
        mactual_money.setText("￥" + actualMoney);
        if (getIntent().hasExtra("roleType")) {
            roleType = getIntent().getStringExtra("roleType");
        }
        /***
         * 获取代金券列表
         */
        bindObservable(mAppClient.getCouponList(userId,
                "1", "1000",
                "", "0", orderType, roleType, orderId, actualMoney), new Action1<CouponsData>() {
            @Override
            public void call(CouponsData couponsData) {
                // A response code other than "0000", or an empty count, changes nothing on screen.
                if (couponsData.getCode().equals("0000")) {
                    if (!StringUtil.isEmpty(couponsData.getData().getCount())) {
                        if (couponsData.getData().getList().size() > 0) {
                            for (int i = 0; i < couponsData.getData().getList().size(); i++) {
                                // Each entry whose defSel is "1" sets the voucher and recomputes
                                // the total. When several are marked, the last one in the list is
                                // kept.
                                if (couponsData.getData().getList().get(i)
                                        .getDefSel().equals("1")) {//有默认选择的代金券
                                    voucherId = couponsData.getData().getList().get(i).getVoucherId();
                                    voucherMoney = couponsData.getData().getList().get(i).getPrice();
                                    updateActualMoney();
                                }
                            }
                            // If no entry was marked as the default, the label reads no coupons
                            // even though the list has entries.
                            if (TextUtils.isEmpty(voucherId)) {//没有默认选择的代金券
                                mCouponsMoney.setText("暂无代金券");
                                mCouponsMoney.setTextColor(getResources().getColor(R.color.talk_text_gray_102));

                            }
                            // Example: three entries give "3", which onActivityResult shows if the
                            // user later clears the voucher.
                            couponCount = couponsData.getData().getList().size() + "";
                        } else {
                            mCouponsMoney.setText("暂无代金券");
                            mCouponsMoney.setTextColor(getResources().getColor(R.color.talk_text_gray_102));
                        }

                    }
                }
            }
        }, new ErrorAction(this) {
            // This override skips super.call, so a failed request only changes the coupon label.
            @Override
            public void call(Throwable throwable) {
                mCouponsMoney.setText("暂无代金券");
                mCouponsMoney.setTextColor(getResources().getColor(R.color.talk_text_gray_102));
            }
        });


    }


    /**
     * Event-bus callback, invoked on the main thread, after a recharge. It queries the charge
     * order for this orderId and this user (the event carries the recharge id, not a user id).
     * Errors are ignored on purpose, with no dialog to close.
     */
    public void onEventMainThread(GetRechargeRecordEvent event) {
        bindObservable(mAppClient.getChargeOrder(userId, orderId), new Action1<GetChargeOrderData>() {
            @Override
            public void call(GetChargeOrderData data) {
                if (data.getCode().equals("0000")) {

                    // Status "0" opens a dialog whose only button clears the stack back to
                    // MainActivity with type "order_payment" and closes this screen. Any other
                    // status shows the server's message as a toast.
                    if (data.getData().getTransferStatus().equals("0")) {//充值转账状态 0：处理中

                        AlertDialog.Builder builder = new AlertDialog.Builder(OrderPaymentActivity.this);

                        builder.setTitle("支付结果");
                        builder.setMessage("处理中");
                        builder.setInverseBackgroundForced(true);
                        builder.setNegativeButton("返回首页", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(OrderPaymentActivity.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("type", "order_payment");
                                startActivity(intent);
                                finish();
                            }
                        });
                        builder.create().show();

                    } else {
                        showToast(data.getMessage());
                    }

                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    /**
     * This runs on every return to the screen, including after RechargeActivity, so the balance
     * and the button label show the latest recharge.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showDialog("请稍后");
        // A local copy that hides the field, read fresh from the account on each call.
        String userId = CaiboApp.getInstance().getAccount().userId;
        bindObservable(mAppClient.getUserData(userId), new Action1<UserData>() {
            @Override
            public void call(UserData userData) {
                closeDialog();
                if (userData != null && userData.getCode().equals("0000")) {
                    balance = Double.parseDouble(userData.getUser().getAbleUseFee());
                    // This is the same comparison doPay makes, so the label matches what a tap
                    // will do. Example: balance 30 with actualMoney "25.00" shows the pay label
                    // and hides the tip; balance 20 shows the recharge label and the tip.
                    if (balance >= Double.valueOf(actualMoney)) {
                        btn_paynow.setText("立即支付");
                        tv_tips.setVisibility(View.GONE);
                    } else {
                        btn_paynow.setText("立即充值");
                        tv_tips.setVisibility(View.VISIBLE);
                    }
                    tv_balance.setText(String.format("￥%.2f", balance));
                } else {
                    // On failure it shows the server's message, or a fixed text when there is no
                    // response, and keeps the previous balance.
                    if (userData != null) {
                        showToast(userData.getMessage());
                    } else {
                        showToast("获取余额失败");
                    }
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                // Failures go to ErrorAction's default handling.
                super.call(throwable);
            }
        });

    }
}
