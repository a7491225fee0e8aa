/*
 * Shows a counselor's profile: each onResume fetches consult info for the id passed in the intent,
 * then fills the header, prices, introduction and follow button. The fetched bean, counselor id,
 * name and follow state are kept in fields that the click handlers read later. The voice and video
 * rows open WriteVideoInfoActivity with counselor extras, the message row opens a RongIM private
 * chat, and the follow button toggles focusStatus through a server call; each first sends a
 * logged-out user to login. Scroll positions from the custom scroll view fade a toolbar copy of
 * the header in and out. The nested adapter inflates adapter_goodat rows into a ViewHolder bound
 * by ButterKnife.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AttentionData;
import com.sylevo.cp365.caibodata.ConsultInfoData;
import com.sylevo.cp365.callback.ScrollViewListener;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.customview.FullyGridLayoutManager;
import com.sylevo.cp365.customview.TzShowHideTitleScrollView;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StatusBarCompat2;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import rx.functions.Action1;

public class PersonalInfoActivity extends BaseActivity implements ScrollViewListener{


    @Bind(R.id.personalinfo_scroll)
    TzShowHideTitleScrollView mScrollView;
    @Bind(R.id.personalinfo_toolbar_rl)
    RelativeLayout mToolBar;
    @Bind(R.id.personalinfo_head_img)
    CircleImageView headImg;
    @Bind(R.id.personalinfo_head_name_tv)
    TextView nameTv;
    @Bind(R.id.personalinfo_head_type_tv)
    TextView typeTv;
    @Bind(R.id.personalinfo_location_tv)
    TextView locationTv;
    @Bind(R.id.personalinfo_consult_tv)
    TextView consultTv;
    @Bind(R.id.personalinfo_favourate_tv)
    TextView favourateTv;
    @Bind(R.id.personalinfo_voice_price_tv)
    TextView voicePriceTv;
    @Bind(R.id.personalinfo_video_price_tv)
    TextView videoPriceTv;
    @Bind(R.id.personalinfo_introduction_tv)
    TextView introductionTv;
    @Bind(R.id.include_recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.personalinfo_bottom_ll)
    LinearLayout bottomLl;
    @Bind(R.id.personalinfo_sixin_rl)
    RelativeLayout sixinRl;
    @Bind(R.id.personalinfo_tooltitle_tv)
    TextView toolbarNameTv;
    @Bind(R.id.personalinfo_head_mark_iv)
    ImageView headmarkIv;
    @Bind(R.id.personalinfo_attention_btn)
    Button attentionBtn;

    /**
     * Starts as an empty bean so the voice and video handlers have an object to read before the
     * first successful response replaces it.
     */
    ConsultInfoData.DataBean consultData = new ConsultInfoData.DataBean();
    /**
     * Set from the intent extra in onCreate, then overwritten by the counselor id from each
     * successful response; the chat, follow and own-profile checks all use this field.
     */
    String userId = "";

    /**
     * "0" means not followed: the button shows 关注 on a blue background. Any other value is treated
     * as followed.
     */
    String focusStatus="0";

    /**
     * Only used as the display name passed to the private chat.
     */
    String userRealName="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalinfo_layout);
        // Layout manager is attached right after setContentView, since the @Bind fields must
        // already be filled for mRecyclerView to be usable.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        userId = getIntent().getStringExtra("userId");
        // Registers this activity so the scroll view reports its y offset to onScrollChanged.
        mScrollView.setScrollViewListener(this);
        StatusBarCompat2.compat(this);
        // Starting hidden and fully transparent matches the y <= 64dp branch of onScrollChanged,
        // which is the state at scroll position zero.
        mToolBar.getBackground().setAlpha(0);
        mToolBar.setVisibility(View.GONE);
        StatusBarCompat2.compat(this, StatusBarCompat2.COLOR_DEFAULT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just on create, so the profile and follow state are fetched
        // again after returning from login, chat or the order screen.
        bindObservable(mAppClient.getConsultInfo(getAccountUserId(),userId),new Action1<ConsultInfoData>() {
                    @Override
                    public void call(ConsultInfoData consultInfoData) {
                        // Only code "0000" updates the screen; any other code leaves the views as
                        // they were and shows no message.
                        if(consultInfoData.getCode().equals("0000")){
                            consultData = consultInfoData.getData();
                            // The counselor id from the response replaces the intent value, so
                            // later actions use the server's id.
                            userId = consultInfoData.getData().getCounselorId();
                            userRealName = consultInfoData.getData().getUserRealName();
                            headmarkIv.setVisibility(View.GONE);
                            // On the viewer's own profile the bottom bar is hidden, so they cannot
                            // message, follow or order from themselves.
                            if(userId.equals(getAccountUserId())){
                                bottomLl.setVisibility(View.GONE);
                            }
                            focusStatus = consultInfoData.getData().getFocusStatus();
                            GlideUtil.loadImage(PersonalInfoActivity.this,consultInfoData.getData().getHeadPicUrl(),headImg, R.drawable.personal_user_head_default_icon);
                            toolbarNameTv.setText(consultInfoData.getData().getUserRealName());
                            nameTv.setText(consultInfoData.getData().getUserRealName());
                            typeTv.setText(consultInfoData.getData().getQualificationStr());
                            locationTv.setText(consultInfoData.getData().getDepartmentName());
                            consultTv.setText(consultInfoData.getData().getSubscribeSize() + "人咨询过");
                            favourateTv.setText(consultInfoData.getData().getPraiseRate() + "好评");
                            // Strips only all-zero decimals at the end of the price text, so "50.0"
                            // becomes "50" and "10.05" stays as it is. A null price throws here.
                            voicePriceTv.setText(consultInfoData.getData().getVoiceConsultPrice().replaceAll("\\.0+$", "") + "元/5分钟");
                            videoPriceTv.setText(consultInfoData.getData().getVideoConsultPrice().replaceAll("\\.0+$", "") + "元/5分钟");
                            // A null introduction is shown as empty text instead of the word
                            // "null".
                            introductionTv.setText(consultInfoData.getData().getIntroduction()==null?"":consultInfoData.getData().getIntroduction());
                            // Sets the button from the server's state so it matches after each
                            // reload; doAttentions keeps it in sync afterwards.
                            if (focusStatus.equals("0")){
                                attentionBtn.setText("关注");
                                attentionBtn.setBackgroundResource(R.drawable.personalinfo_blue_bg_circle_corner);
                            }
                            else{
                                attentionBtn.setText("已关注");
                                attentionBtn.setBackgroundResource(R.drawable.personalinfo_grey_bg_circle_corner);
                            }
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures of the profile request go to ErrorAction, while doAttentions
                        // only shows the throwable's message.
                        new ErrorAction(PersonalInfoActivity.this).call(throwable);
                    }
                });
        // The account is null-checked first, so logged-out viewers keep the message row; it is
        // hidden only when userType is "3" and userStatus is "2".
        if(CaiboApp.getInstance().getAccount()!=null &&
                CaiboApp.getInstance().getAccount().userType.equals("3")&&
                CaiboApp.getInstance().getAccount().userStatus.equals("2")) {
            sixinRl.setVisibility(View.GONE);
        }
    }
    @OnClick(R.id.personalinfo_video_ll)
    void jumpToVideoSubmit(){
        // A logged-out user goes to login with a push animation, and nothing else happens on this
        // tap.
        if(!isLogin()){
            doLoginAndBackingOut();
            overridePendingTransition(R.anim.push_bottom_in, R.anim.push_top_out);
        }else {
            // On the viewer's own profile the tap does nothing.
            if (!userId.equals(getAccountUserId())) {
                Intent intent = new Intent(PersonalInfoActivity.this,
                        WriteVideoInfoActivity.class);
                intent.putExtra("headpic", consultData.getHeadPicUrl());
                intent.putExtra("counselorname", consultData.getUserRealName());
                intent.putExtra("counselorid", consultData.getCounselorId());
                intent.putExtra("counselortype", consultData.getQualificationStr());
                // Both the qualification's display string and its id value are passed.
                intent.putExtra("counselortypeId", consultData.getQualification());
                // The video price is sent unstripped, unlike the "50.0"-to-"50" text shown on
                // screen.
                intent.putExtra("price", consultData.getVideoConsultPrice());
                // purtime "5" matches the 5-minute unit in the price labels; serviceMode "1" marks
                // the video request.
                intent.putExtra("purtime", "5");
                intent.putExtra("serviceMode", "1");
                startActivity(intent);
                overridePendingTransition(
                        R.anim.slide_right_in,
                        R.anim.slide_left_out);
            }
    }
    }
    @OnClick(R.id.personalinfo_voice_ll)
    void jumpToVoiceSubmit(){
        if(!isLogin()){
            doLoginAndBackingOut();
            overridePendingTransition(R.anim.push_bottom_in, R.anim.push_top_out);
        }else {
            if (!userId.equals(getAccountUserId())) {
                Intent intent = new Intent(PersonalInfoActivity.this,
                        WriteVideoInfoActivity.class);
                intent.putExtra("headpic", consultData.getHeadPicUrl());
                intent.putExtra("counselorname", consultData.getUserRealName());
                intent.putExtra("counselorid", consultData.getCounselorId());
                intent.putExtra("counselortype", consultData.getQualificationStr());
                intent.putExtra("counselortypeId", consultData.getQualification());
                // Same extras as jumpToVideoSubmit except the voice price and serviceMode "0".
                intent.putExtra("price", consultData.getVoiceConsultPrice());
                intent.putExtra("purtime", "5");
                intent.putExtra("serviceMode", "0");
                startActivity(intent);
                overridePendingTransition(
                        R.anim.slide_right_in,
                        R.anim.slide_left_out);
            }
    }
    }
    @OnClick(R.id.personalinfo_sixin_rl)
    void jumpToSixin(){
        if(!isLogin()){
            doLoginAndBackingOut();
        }else {
            // The chat opens only when the RongIM client is connected; otherwise the tap does
            // nothing and shows no message.
            if (RongIMClient.getInstance() != null && RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                RongIM.getInstance().startPrivateChat(PersonalInfoActivity.this, userId, userRealName);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_top_out);
            }
        }
    }

    @OnClick(R.id.personalinfo_attention_btn)
    void doAttentions(){
        if(!isLogin()){
            doLoginAndBackingOut();
        }else {
            // The request asks for the opposite of the current state: "0" sends "1" to follow, and
            // anything else sends "0" to unfollow.
            bindObservable(mAppClient.setAttention(userId, getAccountUserId(),
                    focusStatus.equals("0")?"1":"0"), new Action1<AttentionData>() {
                        @Override
                        public void call(AttentionData attentionData) {
                            if(attentionData.getCode().equals("0000")){
                                // The state flips only after the server returns "0000", so a
                                // failed request leaves the label and background unchanged.
                                focusStatus = focusStatus.equals("0")?"1":"0";
                                attentionBtn.setText(focusStatus.equals("1")?"已关注":"关注");
                                if(focusStatus.equals("1")){
                                    attentionBtn.setBackgroundResource(R.drawable.personalinfo_grey_bg_circle_corner);
                                }else{
                                    attentionBtn.setBackgroundResource(R.drawable.personalinfo_blue_bg_circle_corner);
                                }
                            }
                            // The server's message is toasted for every response code, success or
                            // not.
                            showToast(attentionData.getMessage());
                        }
                    },
                    new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Network failures show the raw throwable message instead of going
                            // through ErrorAction as in onResume.
                            showToast(throwable.getMessage());
                        }
                    });
        }
    }






    @OnClick(R.id.personalinfo_back_tool_img)
    void closeActivity(){
        finish();
    }

    @OnClick(R.id.personalinfo_head_back_img)
    void closeActivitys(){
        finish();
    }
    /**
     * Overriding finish gives both back images, and any other finish call, the same slide-out
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_left_in,R.anim.slide_right_out);
    }

    // Fades the toolbar in between 64dp and 100dp of scroll
    @Override
    public void onScrollChanged(int y) {

        // At exactly 64dp the toolbar is still hidden. If dip2px(64) is 128 and dip2px(36) is 72,
        // a y of 164 gives scale 36/72 = 0.5 and alpha 127 after the float is truncated.
        if (y <= dip2px(64)) {
            mToolBar.setVisibility(View.GONE);
            mToolBar.getBackground().setAlpha(0);
        } else if (y >= dip2px(64) && y <= dip2px(100)) {
            mToolBar.setVisibility(View.VISIBLE);
            // The divisor is the 36dp width of the band from 64dp to 100dp, so scale runs from 0
            // to 1 and alpha reaches 255 at the upper edge.
            float scale = (float) (y - dip2px(64)) / dip2px(36);
            float alpha = (255 * scale);
            mToolBar.getBackground().setAlpha((int)alpha);
        } else {
            mToolBar.setVisibility(View.VISIBLE);
            mToolBar.getBackground().setAlpha(255);
        }

    }

    public class GoodAtAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent but without attaching gives the row the parent's layout
            // params, and RecyclerView adds the view itself.
            View holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_goodat, parent,false);
            return new ViewHolder(holderView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder{

            @Bind(R.id.goodat_title_tv)
            TextView mTitileTv;
            @Bind(R.id.goodat_name_tv)
            CheckedTextView mNameTv;
            @Bind(R.id.goodat_bottom_marview)
            CheckedTextView mBottomView;

            public ViewHolder(View itemView) {
                super(itemView);
                // ButterKnife.bind on the holder runs ViewHolder$$ViewBinder, which fills the
                // three fields from itemView.
                ButterKnife.bind(this,itemView);
            }
        }
    }
}
