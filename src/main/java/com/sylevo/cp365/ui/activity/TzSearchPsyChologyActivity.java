/*
 * Takes a keyword from the text box, asks the server for matching counsellors and shows them in a
 * vertical list, where each row opens that counsellor's details. The results list is shared
 * between the request callback, which replaces its content, and the inner adapter, which reads it
 * for the row count and each row. An empty keyword stops before any request is sent. A reply with
 * a non-success code leaves the previous hits on screen.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.psycholodata.TzSearchPsyChologyData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Counsellor search: the typed keyword is sent to the server and each hit opens the counsellor's
 * PersonalInfoActivity.
 */
public class TzSearchPsyChologyActivity extends BaseActivity {

    @Bind(R.id.search_keyword_et)
    EditText keywordEt;
    @Bind(R.id.search_recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Filled only by the search callback and read only by the adapter; it starts empty, so the
     * list shows no rows before the first search.
     */
    ArrayList<TzSearchPsyChologyData.DataBean.RetListBean> results = new ArrayList<>();
    SearchAdapter adapter = new SearchAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first because the views used on the next lines come from it.
        setContentView(R.layout.activity_tz_search_psychology);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.search_btn)
    void search() {
        // Trimming makes a keyword of only spaces count as empty, so it gets the prompt instead of
        // a request.
        String keyword = keywordEt.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入搜索内容");
            return;
        }
        showDialog("正在搜索，请稍后...");
        bindObservable(mAppClient.searchCounselor(keyword), new Action1<TzSearchPsyChologyData>() {
            @Override
            public void call(TzSearchPsyChologyData data) {
                closeDialog();
                // "0000" is the success code here; any other code shows the server's message and
                // keeps the old results.
                if ("0000".equals(data.getCode())) {
                    // Old hits are cleared before new ones are added, so each search replaces the
                    // list; a missing data object or list leaves it empty.
                    results.clear();
                    if (data.getData() != null && data.getData().getRetList() != null) {
                        results.addAll(data.getData().getRetList());
                    }
                    adapter.notifyDataSetChanged();
                    // Example: a successful reply with no list empties the screen and then shows
                    // the not-found toast.
                    if (results.isEmpty()) {
                        showToast("没有找到相关咨询师");
                    }
                } else {
                    showToast(data.getMessage());
                }
            }
        }, new ErrorAction(this));
    }

    class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.include_headwithnametype_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Final so the click listener below can read this row's item.
            final TzSearchPsyChologyData.DataBean.RetListBean data = results.get(position);
            GlideUtil.loadImage(holder.itemView.getContext(), data.getHeadImg(), holder.headImg, R.drawable.home_head_default_icon);
            // Qualification "84" picks one badge drawable; any other value, including null, picks
            // the other.
            holder.headTypeImg.setImageResource("84".equals(data.getQualification()) ? R.drawable.home_psy_headdefault_v_normal : R.drawable.home_psy_headdefault_v);
            holder.headNameTv.setText(data.getCounselorName());
            holder.headAgeTv.setText(data.getAge() + "岁");
            holder.headLocationTv.setText(data.getCity());
            // A null or empty count shows as zero, e.g. a null consult size gives "0人咨询过".
            holder.headConsultTv.setText((TextUtils.isEmpty(data.getConsultSize()) ? "0" : data.getConsultSize()) + "人咨询过");
            holder.headFavourateTv.setText((TextUtils.isEmpty(data.getPraiseSize()) ? "0" : data.getPraiseSize()) + "好评");
            holder.headTypeTv.setText(data.getQualificationStr());
            holder.headIntroductionTv.setText(data.getDepartmentName());
            // A new listener is set on every bind because holders are recycled and must open the
            // item now shown in the row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TzSearchPsyChologyActivity.this, PersonalInfoActivity.class);
                    intent.putExtra("userId", data.getUserId());
                    intent.putExtra("qualificationId", data.getQualification());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the shared list, so after notifyDataSetChanged the count matches the latest
            // search.
            return results.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView headImg;
            ImageView headTypeImg;
            TextView headNameTv;
            TextView headAgeTv;
            TextView headLocationTv;
            TextView headConsultTv;
            TextView headFavourateTv;
            TextView headTypeTv;
            TextView headIntroductionTv;

            /**
             * Finds the row's views once, so rebinding a recycled row needs no lookups.
             */
            ViewHolder(View itemView) {
                super(itemView);
                headImg = (ImageView) itemView.findViewById(R.id.head_img);
                headTypeImg = (ImageView) itemView.findViewById(R.id.head_type_img);
                headNameTv = (TextView) itemView.findViewById(R.id.head_name_tv);
                headAgeTv = (TextView) itemView.findViewById(R.id.head_age_tv);
                headLocationTv = (TextView) itemView.findViewById(R.id.head_location_tv);
                headConsultTv = (TextView) itemView.findViewById(R.id.head_consult_tv);
                headFavourateTv = (TextView) itemView.findViewById(R.id.head_favourate_tv);
                headTypeTv = (TextView) itemView.findViewById(R.id.head_type_tv);
                headIntroductionTv = (TextView) itemView.findViewById(R.id.head_introduction_tv);
            }
        }
    }
}
