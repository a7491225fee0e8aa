/*
 * Recharge screen: loads the selectable recharge channels into a single-choice list, refreshes the
 * user's balance on every resume, and sends payment through the channel the user picks. doCharge
 * reads the checked channel into channelId and payType. It then either opens an H5 page or asks
 * the server for a recharge and passes the returned data to the Alipay, WeChat, UnionPay or
 * LianLian SDK. Results come back through payHandler, onActivityResult, onPayResult or onEvent,
 * and each applies the same rule. When an orderId came in with the intent and payment succeeded,
 * the activity posts GetRechargeRecordEvent and closes at once; otherwise it shows a result
 * dialog.
 */
package com.sylevo.cp365.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.alipay.Result;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.ChargeData;
import com.sylevo.cp365.caibodata.RechargeChannelData;
import com.sylevo.cp365.caibodata.UserData;
import com.sylevo.cp365.caibodata.WeChatChargeData;
import com.sylevo.cp365.events.CloseChargeActivityEvent;
import com.sylevo.cp365.events.GetRechargeRecordEvent;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.network.NetContract;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.LianLianPayUtil;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.URLEncoder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Implements the LianLian callback because doCharge builds LianLianPayUtil with this activity, and
 * that payment reports back through onPayResult.
 */
public class RechargeActivity extends BaseActivity implements LianLianPayUtil.ILianLianPayCallback {
    /**
     * Message code that finishHandler reacts to; any other code is ignored.
     */
    public static int FINISH_MESSAGE_WHAT = 1;
    private Context context = this;
    @Bind(R.id.charge_tv_currentbalance)
    TextView tv_balance;
    @Bind(R.id.charge_et_money)
    EditText et_money;
    @Bind(R.id.charge_btn_docharge)
    Button btn_charge;
    @Bind(R.id.include_recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Shared by the channel request callback, the adapter, the item-click listener and doCharge;
     * the isCheck flag on each entry marks which channel is currently chosen.
     */
    List<RechargeChannelData.DataEntity> channels = new ArrayList<>();
    MyChargeAdapter adapter;
    double balance;
    /**
     * Extra value for the recharge request; doCharge resets it to empty on each tap and sets it
     * only for the WeChat channel.
     */
    private String payExtra = "";
    //充值方式
    private int payType = 1;
    /**
     * Receives the Alipay result that the worker thread in doCharge sends with what = 1, so the
     * dialog is built on the thread this Handler belongs to rather than on the worker.
     */
    Handler payHandler = new Handler() {

        public void handleMessage(Message msg) {
            // Wraps the raw Alipay result string; only its status code is read here.
            Result payResult = new Result((String) msg.obj);
            String info = "";
            String message = "";

            switch (msg.what) {
                case 1:

                    info = payResult.getResultStatus();

                    if (!StringUtil.isEmpty(info)) {
                        // An order payment ("9000" with a non-empty orderId) skips the dialog: it
                        // only asks for the recharge record to be refreshed and closes the screen.
                        if (info.equals("9000") && !TextUtils.isEmpty(orderId)) {
                            EventBus.getDefault().post(new GetRechargeRecordEvent(rechargeId));
                            finish();
                            return;
                        }
                        if (info.equals("9000")) {
                            message = "支付成功";
                        } else if (info.equals("8000")) {
                            message = "正在处理中";
                        } else if (info.equals("4000")) {
                            message = "订单支付失败";
                        } else if (info.equals("6001")) {
                            message = "用户中途取消";
                        } else if (info.equals("6002")) {
                            message = "网络连接出错";
                        }

                        // Kept final so the button listener can check for success; status codes
                        // not listed above leave the message empty, and then the dialog never
                        // finishes the activity.
                        final String resultText = message;
                        AlertDialog.Builder builder = new AlertDialog.Builder(RechargeActivity.this);
                        builder.setTitle("支付结果");
                        builder.setMessage(message);
                        builder.setInverseBackgroundForced(true);
                        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (resultText.equals("支付成功")) {
                                    RechargeActivity.this.finish();
                                }
                            }
                        });
                        builder.create().show();
                    }
                    break;
            }
        };
    };
    /**
     * Closes the activity when it receives a message whose what equals FINISH_MESSAGE_WHAT.
     */
    Handler finishHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == FINISH_MESSAGE_WHAT) {
                RechargeActivity.this.finish();
            }
        }
    };
    /**
     * Defaults to 11, which matches payType 1. If no channel is checked when doCharge runs, the
     * previous value stays in effect.
     */
    int channelId = 11;
    IWXAPI wxApi;
    /**
     * Filled from a successful recharge response, or from the H5 result intent, and passed in
     * GetRechargeRecordEvent.
     */
    String rechargeId = "";//网络请求回来的rechargeId
    String needPayMoney = "";
    /**
     * Non-empty only when the intent carried "needpaymoney"; it switches every success path from
     * showing a dialog to posting the event and finishing at once.
     */
    String orderId = "";

    /**
     * Called by LianLianPayUtil: result 1 with an order finishes silently, and every other case
     * shows msg in a dialog.
     */
    @Override
    public final void onPayResult(final int result, String msg) {
        if (!TextUtils.isEmpty(orderId) && result == 1) {
            EventBus.getDefault().post(new GetRechargeRecordEvent(rechargeId));
            finish();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("支付结果");
        builder.setMessage(msg);
        builder.setInverseBackgroundForced(true);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Both 1 and 2 close the screen when the dialog is dismissed; any other result
                // leaves the user here to try again.
                switch (result) {
                    case 1:
                        finish();
                        break;
                    case 2:
                        finish();
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * Handles the charge button. It takes the amount and the checked channel, then starts either
     * the H5 flow or a server recharge followed by the matching payment SDK.
     */
    @OnClick(R.id.charge_btn_docharge)
    void doCharge(View view) {
        String money = et_money.getText().toString();

        String url = "";
        payExtra = "";
//      查看是否有选中充值渠道
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).isCheck()) {
                channelId = channels.get(i).getId();
                if (channelId == 101) {//跳转H5
                    url = channels.get(i).getUrl();
                    payType = 101;
                } else if (channelId == 8) {//跳微信支付
                    payExtra = "29";
                    payType = 2;
                } else if (channelId == 9) {//银联
                    payType = 4;
                } else if (channelId == 10) {//连连
                    payType = 6;
                } else if (channelId == 11) {//支付宝
                    payType = 1;
                }
                break;
            }
        }
//        正常先走服务器接口获取充值方式，根据不同类型走不同方式，如果是H5则走服务器返回的url方式。然后在网页端充值成功后走原生会回调。
        if (channelId == 101) {
            StringBuilder sb = new StringBuilder(url);
            sb.append(";jsessionid=" + AppClient.getInstance().getSessionId());
            sb.append("?callback=" + URLEncoder.encode(NetContract.clientName));
            sb.append("&source=android_users_counselor_001");
            sb.append("&mac=" + CaiboApp.getInstance().getDeviceUniqueId());
            sb.append("&version=" + CaiboApp.getInstance().getVersionName());
            if (CaiboApp.getInstance().isLogin()) {
                sb.append("&login_userId_base=" + CaiboSetting.getString(CaiboApp.getInstance(), "userid"));
            } else {
                sb.append("&login_userId_base=");
            }
            sb.append("&_cityCode=" + CaiboApp.getInstance().getCityCode());
            sb.append("&_lan=" + CaiboApp.getInstance().latitude);
            sb.append("&_lon=" + CaiboApp.getInstance().longitude);
            sb.append("&sid=" + CaiboApp.getInstance().getChannel());
            sb.append("&newversion=44");
            sb.append("&orderId=" + orderId);
            Intent intent = new Intent(RechargeActivity.this, MGHealthRechargeActivity.class);
            intent.putExtra("url", sb.toString());
            startActivityForResult(intent, 1000);
        } else {
//            正常APP充值接口
            if (!TextUtils.isEmpty(money)) {
                showDialog("请稍后");
                Account account = CaiboApp.getInstance().getAccount();
                bindObservable(mAppClient.recharge(account.userId, money, String
                                .valueOf(payType), payExtra),
                        new Action1<ChargeData>() {
                            @Override
                            public void call(final ChargeData data) {
                                closeDialog();
                                if (null != data) {
                                    // "0000" is the success code; rechargeId is stored first so
                                    // that later result handlers can pass it on in
                                    // GetRechargeRecordEvent.
                                    if (data.getCode().equals("0000")) {
                                        rechargeId = data.getRechargeId();
                                        if (channelId == 11) {
                                            // PayTask.pay is run on a new thread and its result
                                            // string goes back through payHandler with what = 1,
                                            // which is the only case payHandler handles.
                                            Thread thread = new Thread() {

                                                @Override
                                                public void run() {
                                                    // 构造PayTask 对象
                                                    PayTask alipay = new PayTask(RechargeActivity.this);
                                                    // 调用支付接口，获取支付结果
                                                    String result = alipay.pay(data.getData(), true);

                                                    Message message = new Message();
                                                    message.what = 1;
                                                    message.obj = result;
                                                    payHandler.sendMessage(message);
                                                }
                                            };

                                            thread.start();

                                        } else if (channelId == 8) {
                                            // Without the WeChat app only a toast is shown.
                                            // Otherwise the server's data string is parsed with
                                            // Gson into WeChatChargeData, and its fields fill the
                                            // PayReq sent through wxApi.
                                            if (!wxApi.isWXAppInstalled()) {
                                                RechargeActivity.this.showToast("未安装微信！");
                                            } else {
                                                Gson gson = new Gson();
                                                WeChatChargeData weChatData = gson.fromJson(data.getData(), WeChatChargeData.class);
                                                PayReq req = new PayReq();
                                                req.appId = "YOUR_WECHAT_APP_ID";
                                                req.partnerId = weChatData.getPartnerid();
                                                req.prepayId = weChatData.getPrepayid();
                                                req.nonceStr = weChatData.getNoncestr();
                                                req.timeStamp = weChatData.getTimestamp();
                                                req.packageValue = weChatData.getPackageX();
                                                req.sign = weChatData.getSign();
                                                // 发送数据
                                                wxApi.sendReq(req);

                                            }

                                        } else if (channelId == 9) {
                                            // The UnionPay result comes back to onActivityResult
                                            // as the "pay_result" extra and is handled there under
                                            // payType 4.
                                            UPPayAssistEx.startPayByJAR(RechargeActivity.this, PayActivity.class, null, null, data.getData(), "00");
                                        } else if (channelId == 10) {
                                            // The LianLian result is delivered to onPayResult,
                                            // because this activity is the callback.
                                            LianLianPayUtil lianLianPayUtil = new LianLianPayUtil(RechargeActivity.this);
                                            lianLianPayUtil.pay(data.getData());
                                        }
                                    } else {
                                        showToast(data.getMessage());
                                    }
                                }
                            }
                        }, new ErrorAction(this) {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                                closeDialog();
                            }
                        });
            } else {
                showToast("请输入充值金额");
            }
        }
    }

    /**
     * Every close path goes through here, so each one gets the same slide-out animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    /**
     * requestCode is not checked; the branch is chosen only by the payType that the last doCharge
     * set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
//        银联，H5的回调
        if (payType == 101) {
            String message = "";
            // Result codes other than RESULT_CANCELED and RESULT_OK leave message empty, so a blank
            // dialog is shown.
            if (resultCode == RESULT_CANCELED) {
                message = "用户取消支付";
            } else if (resultCode == RESULT_OK) {
                message = "支付成功";
                rechargeId = data.getStringExtra("rechargeId");
            }
            // The dialog shows unless this is a successful order payment, which instead posts the
            // record event and finishes.
            if (TextUtils.isEmpty(orderId) || !message.equals("支付成功")){
                final String resultText = message;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("支付结果");
                builder.setMessage(message);
                builder.setInverseBackgroundForced(true);
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (resultText.equals("支付成功")) {
                            RechargeActivity.this.finish();
                        }
                    }
                });
                builder.create().show();
            }else{
                EventBus.getDefault().post(new GetRechargeRecordEvent(rechargeId));
                finish();
            }
        }

        // UnionPay maps "success", "fail" and "cancel" to messages, ignoring case, and any other
        // value to an empty message. Success with an order finishes without a dialog, as in the
        // other result handlers.
        if (data != null) {
            if (payType == 4) {
                String resultMessage;
                Bundle extras = data.getExtras();
                String result = extras.getString("pay_result");
                if (result.equalsIgnoreCase("success")) {
                    resultMessage = "支付成功";
                } else if (result.equalsIgnoreCase("fail")) {
                    resultMessage = "支付失败";
                } else if (result.equalsIgnoreCase("cancel")) {
                    resultMessage = "用户取消支付";
                } else {
                    resultMessage = "";
                }
                if (!TextUtils.isEmpty(orderId) && resultMessage.equals("支付成功")) {
                    EventBus.getDefault().post(new GetRechargeRecordEvent(rechargeId));
                    finish();
                    return;
                }

                final String resultText = resultMessage;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("支付结果");
                builder.setMessage(resultMessage);
                builder.setInverseBackgroundForced(true);
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (resultText.equals("支付成功")) {
                            RechargeActivity.this.finish();
                        }
                    }
                });
                builder.create().show();
                return;

            }
        }

    }

    /**
     * Sets the layout, limits the amount input, creates wxApi for later WeChat payments and starts
     * the channel request. The intent extras then decide whether the amount is fixed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        StringUtil.limitMoneyInput(et_money);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        showDialog("正在加载");
        // Only a "0000" response replaces the channel list; any other code leaves the list and
        // adapter as they were.
        bindObservable(mAppClient.getRechargeChannel("xl"),
                new Action1<RechargeChannelData>() {
                    @Override
                    public void call(RechargeChannelData rechargeChannelData) {
                        closeDialog();
                        if ("0000".equals(rechargeChannelData.getCode())) {
                            channels.clear();
                            channels.addAll(rechargeChannelData.getData());
                            // The adapter is created only when at least one channel came back, and
                            // the first channel is pre-checked, so doCharge has a selection unless
                            // the user changes it.
                            if (channels.size() > 0) {
//                                默认添加第一个为选中状态
                                channels.get(0).setIsCheck(true);
                                adapter = new MyChargeAdapter();
                                mRecyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                // Makes the list single-choice: every other entry is unchecked and
                                // the tapped one is checked. Tapping the channel that is already
                                // checked keeps it checked, so the selection never becomes empty.
                                adapter.itemClickListener = new OnRecyclerViewItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        for (int i = 0; i < channels.size(); i++) {
                                            if (i != position) {
                                                channels.get(i).setIsCheck(false);
                                            }
                                        }
                                        if (!channels.get(position).isCheck()) {
                                            channels.get(position).setIsCheck(true);
                                        }
                                        adapter.notifyDataSetChanged();
                                    }
                                };
                            }
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                    }
                });
        // Launched with a "needpaymoney" amount, the screen takes orderId from the intent and
        // locks the amount field. Otherwise needPayMoney stays "", so the field is editable and
        // cleared.
        if (getIntent().hasExtra("needpaymoney")) {
            needPayMoney = getIntent().getStringExtra("needpaymoney");
            orderId = getIntent().getStringExtra("orderId");
            et_money.setEnabled(false);
        } else {
            et_money.setEnabled(true);
        }
        et_money.setText(needPayMoney);
    }

    /**
     * EventBus subscriber by method name. The message text "充值成功" counts as success: with an order
     * it finishes immediately, and without one the dialog finishes on dismissal.
     */
    public void onEvent(CloseChargeActivityEvent message) {
        final String msg = message.getMessage();
        if (!TextUtils.isEmpty(orderId) && msg.equals("充值成功")) {
            EventBus.getDefault().post(new GetRechargeRecordEvent(rechargeId));
            finish();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("支付结果");
        builder.setMessage(msg);
        builder.setInverseBackgroundForced(true);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (msg.equals("充值成功")) {
                    RechargeActivity.this.finish();
                }
            }
        });
        builder.create().show();

    }

    /**
     * Runs on every resume, including the return from a payment screen, so the displayed balance
     * is refetched after each payment attempt.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String userId = CaiboApp.getInstance().getAccount().userId;
        bindObservable(mAppClient.getUserData(userId),
                new Action1<UserData>() {
                    @Override
                    public void call(UserData userData) {
                        closeDialog();
                        if (null != userData && userData.getCode().equals("0000")) {
                            balance = Double.parseDouble(userData
                                    .getUser().getAbleUseFee());
                            // Formats the usable fee to two decimals, for example "12.5" becomes
                            // "12.50 元".
                            tv_balance.setText(String.format("%.2f",
                                    Double.valueOf(userData.getUser()
                                            .getAbleUseFee())) + " 元");

                        } else if (null != userData) {
                            showToast(userData.getMessage());
                        } else {
                            showToast("获取余额失败");
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                    }
                });
    }

    /**
     * Renders channels, and acts as the click listener of every row, passing the row's position to
     * itemClickListener.
     */
    class MyChargeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

        public OnRecyclerViewItemClickListener itemClickListener = null;

        @Override
        public int getItemCount() {
            return channels.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MyChargeViewHolder myHolder = (MyChargeViewHolder) holder;
            GlideUtil.loadImage(RechargeActivity.this, channels.get(position).getPic(), myHolder.iv_charge, -1);
            myHolder.tv_charge.setText(channels.get(position).getName());
            // The tag on the name view holds the channel id; the tag on the whole row holds the
            // position that onClick reads back.
            myHolder.tv_charge.setTag(Integer.valueOf(channels.get(position).getId()));
            if (channels.get(position).isCheck()) {
                myHolder.iv_checked.setImageResource(R.drawable.charge_check_true_icon);
            } else {
                myHolder.iv_checked.setImageResource(R.drawable.charge_check_false_icon);
            }
            // The tag is reset on every bind, so a recycled row reports its current position
            // rather than the one it first showed.
            myHolder.itemView.setOnClickListener(this);
            myHolder.itemView.setTag(Integer.valueOf(position));
        }

        @Override
        public void onClick(View v) {

            if (itemClickListener != null) {
                // A click is ignored until onCreate assigns itemClickListener.
                itemClickListener.onItemClick((Integer) v.getTag());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layout = LayoutInflater.from(RechargeActivity.this).inflate(R.layout.item_charge, parent, false);
            return new MyChargeViewHolder(layout);
        }
    }

    /**
     * Holds one row's icon, name and check mark, bound by
     * RechargeActivity$MyChargeViewHolder$$ViewBinder.
     */
    class MyChargeViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.charge_iv)
        ImageView iv_charge;
        @Bind(R.id.charge_tv)
        TextView tv_charge;
        @Bind(R.id.checked_iv)
        ImageView iv_checked;

        public MyChargeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback the adapter uses to report a tapped row by its adapter position.
     */
    public interface OnRecyclerViewItemClickListener {

        void onItemClick(int position);
    }


}
