/*
 * Shows the user's messages with pull-to-refresh, paged loading, tap-to-open and slide-to-delete.
 * refreshMessages reloads the first ten rows and load-more appends the next ten, both into the
 * messages list, which the adapter holds as items. A tap sends readMessage and may open a detail
 * or web screen. A delete removes the row at once and queues its id in pendingDeleteIds, and those
 * server deletes are only sent on the next swipe refresh or in onDestroy. The adapter keeps track
 * of at most one row whose slide menu is open.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.FeedBackData;
import com.sylevo.cp365.caibodata.exclution.MessageData;
import com.sylevo.cp365.callback.IonSlidingViewClickListener;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.customview.SlidingButtonView;
import com.sylevo.cp365.events.NoticeMessageRefreshEvent;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

import rx.functions.Action1;

public class SystemMessageActivity extends BaseActivity implements IonSlidingViewClickListener {

    @Bind(R.id.messagecenter_list_recyclerview)
    RecyclerView mrecyclerView;

    @Bind(R.id.swiperefreshlayout_message)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Same list object the adapter receives as items in onCreate, so adding, clearing or removing
     * here changes what the adapter shows once notified.
     */
    ArrayList<MessageData.DataEntity> messages = new ArrayList<MessageData.DataEntity>();

    MessageCenterAdapter messageAdapter;

    /**
     * Read once when the activity object is built, from the app's current account; every request
     * below sends this value.
     */
    String userId = CaiboApp.getInstance().getAccount().userId;

    /**
     * Number of ten-row pages currently loaded: a successful refresh sets it to 1 and each
     * successful load-more raises it.
     */
    int pageIndex = 0;

    /**
     * Set in onItemClick and read later in the readMessage callback; true means the tapped message
     * did not have status "1" before the tap.
     */
    boolean markReadOnClick = false;

    /**
     * Called by RecyclerViewUtil when the list needs its next page; it uses recyclerViewUtil,
     * which is only assigned in onCreate.
     */
    RecyclerViewUtil.RecyclerCallBack recyclerCallBack = new RecyclerViewUtil.RecyclerCallBack() {
        @Override
        public void onLoadMore() {
            // The first value is a 1-based row offset: the arithmetic runs before the string join,
            // so pageIndex 2 sends "21", the row after two full pages.
            bindObservable(mAppClient.getMessageList(userId, pageIndex * 10 + 1 + "", "10"), new Action1() {
                @Override
                public void call(Object o) {
                    MessageData data = (MessageData) o;
                    closeDialog();
                    if (data.getCode().equals("0000")) {
                        pageIndex++;
                        messages.addAll(data.getData());
                        // A short page ends paging: 7 rows gives true, while exactly 10 leaves
                        // load-more on.
                        recyclerViewUtil.setComplete(data.getData().size() < 10);
                        messageAdapter.notifyDataSetChanged();
                    } else {
                        showToast(data.getMessage());
                    }

                }
            }, new ErrorAction(SystemMessageActivity.this) {
                @Override
                public void call(Throwable throwable) {
                    super.call(throwable);
                    closeDialog();
                    // pageIndex is untouched on failure, so a retry asks for the same offset
                    // again.
                    recyclerViewUtil.showRetry();
                }
            });
        }
    };

    RecyclerViewUtil recyclerViewUtil;


    /**
     * Message ids removed in the UI but not yet deleted on the server. An id leaves once the server
     * answered its delete.
     */
    ArrayList<String> pendingDeleteIds = new ArrayList<>();

    public final void refreshMessages() {
        showDialog("正在联网，请稍后...");

        // The page sent is always "1"; only a "0000" reply sets pageIndex, so load-more then
        // continues from offset 11 and a failed refresh keeps the count of the rows still shown.
        bindObservable(mAppClient.getMessageList(userId, "1", "10"), new Action1() {
            @Override
            public void call(Object o) {
                MessageData data = (MessageData) o;
                closeDialog();
                if (data.getCode().equals("0000")) {
                    pageIndex = 1;
                    messages.clear();
                    messages.addAll(data.getData());
                    recyclerViewUtil.setComplete(data.getData().size() < 10);
                    messageAdapter.notifyDataSetChanged();
                } else {
                    showToast(data.getMessage());
                }
                // The spinner stops whatever the reply code is, and the error path below stops it
                // too.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, new ErrorAction(SystemMessageActivity.this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public final void deleteMessage(String id) {
        // Called with ids taken from pendingDeleteIds; that list is only changed once a reply
        // arrives.
        bindObservable(mAppClient.deleteMessage(userId, id), new Action1() {
            @Override
            public void call(Object o) {
                BaseData data = (BaseData) o;
                // Answered, so it is not sent again.
                pendingDeleteIds.remove(id);
                if (data.getCode().equals("0000")) {
                    // NoticeMessageRefreshEvent is posted only when the server accepted the
                    // delete.
                    EventBus.getDefault().post(new NoticeMessageRefreshEvent());
                } else {
                    showToast(data.getMessage());
                }
            }
        }, new ErrorAction(SystemMessageActivity.this) {
            @Override
            public void call(Throwable throwable) {
                // On a network error the id stays queued, so it is sent again on the next swipe
                // refresh or in onDestroy.
                super.call(throwable);
            }
        });

    }

    @Override
    public final void onItemClick(int position) {
        markReadOnClick = false;
        String type = "";
        String orderId = "";
        // OTHER_MSG is parsed as JSON with the keys orderType, orderId and url; if parsing throws,
        // type keeps its initial value and falls through to the last branch.
        String otherMsg = messages.get(position).getOTHER_MSG();
        String id = messages.get(position).getMsg_id();
        if (!messages.get(position).getSTATUS().equals("1"))
            markReadOnClick = true;
        String url = "";
        try {

            JSONObject jsonObject = new JSONObject(otherMsg);
            type = jsonObject.optString("orderType");
            orderId = jsonObject.optString("orderId");
            url = jsonObject.optString("url");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Type "0" leaves the status as it was. Types "1", "2" and "3" set it to "1" without
        // redrawing here, and only the last branch redraws at once. When a screen was opened,
        // returning to this one runs onResume, which redraws the list.
        if (type.equals("0")) {
            // nothing to open for this type
        } else if (type.equals("1")) {
            messages.get(position).setSTATUS("1");
        } else if (type.equals("2")) {
            Intent intent = new Intent(this, MessageDetailActivity.class);
            // The orderId from the JSON is passed under the "msgId" extra.
            intent.putExtra("msgId", orderId);
            startActivity(intent);
            messages.get(position).setSTATUS("1");
        } else if (type.equals("3")) {
            if (!StringUtil.isEmpty(url)) {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("h5_url", url);
                startActivity(intent);
            }
            messages.get(position).setSTATUS("1");
        } else {
            messages.get(position).setSTATUS("1");
            messageAdapter.notifyDataSetChanged();
        }

        // readMessage is sent for every tap, whatever the type, including "0" and payloads that
        // failed to parse.
        bindObservable(mAppClient.readMessage(id), new Action1() {
            @Override
            public void call(Object o) {
                FeedBackData data = (FeedBackData) o;
                if (data.code.equals("0000")) {
                    // Because of the flag set above, the refresh event is posted only for messages
                    // that did not have status "1" before this tap.
                    if (markReadOnClick)
                        EventBus.getDefault().post(new NoticeMessageRefreshEvent());
                } else {
                    showToast(data.message);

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mrecyclerView and mSwipeRefreshLayout are used right after this call, so they must be
        // bound by then.
        setContentView(R.layout.activity_message_center);

        // The adapter must exist before RecyclerViewUtil, which takes it; passing this also gives
        // the adapter its click listener, since its constructor casts the context.
        messageAdapter = new MessageCenterAdapter(this, messages);

        recyclerViewUtil = new RecyclerViewUtil(recyclerCallBack, mrecyclerView, messageAdapter);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Queued deletes go out first, then the first page is reloaded.
                if (!StringUtil.isEmpty(pendingDeleteIds)) {
                    if (pendingDeleteIds.size() > 0) {
                        for (int i = 0; i < pendingDeleteIds.size(); i++) {
                            deleteMessage(pendingDeleteIds.get(i));
                        }
                    }
                }
                refreshMessages();
            }
        });
        // First load when the screen opens.
        refreshMessages();

    }

    @Override
    public final void onItemDelete(int position) {
        // items is the messages list, so the row also leaves messages; notifyItemRemoved shifts
        // the later rows without a full rebind.
        messageAdapter.items.remove(position);
        messageAdapter.notifyItemRemoved(position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Deletes still queued when the screen closes are sent here.
        if (!StringUtil.isEmpty(pendingDeleteIds)) {
            if (pendingDeleteIds.size() > 0) {
                for (int i = 0; i < pendingDeleteIds.size(); i++) {
                    deleteMessage(pendingDeleteIds.get(i));
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws every row so status changes made in onItemClick show after returning from a
        // detail or web screen.
        messageAdapter.notifyDataSetChanged();
    }


    /**
     * Adapter for the message rows; through openMenuView it also tracks the one row whose slide
     * menu is open.
     */
    public class MessageCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SlidingButtonView.IonSlidingButtonListener {

        class MyViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.message_item_type)
            TextView mitemType;
            @Bind(R.id.message_item_time)
            TextView mitemTime;
            @Bind(R.id.message_item_content)
            TextView mitemContent;

            @Bind(R.id.reddot)
            ImageView redDot;

            @Bind(R.id.tv_delete)
            TextView btn_delete;

            @Bind(R.id.layout_content)
            RelativeLayout layout_content;

            @Bind(R.id.id_message_img)
            ImageView img_type;

            public MyViewHolder(View itemView) {
                super(itemView);
                // After binding, the row root is cast to SlidingButtonView, so item_message_center
                // must have that as its root. This adapter is then registered for its slide
                // events.
                ButterKnife.bind(this, itemView);
                ((SlidingButtonView) itemView).setSlidingButtonListener(MessageCenterAdapter.this);
            }
        }

        Context context;
        IonSlidingViewClickListener itemClickListener;
        ArrayList<MessageData.DataEntity> items = new ArrayList<MessageData.DataEntity>();
        public LayoutInflater inflater;

        /**
         * Null when no row's menu is open; set by setSlidingButton and cleared by closeOpenMenu.
         */
        private SlidingButtonView openMenuView = null;

        public MessageCenterAdapter(Context context, ArrayList<MessageData.DataEntity> items) {
            this.items = items;
            this.context = context;
            inflater = LayoutInflater.from(context);

            // Throws ClassCastException unless the context implements IonSlidingViewClickListener;
            // SystemMessageActivity does.
            itemClickListener = (IonSlidingViewClickListener) context;
        }

        /**
         * 关闭菜单
         */
        public final void closeOpenMenu() {
            // Requires openMenuView to be non-null, and both callers check hasOpenMenu first.
            openMenuView.closeMenu();
            openMenuView = null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_center, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final MyViewHolder itemHolder = (MyViewHolder) holder;

            final MessageData.DataEntity message = items.get(position);
            itemHolder.mitemContent.setText(message.getCONTENT());

            itemHolder.mitemTime.setText(message.getCREATE_DATE_STR());

            itemHolder.mitemType.setText(message.getTITLE());

            // Status "1" draws the row gray with no red dot; any other value draws it in black_87
            // with the dot shown.
            if (message.getSTATUS().equals("1")) {
                itemHolder.redDot.setVisibility(View.GONE);
                itemHolder.mitemContent.setTextColor(getResources().getColor(R.color.gray));
                itemHolder.mitemTime.setTextColor(getResources().getColor(R.color.gray));
                itemHolder.mitemType.setTextColor(getResources().getColor(R.color.gray));
            } else {
                itemHolder.redDot.setVisibility(View.VISIBLE);
                itemHolder.mitemContent.setTextColor(getResources().getColor(R.color.black_87));
                itemHolder.mitemTime.setTextColor(getResources().getColor(R.color.black_87));
                itemHolder.mitemType.setTextColor(getResources().getColor(R.color.black_87));
            }

            // Only a MSG_TYPE equal to "system" hides the delete button and uses the second icon;
            // a type StringUtil.isEmpty accepts is treated like any non-system type.
            if (StringUtil.isEmpty(message.getMSG_TYPE()) || !message.getMSG_TYPE().equals("system")) {
                itemHolder.btn_delete.setVisibility(View.VISIBLE);
                itemHolder.img_type.setImageDrawable(getResources().getDrawable(R.drawable.messge_item_img));
            } else {
                itemHolder.btn_delete.setVisibility(View.GONE);
                itemHolder.img_type.setImageDrawable(getResources().getDrawable(R.drawable.messge_item_img1));
            }


            // Sets the content area to the full screen width on every bind.
            itemHolder.layout_content.getLayoutParams().width = CaiboApp.getScreenWidth(context);

            itemHolder.layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果有已经打开的item，关闭并跳过点击事件。
                    if (hasOpenMenu()) {
                        // A tap while any menu is open only closes that menu and is not passed on.
                        closeOpenMenu();
                    } else {
                        // The position is read at click time instead of using position, since
                        // deletes shift rows after binding.
                        int n = itemHolder.getLayoutPosition();
                        itemClickListener.onItemClick(n);
                    }
                }
            });

            itemHolder.btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int n = itemHolder.getLayoutPosition();
                    itemClickListener.onItemDelete(n);
                    // The id comes from the message captured at bind time and is queued after the
                    // row is removed; the server is not called here.
                    String id = message.getMsg_id();
                    pendingDeleteIds.add(id);
                }
            });

        }

        @Override
        public final void setSlidingButton(View view) {
            // Records the given row as the one whose menu is open.
            openMenuView = ((SlidingButtonView) view);
        }

        @Override
        public final void closeIfOtherOpen(SlidingButtonView slidingButtonView) {
            // Closes the previously open menu when a different row reports; if the same row
            // reports, its menu stays open.
            if (hasOpenMenu() && openMenuView != slidingButtonView) {
                closeOpenMenu();
            }
        }

        /**
         * 是否有菜单打开
         */
        public final Boolean hasOpenMenu() {
            // Returns a boxed Boolean, which the callers' if tests unbox.
            return openMenuView != null ? true : false;
        }

    }
}
