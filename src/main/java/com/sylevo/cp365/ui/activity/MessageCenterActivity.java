/*
 * Shows a message-center screen: a header box with the latest notice and a paged list of chat
 * conversations fetched from the app client. loadMessages fetches the first page, fills the
 * header, replaces the list and sets the unread marker; it runs on create, on swipe-to-refresh and
 * on a refresh event. Reaching the end of the list triggers onLoadMore through RecyclerViewUtil,
 * which appends the next page. The shared messages list and page counter link both loaders with
 * the adapter, and tapping a row opens a private chat and marks it read.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.ChatListData;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.events.NoticeMessageRefreshEvent;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;
import rx.functions.Action1;

public class MessageCenterActivity extends BaseActivity {

    @Bind(R.id.messagecenter_left_img)
    CircleImageView headImg;
    @Bind(R.id.messagecenter_title_tv)
    TextView        titleTv;
    @Bind(R.id.messagecenter_time_tv)
    TextView        timeTv;
    @Bind(R.id.messagecenter_content_tv)
    TextView        contentTv;
    @Bind(R.id.messagecenter_notice_tv)
    ImageView       noticeImg;
    @Bind(R.id.include_recyclerview)
    RecyclerView    mRecyclerView;

    @Bind(R.id.system_message_ll)
    RelativeLayout sysMessageRl;

    /**
     * messages is the adapter's only data source, and page counts fetched pages, set back to 1
     * whenever a refresh starts.
     */
    RecyclerViewUtil      recyclerViewUtil;
    MessageCenterAdapter  adapter;
    ArrayList<ChatListData.DataBean> messages = new ArrayList<>();
    int page = 0;

    @OnClick(R.id.system_message_ll)
    void jumpToSystemMessageActivity(){
        startActivity(new Intent(this,SystemMessageActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        // The adapter is created first because RecyclerViewUtil receives it together with
        // mRecyclerView.
        adapter = new MessageCenterAdapter();
        recyclerViewUtil = new RecyclerViewUtil(new RecyclerViewUtil.RecyclerCallBack() {
            @Override
            public void onLoadMore() {
                // The fourth argument is derived from page: after a refresh page is 1, so this
                // request sends "11" with a size of "10"; page increases only after a non-empty
                // reply.
                bindObservable(mAppClient.getChatList(getAccountUserId(), getUserType(), "10", (page*10+1) + ""), new Action1() {
                    @Override
                    public void call(Object obj) {
                        ChatListData data = (ChatListData) obj;
                        if (data.getCode().equals("0000")) {
                            // An empty reply changes nothing: page stays, the list stays and
                            // setComplete is not called.
                            if (data.getData().size() > 0) {
                                page++;
                                messages.addAll(data.getData());
                                adapter.notifyDataSetChanged();
                                // Fewer than 10 items marks the end of the list; for example 7
                                // items gives setComplete(true), while exactly 10 leaves loading
                                // open.
                                recyclerViewUtil.setComplete(10 > data.getData().size());
                            }
                        }
                    }
                }, new ErrorAction(MessageCenterActivity.this) {

                    @Override
                    public void call(Throwable e) {
                        super.call(e);
                        // On failure the footer offers a retry, and page is unchanged so the retry
                        // asks for the same value.
                        recyclerViewUtil.showRetry();
                    }
                });
            }
        }, mRecyclerView, adapter);

        // Swipe-to-refresh and the initial load both go through loadMessages, which stops the
        // refresh spinner when it finishes.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMessages();
            }
        });
        loadMessages();
    }

    /**
     * 收到消息刷新事件时重新加载消息
     */
    public void onEvent(NoticeMessageRefreshEvent event) {
        loadMessages();
    }

    public final void loadMessages() {
        // Resetting page before the request means a later load-more continues from the first page
        // even if this request fails.
        page = 1;
        bindObservable(mAppClient.getChatList(getAccountUserId(), getUserType(), "10", page + ""), new Action1<ChatListData>() {
            @Override
            public void call(ChatListData data) {
                // Only code "0000" updates the screen; any other code leaves the views as they
                // were but still stops the spinner below.
                if (data.getCode().equals("0000")) {
                    // messageBoxEmpty records whether the header has content, so the empty toast
                    // shows only when both the header and the list are empty.
                    boolean messageBoxEmpty = true;
                    if (data.getDataMessage() != null&&!TextUtils.isEmpty(data.getDataMessage().getCONTENT())) {
                        messageBoxEmpty = false;
                        contentTv.setText(data.getDataMessage().getCONTENT());
                        timeTv.setText(data.getDataMessage().getCREATE_DATE_STR());
                    } else {
                        messageBoxEmpty = true;
                        contentTv.setText("");
                        timeTv.setText("");
                    }
                    // A non-empty first page replaces the list rather than appending, so
                    // refreshing never duplicates rows.
                    if (data.getData().size() > 0) {
                        messages.clear();
                        messages.addAll(data.getData());
                        adapter.notifyDataSetChanged();
                        recyclerViewUtil.setComplete(10 > data.getData().size());
                    } else {
                        // An empty reply still clears old rows so stale conversations don't remain
                        // after a refresh.
                        messages.clear();
                        adapter.notifyDataSetChanged();
                        if(messageBoxEmpty) {
                            showToast("暂无消息!");
                        }
                    }
                    // The header marker shows for any non-empty STATUS other than "1"; a missing
                    // header or blank status hides it.
                    if ( data.getDataMessage()!=null&&!TextUtils.isEmpty(data.getDataMessage().getSTATUS()) && !data.getDataMessage().getSTATUS().equals("1")) {
                        noticeImg.setVisibility(View.VISIBLE);
                    } else {
                        noticeImg.setVisibility(View.INVISIBLE);
                    }
                }
                // Runs for every successful reply whatever its code, so the spinner is stopped
                // after a non-"0000" response too.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable e) {
                super.call(e);
                // The error path also stops the spinner; the list and header keep their previous
                // contents.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Adapter over the activity's messages list; it holds no data of its own, so anything that
     * changes that list must notify it afterwards.
     */
    public class MessageCenterAdapter extends RecyclerView.Adapter {

        public class ViewHolder extends RecyclerView.ViewHolder{
            @Bind(R.id.messagecenter_left_img)
            CircleImageView headImg;
            @Bind(R.id.messagecenter_title_tv)
            TextView        titleTv;
            @Bind(R.id.messagecenter_time_tv)
            TextView        timeTv;
            @Bind(R.id.messagecenter_content_tv)
            TextView        contentTv;
            @Bind(R.id.messagecenter_notice_tv)
            TextView       noticeTv;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with attachToRoot false lets the RecyclerView add the row itself while
            // still applying the parent's layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            final ChatListData.DataBean bean = messages.get(position);
            GlideUtil.loadImage(holder.itemView.getContext(), bean.getUSER_HEADPIC_URL(), holder.headImg,  R.drawable.home_head_default_icon);
            // REAL_NAME is preferred and NICKNAME used only when REAL_NAME is null; an empty
            // REAL_NAME is still shown as is.
            holder.titleTv.setText(bean.getREAL_NAME() == null ? bean.getNICKNAME() : bean.getREAL_NAME());
            holder.timeTv.setText(bean.getMSGCREATETIME_STR());

            // TYPE codes "1", "2" and "3" map to text, voice and image labels, and any other code
            // to an empty preview; TYPE must be non-null or the equals call throws.
            if(bean.getTYPE().equals("2")){
                holder.contentTv.setText("[语音]");
            }else if(bean.getTYPE().equals("3")){
                holder.contentTv.setText("[图片]");
            }else if (bean.getTYPE().equals("1")){
                holder.contentTv.setText("[文本消息]");
            }else {
                holder.contentTv.setText("");
            }

            // The badge hides only for the exact string "0"; any other value, including an empty
            // one, is shown as the count.
            if (bean.getUNREADCOUNTER().equals("0")) {
                holder.noticeTv.setVisibility(View.GONE);
            } else {
                holder.noticeTv.setText(bean.getUNREADCOUNTER());
                holder.noticeTv.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The chat opens only while the Rong connection reports CONNECTED; otherwise
                    // the tap just sends the read update below.
                    if(RongIMClient.getInstance() != null && RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED){
                        //显示对方聊天界面
                        UserInfo userInfo = new UserInfo(bean.getPATIENT_ID(), bean.getREAL_NAME() == null ? bean.getNICKNAME() : bean.getREAL_NAME(), Uri.parse(bean.getUSER_HEADPIC_URL()==null?"":bean.getUSER_HEADPIC_URL()));
                        // Refreshing the user cache first gives the chat screen this row's name
                        // and avatar; a null avatar URL is parsed as an empty Uri.
                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                        // The chat partner is the patient when the current user type is "3",
                        // otherwise the doctor.
                        RongIM.getInstance().startPrivateChat(holder.itemView.getContext(), getUserType().equals("3") ? bean.getPATIENT_ID() : bean.getDOCTOR_ID(), bean.getREAL_NAME() == null ? bean.getNICKNAME() : bean.getREAL_NAME());
                        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_top_out);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The read update is sent on every tap, whether or not a chat was
                            // opened, and its success callback ignores the reply, so the badge
                            // stays until the list is loaded again.
                            bindObservable(mAppClient.updateChatRead(getAccountUserId(), getUserType().equals("3") ? bean.getPATIENT_ID() : bean.getDOCTOR_ID(), getUserType(), ""), new Action1() {
                                @Override
                                public void call(Object data) {

                                }
                            }, new ErrorAction(holder.itemView.getContext()));
                        }
                    });
                }
            });
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
