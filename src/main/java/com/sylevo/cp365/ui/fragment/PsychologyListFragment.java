/*
 * Shows a paged, pull-to-refresh list of counselors for one type string, fetched ten rows at a
 * time through the shared app client. The type comes from the fragment's arguments, and the page
 * number and a refresh counter are shared by the first-page load and the load-more callback.
 * refresh() sets page to 1, bumps the counter and replaces the whole list; load-more asks for the
 * next ten rows and appends them. A load-more reply is dropped if a refresh has started since that
 * request went out. The adapter reads the same counselors list that both paths change, and each
 * row opens a personal info screen.
 */
package com.sylevo.cp365.ui.fragment;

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

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.TalkCounselorData;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.customview.MyNewSwipeRefreshLayout;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.PersonalInfoActivity;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

public class PsychologyListFragment extends BaseFragment {
    @Bind(R.id.include_recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.psylist_swiperefreshlayout)
    MyNewSwipeRefreshLayout mSwipeRefreshLayout;
    PsychologyAdapter adapter;
    RecyclerViewUtil recyclerUtil;
    String type = "1";
    /**
     * Number of ten-row pages already shown; it also decides which row range the next load-more
     * asks for.
     */
    int page = 1;
    /**
     * Raised by every refresh so that pending load-more callbacks can tell whether their data is
     * out of date.
     */
    int refreshes;
    /**
     * Shared backing list for the adapter; refresh clears and refills it, and load-more appends to
     * it.
     */
    ArrayList<TalkCounselorData.DataEntity.CounselorListEntity> counselors = new ArrayList<>();

    public static PsychologyListFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        PsychologyListFragment fragment = new PsychologyListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Relies on arguments set by newInstance; if no type key is present, the type falls back
        // to "1".
        type = getArguments().getString("type", "1");
        return inflater.inflate(R.layout.fragment_psylist_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new PsychologyAdapter();
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter and layout manager must exist before this helper is built, because it wires
        // them to the recycler view.
        recyclerUtil = new RecyclerViewUtil(new RecyclerViewUtil.RecyclerCallBack() {
            @Override
            public void onLoadMore() {
                // next page covers rows page*10+1 .. (page+1)*10
                Observable<TalkCounselorData> talkCounselorMore = appClient.getTalkCounselorList(page * 10 + 1, (page + 1) * 10, type);
                // Snapshot of the refresh counter, compared in the callback when the reply
                // arrives.
                final int refreshesAtStart = refreshes;
                subscribeObservable(talkCounselorMore, new Action1<TalkCounselorData>() {
                    @Override
                    public void call(TalkCounselorData talkCounselorMoreData) {
                        // A refresh started since this request makes its rows stale.
                        if (refreshesAtStart != refreshes) return;
                        if (talkCounselorMoreData.getCode().equals("0000")) {
                            // An empty reply leaves page unchanged, so a later load-more asks for
                            // the same range again.
                            if (talkCounselorMoreData.getData().getCounselorList().size() > 0) {
                                page++;
                                counselors.addAll(talkCounselorMoreData.getData().getCounselorList());
                                // A page with fewer than ten rows is taken as the last one, and
                                // the helper is marked complete.
                                recyclerUtil.setComplete(talkCounselorMoreData.getData().getCounselorList().size() < 10);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // Any code other than "0000" shows the server's message, and neither
                            // the list nor the page changes.
                            showToast(talkCounselorMoreData.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The page number is not advanced on failure, so a retry asks for the same
                        // row range.
                        recyclerUtil.showRetry();
                    }
                });
            }
        }, mRecyclerView, adapter, layoutManager);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Loads the first page as soon as the view is ready, using the helper and adapter set up
        // above.
        refresh();
    }

    /**
     * Resets to the first page and, on success, replaces the whole list; a load-more reply that
     * lands later is dropped.
     */
    final void refresh() {
        page = 1;
        refreshes++;
        // The first page asks for start 1 and end 10, the same range scheme that load-more
        // continues from.
        Observable<TalkCounselorData> talkCounselor = appClient.getTalkCounselorList(page, 10, type);
        subscribeObservable(talkCounselor, new Action1<TalkCounselorData>() {
            @Override
            public void call(TalkCounselorData data) {
                // The spinner is stopped before the code is checked, so it stops for server errors
                // as well as for successful replies.
                mSwipeRefreshLayout.setRefreshing(false);
                if (data.getCode().equals("0000")) {
                    // The list is cleared only on a successful code, so an empty first page
                    // empties the list while a failed one keeps the old rows.
                    counselors.clear();
                    if (data.getData().getCounselorList().size() > 0) {
                        counselors.addAll(data.getData().getCounselorList());
                        recyclerUtil.setComplete(data.getData().getCounselorList().size() < 10);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(data.getMessage());
                }
            }
        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable throwable) {
                // The shared error action handles the error first; this override then only stops
                // the spinner.
                super.call(throwable);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public class PsychologyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            // The row count always matches the shared list, so every change to that list is
            // followed by notifyDataSetChanged.
            return counselors.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.include_headwithnametype_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder myHolder = (ViewHolder) holder;
            // Held in a final variable so the click listener keeps the counselor of this position,
            // even after the holder is reused.
            final TalkCounselorData.DataEntity.CounselorListEntity counselor = counselors.get(position);
            GlideUtil.loadImage(myHolder.itemView.getContext(), counselor.getHeadPicUrl(), myHolder.headImg, R.drawable.home_head_default_icon);
            // The type image is hidden and the introduction is shown on every bind, because reused
            // holders may carry state set for another row.
            myHolder.headtypeIv.setVisibility(View.GONE);
            myHolder.headNameTv.setText(counselor.getUserRealName());
            // The view named for age shows the counselor's department name.
            myHolder.headAgeTv.setText(counselor.getDepartmentName());
            myHolder.headIntroductionTv.setText(counselor.getIntroduction());
            myHolder.headIntroductionTv.setVisibility(View.VISIBLE);
            myHolder.headTypeTv.setText(counselor.getQualificationStr());
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
                    // A null or empty id is sent as an empty string, so the extra is always
                    // present.
                    intent.putExtra("userId", TextUtils.isEmpty(counselor.getUserId()) ? "" : counselor.getUserId());
                    intent.putExtra("qualificationId", TextUtils.isEmpty(counselor.getQualification()) ? "" : counselor.getQualification());
                    startActivity(intent);
                    // The slide animation is applied right after the activity is started.
                    getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                }
            });
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.head_img)
            CircleImageView headImg;
            @Bind(R.id.head_name_tv)
            TextView headNameTv;
            @Bind(R.id.head_age_tv)
            TextView headAgeTv;
            @Bind(R.id.head_location_ll)
            LinearLayout headLl;
            @Bind(R.id.head_location_tv)
            TextView headLocationTv;
            @Bind(R.id.head_consult_tv)
            TextView headConsultTv;
            @Bind(R.id.head_favourate_tv)
            TextView headFavourateTv;
            @Bind(R.id.head_introduction_tv)
            TextView headIntroductionTv;
            @Bind(R.id.head_type_tv)
            TextView headTypeTv;
            @Bind(R.id.head_type_img)
            ImageView headtypeIv;

            public ViewHolder(View itemView) {
                super(itemView);
                // Binding here runs the generated binder once for each inflated row view.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
