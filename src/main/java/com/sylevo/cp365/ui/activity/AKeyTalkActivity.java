/*
 * Shows a pageable list of counselors of type "5" below a fixed hint row, and sends the user on to
 * WriteInfoActivity with price terms taken from the list response. loadFirstPage runs on create
 * and on pull-to-refresh, and replaces the list and the price fields. loadNextPage runs when
 * RecyclerViewUtil asks for more rows, and appends. Both fill the shared counselors list and page
 * counter, which the adapter reads with a one-row offset for the hint. A successful return from
 * WriteInfoActivity closes this screen too.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.TalkCounselorData;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.customview.FlowLayout;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;

import rx.functions.Action1;

public class AKeyTalkActivity extends BaseActivity {

    @Bind(R.id.include_recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.akeytalk_init_price)
    TextView tv_akeytalk_init_price;
    @Bind(R.id.akeytalk_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private Context context = this;
    /**
     * Loaded counselors in display order; adapter row n shows element n - 1 because row 0 is the
     * hint.
     */
    ArrayList<TalkCounselorData.DataEntity.CounselorListEntity> counselors = new ArrayList<>();
    private String counselorType = "5";
    /**
     * Number of pages loaded so far. loadFirstPage sets it to 1, and loadNextPage adds one for
     * each non-empty page.
     */
    int page = 0;
    private String pendingText = "";
    /**
     * Price terms from the last first-page response, kept as strings and forwarded unchanged to
     * WriteInfoActivity. They stay empty until that response arrives.
     */
    String initLength = "";
    String initPrice = "";
    String seekMin = "";
    String seekPrice = "";

    RecyclerViewUtil recyclerViewUtil;

    AkeyTalkAdapter adapter;
    RecyclerViewUtil.RecyclerCallBack callBack = new RecyclerViewUtil.RecyclerCallBack() {
        @Override
        public void onLoadMore() {
            loadNextPage();
        }
    };

    /**
     * Signed-in users go to WriteInfoActivity with request code 1111, which onActivityResult
     * checks. Other users are sent to log in with a bottom-up animation.
     */
    @OnClick(R.id.akeytalk_ll)
    public void clickNext() {
        if (isLogin()) {
            startActivityForResult(WriteInfoActivity.newIntent(context, initLength, initPrice, seekMin, seekPrice), 1111);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        } else {
            doLoginAndBackingOut();
            overridePendingTransition(R.anim.push_bottom_in, R.anim.push_top_out);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the request started in clickNext closes this screen; a cancelled
        // form returns here with the list intact.
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a_key_talk);

        FullyLinearLayoutManager layout = new FullyLinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layout);
        adapter = new AkeyTalkAdapter();
        // RecyclerViewUtil is given the callback, so it calls loadNextPage when the list needs
        // more rows; setComplete later tells it whether more pages exist.
        recyclerViewUtil = new RecyclerViewUtil(callBack, mRecyclerView, adapter);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });

        adapter.notifyDataSetChanged();
        loadFirstPage();


    }

    public class AkeyTalkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != 0) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_a_key_talk, parent, false);
                return new AkeyTalkViewHolder(view);
            }
            TextView textView = new TextView(parent.getContext());
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setText("系统将自动为您匹配最合适的医生");
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getResources().getColor(R.color.talk_text_gray_153));
            textView.setPadding(0, dip2px(10), 0, dip2px(10));
            textView.setBackgroundColor(getResources().getColor(R.color.home_bg));
            textView.setTextSize(12);
            return new AkeyTalkViewHolder(textView);
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        /**
         * Row 0 has nothing to bind. Row 3, for example, shows counselors.get(2) and carries 2 as
         * its tag.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position > 0) {
                AkeyTalkViewHolder viewHolder = (AkeyTalkViewHolder) holder;
                GlideUtil.loadImage(context, counselors.get(position - 1).getHeadPicUrl(), viewHolder.iv_head, R.drawable.home_head_default_icon);
                viewHolder.tv_name.setText(counselors.get(position - 1).getUserRealName());
                viewHolder.tv_title.setText(counselors.get(position - 1).getQualificationStr());
                viewHolder.tv_content.setText(counselors.get(position - 1).getDepartmentName());
                viewHolder.itemView.setTag(position - 1);
            }
        }

        /**
         * Adds one row for the hint, so an empty list still shows it: 0 counselors give 1 row, and
         * 10 give 11.
         */
        @Override
        public int getItemCount() {
            return counselors.size() + 1;
        }

        public class AkeyTalkViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.iv_item_head)
            CircleImageView iv_head;
            @Bind(R.id.tv_item_name)
            TextView tv_name;
            @Bind(R.id.tv_item_title)
            TextView tv_title;
            @Bind(R.id.tv_item_content)
            TextView tv_content;
            @Bind(R.id.ll_item_goodat)
            FlowLayout ll_goodat;

            /**
             * Binds the card fields through the holder's view binder, so every card view id must
             * exist in the given view.
             */
            public AkeyTalkViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            /**
             * Used for the hint row. Passing a TextView selects this more specific overload, which
             * skips binding, so the card fields stay null.
             */
            public AkeyTalkViewHolder(TextView tv) {
                super(tv);
            }
        }
    }

    /**
     * Restarts paging by requesting (1, 10), the same pair that loadNextPage's formula gives for
     * page 0.
     */
    final void loadFirstPage() {
        showDialog("正在加载，请稍后。。。");
        page = 1;

        bindObservable(mAppClient.getTalkCounselorList(page, 10, counselorType), new Action1() {
            @Override
            public void call(Object o) {
                TalkCounselorData data = (TalkCounselorData) o;
                mSwipeRefreshLayout.setRefreshing(false);
                closeDialog();
                // The list is cleared before the code is checked, so a response with any code
                // other than "0000" also leaves only the hint row.
                counselors.clear();
                if (data.getCode().equals("0000")) {
                    if (data.getData().getCounselorList().size() > 0) {
                        counselors.addAll(data.getData().getCounselorList());
                    }
                    // A page of fewer than 10 passes true to setComplete, marking the end; a full
                    // page of 10 passes false.
                    recyclerViewUtil.setComplete(data.getData().getCounselorList().size() < 10);
                    // Blank fields fall back to defaults. With all four blank, the label reads
                    // 49元/20分钟 and the follow-up terms are 5 and 10.
                    initLength = !TextUtils.isEmpty(data.getData().getIniPrice().getIniLength()) ? data.getData().getIniPrice().getIniLength() : "20";
                    initPrice = !TextUtils.isEmpty(data.getData().getIniPrice().getIniPrice()) ? data.getData().getIniPrice().getIniPrice() : "49";
                    seekMin = !TextUtils.isEmpty(data.getData().getIniPrice().getSeekMin()) ? data.getData().getIniPrice().getSeekMin() : "5";
                    seekPrice = !TextUtils.isEmpty(data.getData().getIniPrice().getSeekPrice()) ? data.getData().getIniPrice().getSeekPrice() : "10";
                    tv_akeytalk_init_price.setText(initPrice + "元/" + initLength + "分钟");
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyDataSetChanged();
                    showToast(data.getMessage());
                }
            }
        }, new ErrorAction(context) {
            @Override
            public void call(Throwable e) {
                mSwipeRefreshLayout.setRefreshing(false);
                closeDialog();
                // A network error also empties the list.
                counselors.clear();
                adapter.notifyDataSetChanged();
                super.call(e);
            }
        });
    }

    public void loadNextPage() {

        // With page 1 the request covers 11 to 20, and after page becomes 2 it covers 21 to 30.
        // Page only advances on a non-empty result, so an empty reply requests the same range next
        // time.
        showDialog("正在加载，请稍后。。。");

        // requests the item range of the page after the last loaded one
        bindObservable(mAppClient.getTalkCounselorList(page * 10 + 1, (page + 1) * 10, counselorType), new Action1() {
            @Override
            public void call(Object o) {
                TalkCounselorData data = (TalkCounselorData) o;
                closeDialog();
                // Unlike loadFirstPage, a failing code or an empty page leaves the list as it is
                // and does not touch the swipe indicator.
                if (data.getCode().equals("0000")) {
                    if (data.getData().getCounselorList().size() > 0) {
                        counselors.addAll(data.getData().getCounselorList());
                        page++;
                    }
                    recyclerViewUtil.setComplete(data.getData().getCounselorList().size() < 10);
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(data.getMessage());
                }
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                // On error only the dialog closes. Page and list are unchanged, so the next load
                // asks for the same range.
                closeDialog();
            }
        });
    }
}
