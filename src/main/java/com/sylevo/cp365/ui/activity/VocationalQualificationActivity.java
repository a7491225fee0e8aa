/*
 * Shows a list of dictionary entries fetched through the app client and hands the tapped entry
 * back to the launching screen. onCreate sets up a vertical list, reads any earlier choice from
 * the launch intent, and then subscribes to the request. On a success code the entries fill the
 * shared dataList, the entry whose name matches the passed name is marked checked, and an adapter
 * is attached. The inner adapter reads dataList directly, and a tap on a row returns that row's
 * name and id as the result and finishes the activity.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.ConselorDirectionData;

import java.util.ArrayList;

import rx.functions.Action1;

public class VocationalQualificationActivity extends BaseActivity {

    @Bind(R.id.include_recyclerview)
    RecyclerView mRecyclerView;
    /**
     * The adapter shares this list for its item count and its rows. It is cleared and refilled
     * only when a response arrives with the success code.
     */
    ArrayList<ConselorDirectionData.DataBean> dataList = new ArrayList<>();
    VocationQualAdapter adapter;
    /**
     * These keep their initial values unless the launch intent carries a "PfsnlName" extra.
     */
    String pfsnlName = "";
    String pfsnlId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocationqual);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        if (getIntent().hasExtra("PfsnlName")) {
            pfsnlName = getIntent().getStringExtra("PfsnlName");
            pfsnlId = getIntent().getStringExtra("PfsnlId");
        }
        // The result arrives as an untyped Object and is cast to ConselorDirectionData before it
        // is read.
        bindObservable(mAppClient.getDictionary("7"), new Action1() {
            @Override
            public void call(Object o) {
                ConselorDirectionData data = (ConselorDirectionData) o;
                // Only the "0000" code counts as success. Any other code shows the response
                // message as a toast and leaves the list untouched.
                if (data.getCode().equals("0000")) {
                    dataList.clear();
                    // With an empty response, dataList stays cleared and no adapter is set, so the
                    // list shows nothing.
                    if (data.getData().size() > 0) {
                        dataList.addAll(data.getData());
                        // pre-select the entry that was passed in
                        for (int i = 0; i < dataList.size(); i++) {
                            // The break means only the first matching name is checked. For
                            // example, with names A, B, B and a passed B, only index 1 is checked.
                            if (dataList.get(i).getPfsnlName().equals(pfsnlName)) {
                                dataList.get(i).setCheck(true);
                                break;
                            }

                        }
                        // A new adapter is created for each successful response. It keeps no copy
                        // of the data and reads dataList.
                        adapter = new VocationQualAdapter();
                        mRecyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showToast(data.getMessage());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * Shows each entry of the activity's dataList as one checkable row, so its count and rows
     * follow that list's current contents.
     */
    public class VocationQualAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_vocationqual, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // data and viewHolder are final so the click listener can capture them. The listener
            // is set again on every bind, so a recycled row never returns the entry it showed
            // before.
            final ConselorDirectionData.DataBean data = dataList.get(position);
            viewHolder.typeTv.setText(data.getPfsnlName());
            viewHolder.typeTv.setChecked(data.isCheck());
            viewHolder.typeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the view is checked; the entry's check flag is left as it was, because
                    // the activity finishes right after.
                    viewHolder.typeTv.setChecked(true);
                    Intent intent = new Intent();
                    // These use the same extra keys that onCreate reads on launch.
                    intent.putExtra("PfsnlName", data.getPfsnlName());
                    intent.putExtra("PfsnlId", data.getPfsnId());
                    VocationalQualificationActivity.this.setResult(RESULT_OK, intent);
                    VocationalQualificationActivity.this.finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.vocationqual_type_tv)
            CheckedTextView typeTv;

            public ViewHolder(View view) {
                super(view);
                // Binding here fills typeTv once for each created holder, before onBindViewHolder
                // uses it.
                ButterKnife.bind(this, view);
            }
        }
    }
}
