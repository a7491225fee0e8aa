/*
 * Shows one session with another user: their avatar, name and optional title, the remaining time
 * as hours and minutes, a notice chosen by session kind, a chat button and, unless userType is
 * "1", a button to mark the service complete. newIntent packs the extras that onCreate reads back
 * into string fields, and the click handlers and onEvent then work from those fields. onEvent
 * keeps timeRemain, the displayed time and the serialized serviceDesc current, so a later
 * callPerson starts the chat with up-to-date data. Both the dialog's confirm path and a zero-time
 * event of type "4" call finishService for the same user and order.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.PsyOrderListData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.events.ChangeRemainTimeEvent;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.HtmlFontUtil;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

public class TalkConnectTransitionActivity extends BaseActivity {
    @Bind(R.id.head_view_iv)
    CircleImageView iv_headview;
    @Bind(R.id.name_tv)
    TextView tv_name;
    @Bind(R.id.title_tv)
    TextView tv_title;
    @Bind(R.id.time_remain_tv)
    TextView tv_time_remain;
    @Bind(R.id.service_complete_btn)
    Button btn_service_complete;
    @Bind(R.id.call_person_btn)
    Button btn_call_person;
    @Bind(R.id.time_remain_tab_tv)
    TextView tv_time_remain_tab;
    @Bind(R.id.time_remain_desc_tv)
    TextView tv_time_remain_desc;


    private Context context = this;
    private String headViewUrl = "";
    private String userName = "";
    private String title = "";
    /**
     * Remaining time as a decimal string; it is parsed with Integer.parseInt for the hour and
     * minute parts, and the exact value "0" blocks callPerson.
     */
    private String timeRemain = "";
    private String userType = "";
    private String fromWhere = "";
    /**
     * Set from the signed-in account in onCreate, not from the intent; finishService is sent with
     * this id.
     */
    String userId = "";
    String orderId = "";
    private String remainHour = "";
    private String remainMinute = "";
    private String serviceMode = "";
    private String serviceDesc = "";
    private String counselorId = "";
    /**
     * The id passed to startChat: passedUserId when userType is "1", otherwise counselorId, chosen
     * at the end of onCreate.
     */
    private String targetId = "";
    private String passedUserId = "";

    /**
     * Text placed before the remaining hours and minutes in the completion dialog; onCreate
     * assigns it per fromWhere.
     */
    String ruleText = "";
    AlarmDialog alarmDialog;
    boolean hasStarted = false;

    /**
     * Each key written here must match the one onCreate reads, so renaming a key needs the same
     * change there. The "userid" extra ends up in passedUserId, and timeRemain must hold an
     * integer string because onCreate parses it.
     */
    public static Intent newIntent(Context context, String conselorId, String headViewUrl, String userName, String title, String timeRemain, String userType, String fromWhere, String serviceMode, String serviceDesc, String orderId, String passedUserId) {
        Intent intent = new Intent(context, TalkConnectTransitionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("conselorid", conselorId);
        bundle.putString("headviewurl", headViewUrl);
        bundle.putString("name", userName);
        bundle.putString("title", title);
        bundle.putString("timeremain", timeRemain);
        bundle.putString("usertype", userType);
        bundle.putString("fromwhere", fromWhere);
        bundle.putString("servicemode", serviceMode);
        bundle.putString("servicedesc", serviceDesc);
        bundle.putString("orderid", orderId);
        bundle.putString("userid", passedUserId);
        intent.putExtras(bundle);
        return intent;
    }


    @OnClick(R.id.call_person_btn)
    public void callPerson() {
        // Once onEvent has clamped the time to zero, timeRemain is exactly "0" and a toast is
        // shown instead of starting the chat.
        if (timeRemain.equals("0")) {
            showToast("您的通话时长已使用完！");
            return;
        }
        // targetId comes from the userType choice in onCreate, and serviceDesc carries the latest
        // onEvent update.
        startChat(this.serviceMode, this.targetId, this.headViewUrl, this.userName, this.serviceDesc, this.orderId);
    }

    @OnClick(R.id.service_complete_btn)
    public void completeService() {
        Spannable spannable;
        // With no time left, or none known, the dialog asks only whether the service is done;
        // otherwise it shows the rule text and remaining hours and minutes first, then the
        // question on a new line.
        if (timeRemain.equals("0") || TextUtils.isEmpty(timeRemain)) {
            spannable = new Spannable.Factory().newSpannable("是否服务完成");
        } else {
            HtmlFontUtil hfu6 = new HtmlFontUtil();
            String text0 = hfu6.fontText("", getDensityBySP(14), ruleText + "");

            HtmlFontUtil hfu = new HtmlFontUtil();
            String text1 = hfu.fontText("", getDensityBySP(14), remainHour);

            HtmlFontUtil hfu2 = new HtmlFontUtil();
            String text2 = hfu2.fontText("", getDensityBySP(14), "");

            HtmlFontUtil hfu3 = new HtmlFontUtil();
            String text3 = hfu3.fontText("", getDensityBySP(14), remainMinute);

            HtmlFontUtil hfu4 = new HtmlFontUtil();
            String text4 = hfu4.fontText("", getDensityBySP(14), "");

            HtmlFontUtil hfu5 = new HtmlFontUtil();
            String text5 = hfu5.fontText("", getDensityBySP(14), "是否服务完成");

            HtmlFontUtil sfu = new HtmlFontUtil();
            spannable = sfu.toSpannable(text0 + text1 + text2 + text3 + text4 + "\n" + text5);
        }

        // Request code 0 sends finishService for this user and order and closes the screen when
        // the server answers "0000", showing the server's message otherwise; code 1 does nothing,
        // and both return true.
        alarmDialog = new AlarmDialog(context,
                new IRespCallBack() {
                    @Override
                    public boolean onResult(int requestCode) {
                        switch (requestCode) {
                            case 0:

                                bindObservable(mAppClient.finishService(userId, orderId), new Action1() {
                                    @Override
                                    public void call(Object o) {
                                        BaseData data = (BaseData) o;
                                        if (data.getCode().equals("0000")) {
                                            finish();
                                        } else {
                                            showToast(data.getMessage());
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // Network failures are passed to ErrorAction with this
                                        // activity, and the screen stays open.
                                        new ErrorAction(TalkConnectTransitionActivity.this).call(throwable);
                                    }
                                });
                                break;
                            case 1:
                                break;
                        }
                        return true;
                    }
                }, "", "");

        alarmDialog.setCancelText("");
        alarmDialog.setOkText("");
        alarmDialog.show();
        alarmDialog.messageView.setText(spannable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_connect_transition);
        // userId is the signed-in account and is what finishService receives; the passed "userid"
        // extra only selects the chat target.
        userId = CaiboApp.getInstance().getAccount().userId;
        Bundle bundle = getIntent().getExtras();
        headViewUrl = bundle.getString("headviewurl", "");
        userName = bundle.getString("name", "");
        title = bundle.getString("title", "");
        timeRemain = bundle.getString("timeremain", "");
        userType = bundle.getString("usertype", "");
        fromWhere = bundle.getString("fromwhere", "");
        serviceMode = bundle.getString("servicemode", "");
        counselorId = bundle.getString("conselorid", "");
        serviceMode = bundle.getString("servicemode", "");
        serviceDesc = bundle.getString("servicedesc", "");
        orderId = bundle.getString("orderid", "");
        // The default is the field's current value, so a missing extra leaves passedUserId
        // unchanged.
        passedUserId = bundle.getString("userid", passedUserId);

        // parseInt throws on a non-integer string, so callers must pass a whole number; the same
        // value feeds both the hour and the minute part.
        remainMinute = StringUtil.formatMinutes(Integer.parseInt(timeRemain));
        remainHour = StringUtil.formatHours(Integer.parseInt(timeRemain));

        // fromWhere picks the tab label and notice for talk, voice or video sessions; any other
        // value leaves ruleText, the action bar title and both texts unchanged.
        if (fromWhere.equals("talk")) {
            ruleText = "";
            setActionBarTitleMethod("");
            tv_time_remain_tab.setText("倾诉剩余时长");
            tv_time_remain_desc.setText("付款后请确保在三天之内用完剩余时间，否则咨询时间失效，咨询费将自动划到医生账户。客服电话 4000-000-000");
        } else if (fromWhere.equals("voice")) {
            ruleText = "";
            setActionBarTitleMethod("");
            tv_time_remain_tab.setText("语音咨询剩余时长");
            tv_time_remain_desc.setText("付款后请确保在三天之内用完剩余时间，否则语音咨询时间失效，语音咨询费将自动划到医生账户。客服电话 4000-000-000");
        } else if (fromWhere.equals("video")) {
            ruleText = "";
            setActionBarTitleMethod("");
            tv_time_remain_tab.setText("视频咨询剩余时长");
            tv_time_remain_desc.setText("付款后请确保在三天之内用完剩余时间，否则视频咨询时间失效，视频咨询费将自动划到医生账户。客服电话 4000-000-000");
        }

        GlideUtil.loadImage(context, headViewUrl, iv_headview, R.drawable.home_head_default_icon);
        tv_name.setText(userName);
        tv_title.setText(title);
        // An empty title hides the row entirely instead of leaving a blank line.
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
        }
        // Hours and minutes are sized at 30sp and the piece after each at 20sp, and the four
        // fragments are joined into one spannable.
        HtmlFontUtil hfu = new HtmlFontUtil();
        String text1 = hfu.fontText("", getDensityBySP(30), remainHour);
        HtmlFontUtil hfu2 = new HtmlFontUtil();
        String text2 = hfu2.fontText("", getDensityBySP(20), "");
        HtmlFontUtil hfu3 = new HtmlFontUtil();
        String text3 = hfu3.fontText("", getDensityBySP(30), remainMinute);
        HtmlFontUtil hfu4 = new HtmlFontUtil();
        String text4 = hfu4.fontText("", getDensityBySP(20), "");
        HtmlFontUtil sfu = new HtmlFontUtil();

        tv_time_remain.setText(sfu.toSpannable(text1 + text2 + text3 + text4));

        // userType "1" hides the complete button and chats with passedUserId; every other value
        // shows the button and chats with counselorId.
        if (userType.equals("1")) {
            btn_service_complete.setVisibility(View.GONE);
            btn_call_person.setText("");
            targetId = passedUserId;
        } else {
            btn_service_complete.setVisibility(View.VISIBLE);
            btn_call_person.setText("");
            targetId = counselorId;
        }
    }

    /**
     * Handles a remaining-time update. A time at or below zero is clamped to 0. For type "4", both
     * buttons are also hidden, and finishService is sent if the event's user is the signed-in
     * account. For example, a time of -3 with type "4" leaves timeRemain as "0", hides both
     * buttons and, for the matching user, ends the service.
     */
    public void onEvent(ChangeRemainTimeEvent event) {
        long time = event.getRemainTime();
        String type = event.getType();
        if (time <= 0) {
            time = 0;
            if (type.equals("4")) {
                btn_service_complete.setVisibility(View.GONE);
                btn_call_person.setVisibility(View.GONE);
                if (getAccountUserId().equals(event.getUserId())) {
                    bindObservable(mAppClient.finishService(userId, orderId), new Action1() {
                        @Override
                        public void call(Object o) {
                            BaseData data = (BaseData) o;
                            // On success the buttons are hidden again; they were already hidden
                            // above, so in practice only a failure toast changes the screen.
                            if (data.getCode().equals("0000")) {
                                btn_service_complete.setVisibility(View.GONE);
                                btn_call_person.setVisibility(View.GONE);
                            } else {
                                showToast(data.getMessage());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            new ErrorAction(TalkConnectTransitionActivity.this).call(throwable);
                        }
                    });
                }

            }
        }
        // Every event, clamped or not, refreshes timeRemain, which both callPerson and
        // completeService read.
        timeRemain = String.valueOf(time);


        // time is a long, but Integer.parseInt on its string limits it to the int range.
        remainMinute = StringUtil.formatMinutes(Integer.parseInt(timeRemain));
        remainHour = StringUtil.formatHours(Integer.parseInt(timeRemain));

        HtmlFontUtil hfu = new HtmlFontUtil();
        String text1 = hfu.fontText("", getDensityBySP(30), remainHour);

        HtmlFontUtil hfu2 = new HtmlFontUtil();
        String text2 = hfu2.fontText("", getDensityBySP(20), "");

        HtmlFontUtil hfu3 = new HtmlFontUtil();
        String text3 = hfu3.fontText("", getDensityBySP(30), remainMinute);

        HtmlFontUtil hfu4 = new HtmlFontUtil();
        String text4 = hfu4.fontText("", getDensityBySP(20), "");

        HtmlFontUtil sfu = new HtmlFontUtil();

        tv_time_remain.setText(sfu.toSpannable(text1 + text2 + text3 + text4));

        // Keep the serialized order passed to the chat in sync with the caller and remaining time
        PsyOrderListData.DataEntity entity = new Gson().fromJson(serviceDesc, PsyOrderListData.DataEntity.class);

        // The caller fields take the signed-in account's id, name and avatar, and syDuration takes
        // the updated timeRemain.
        entity.setCallUserId(CaiboApp.getInstance().getAccount().userId);
        entity.setCallName(CaiboApp.getInstance().getAccount().trueName);
        entity.setCallHeaderUrl(CaiboApp.getInstance().getAccount().userHeadPicUrl);
        entity.setSyDuration(timeRemain);

        // Serializing back into serviceDesc means the next callPerson passes these values to
        // startChat.
        serviceDesc = new Gson().toJson(entity);
    }

    /**
     * Adds nothing beyond the parent's onResume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
