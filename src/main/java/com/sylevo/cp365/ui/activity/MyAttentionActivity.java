/*
 * Shows the signed-in user's attention list in a RecyclerView, ten rows per page, with
 * pull-to-refresh and load-more. onResume and the swipe listener call reloadFirstPage, which
 * clears attentionList and refills it from page one, while the load-more callback calls
 * loadNextPage to append the following page. Both write into the shared attentionList and then
 * notify MyAttentionAdapter, whose rows read that list by position. A row click passes its
 * position through OnRecyclerViewItemClickListener to open PersonalInfoActivity for that user.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.MyAttentionListData;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;

import rx.functions.Action1;

public class MyAttentionActivity extends BaseActivity {

    @Bind(R.id.include_recyclerview)
    RecyclerView mRecyclerView;

    @Bind(R.id.attention_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    Context context = MyAttentionActivity.this;

    MyAttentionAdapter adapter;

    /**
     * Stays empty until onCreate reads the account's userId, and onResume, which sends the first
     * request, runs after onCreate.
     */
    private String userId = "";

    RecyclerViewUtil recyclerUtil;


    /**
     * Number of the last page loaded: reloadFirstPage resets it to 1, and loadNextPage advances it
     * only when a page brings rows.
     */
    int pageIndex = 1;

    /**
     * Backing list for the adapter; each change to it in the request callbacks is followed by
     * notifyDataSetChanged.
     */
    ArrayList<MyAttentionListData.DataEntity.ResultListEntity> attentionList = new ArrayList<>();


    /**
     * Passed to RecyclerViewUtil in onCreate; its onLoadMore fetches the next page.
     */
    RecyclerViewUtil.RecyclerCallBack recyclerCallBack = new RecyclerViewUtil.RecyclerCallBack() {
        @Override
        public void onLoadMore() {
            loadNextPage();
        }
    };


    /**
     * Requests page 1 with a page size of 10 behind a progress dialog; both callbacks stop the
     * swipe spinner and close the dialog, so neither is left showing.
     */
    final void reloadFirstPage() {
        showDialog("正在加载，请稍后。。。");
        pageIndex = 1;
        bindObservable(mAppClient.getMyAttentionList(userId, pageIndex + "", "10"),
                new Action1<MyAttentionListData>() {
                    @Override
                    public void call(MyAttentionListData data) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        closeDialog();
                        // The list is cleared before the code check, so an error code also leaves
                        // it empty.
                        attentionList.clear();
                        if (data.getCode().equals("0000")) {
                            if (data.getData().getResultList().size() > 0) {
                                attentionList.addAll(data.getData().getResultList());
                                // A short page ends the list: 7 rows gives 7 < 10, so
                                // setComplete(true), while exactly 10 rows gives false and more
                                // pages may be loaded.
                                recyclerUtil.setComplete(data.getData()
                                        .getResultList()
                                        .size() < 10);
                            }
                        } else {
                            showToast(data.getMessage());
                        }
                        adapter.notifyDataSetChanged();
                    }

                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request discards the old rows too, and showRetry offers another
                        // attempt.
                        attentionList.clear();
                        adapter.notifyDataSetChanged();
                        mSwipeRefreshLayout.setRefreshing(false);
                        closeDialog();
                        recyclerUtil.showRetry();
                    }
                });
    }

    /**
     * Requests pageIndex + 1 without changing pageIndex first, so a failed, empty or error-coded
     * response leaves the index as it is and the same page is asked for next time. With pageIndex
     * 2 it asks for page 3, and a reply of 4 rows raises pageIndex to 3 and calls
     * setComplete(true).
     */
    public final void loadNextPage() {
        bindObservable(mAppClient.getMyAttentionList(userId, (pageIndex + 1) + "", "10"),
                new Action1<MyAttentionListData>() {
                    @Override
                    public void call(MyAttentionListData myAttentionListData) {
                        if (myAttentionListData.getCode().equals("0000")) {
                            if (myAttentionListData.getData().getResultList().size() > 0) {
                                pageIndex++;
                                attentionList.addAll(myAttentionListData.getData()
                                        .getResultList());
                                adapter.notifyDataSetChanged();
                            }

                            // This runs even for an empty page, where 0 < 10 marks the list
                            // complete.
                            recyclerUtil.setComplete(myAttentionListData.getData()
                                    .getResultList()
                                    .size() < 10);
                        } else {
                            showToast(myAttentionListData.getMessage());
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        recyclerUtil.showRetry();
                    }
                });
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, so the closing transition uses slide_left_in and
        // slide_right_out, the mirror of the pair used when a row is opened.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attention);

        userId = CaiboApp.getInstance()
                .getAccount().userId;

        LinearLayoutManager manager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(manager);
        adapter = new MyAttentionAdapter();
        // recyclerUtil must exist before any request, since both response handlers of each request
        // call it.
        recyclerUtil = new RecyclerViewUtil(recyclerCallBack, mRecyclerView, adapter);

        adapter.itemClickListener = new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, PersonalInfoActivity.class);
                // position comes from the row tag set in onBindViewHolder, so it indexes
                // attentionList directly.
                intent.putExtra("userId", attentionList.get(position)
                        .getUserId());
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            }
        };

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadFirstPage();
            }
        });

        // The list is still empty here; rows arrive with the request that onResume starts.
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page one on every resume, including the first one after onCreate and each
        // return from PersonalInfoActivity.
        reloadFirstPage();
    }

    public class MyAttentionAdapter extends RecyclerView.Adapter
            implements View.OnClickListener {

        public OnRecyclerViewItemClickListener itemClickListener = null;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MyAttentionActivity.this)
                    .inflate(R.layout.item_my_attention, parent, false);
            // A view gets its listener once, when it is created; the listener is the adapter
            // itself, which reads the row position from the view's tag.
            view.setOnClickListener(this);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            MyAttentionListData.DataEntity.ResultListEntity data = attentionList.get(position);
            GlideUtil.loadImage(viewHolder.itemView.getContext(), data.getHeadPicUrl(), viewHolder.headImg, R.drawable.home_head_default_icon);
            // A qualification of "84" picks home_psy_headdefault_v_normal, and any other value
            // picks home_psy_headdefault_v.
            if (data.getQualification().equals("84")) {
                viewHolder.headtypeIv.setImageDrawable(getResources().getDrawable(R.drawable.home_psy_headdefault_v_normal));
            } else {
                viewHolder.headtypeIv.setImageDrawable(getResources().getDrawable(R.drawable.home_psy_headdefault_v));
            }
            viewHolder.headtypeIv.setVisibility(View.VISIBLE);
            viewHolder.headNameTv.setText(data.getUserRealName());
            viewHolder.headAgeTv.setText(data.getUserAge() + "岁");
            viewHolder.headLocationTv.setText(data.getCity());
            // A missing praise rate shows as 0%, and a missing subscribe count below shows as 0,
            // before the suffix text is appended.
            String praiseRate = TextUtils.isEmpty(data.getPraiseRate()) ? "0%" : data.getPraiseRate();
            viewHolder.headFavourateTv.setText(praiseRate + "好评");
            viewHolder.headTypeTv.setText(data.getQualificationStr());
            viewHolder.headIntroductionTv.setText(data.getIntroduction());
            String subscribeSizeStr = TextUtils.isEmpty(data.getSubscribeSize()) ? "0" : data
                    .getSubscribeSize();
            viewHolder.headConsultTv.setText(subscribeSizeStr + "人咨询过");
            // The tag is set again on every bind, because a recycled view may now show a different
            // position.
            viewHolder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return attentionList.size();
        }

        @Override
        public void onClick(final View v) {
            if (itemClickListener != null) {
                // Unboxes the position stored by onBindViewHolder; nothing happens when no
                // listener is set.
                itemClickListener.onItemClick((Integer) v.getTag());
            }
        }

        /**
         * Its fields are filled by the generated ViewBinder when the constructor calls
         * ButterKnife.bind with the row view.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.head_img)
            CircleImageView headImg;
            @Bind(R.id.head_name_tv)
            TextView headNameTv;
            @Bind(R.id.head_age_tv)
            TextView headAgeTv;
            @Bind(R.id.head_type_tv)
            TextView headTypeTv;
            @Bind(R.id.head_introduction_tv)
            TextView headIntroductionTv;
            @Bind(R.id.head_location_ll)
            LinearLayout headLl;
            @Bind(R.id.head_location_tv)
            TextView headLocationTv;
            @Bind(R.id.head_consult_tv)
            TextView headConsultTv;
            @Bind(R.id.head_favourate_tv)
            TextView headFavourateTv;
            @Bind(R.id.head_type_img)
            ImageView headtypeIv;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Receives the adapter position of a clicked row, which the activity uses as an index into
     * attentionList.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }
}
