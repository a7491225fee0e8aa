/*
 * Multi-choice list of specialities. onCreate splits the incoming comma-separated ids, loads the
 * speciality dictionary, shows the names and checks the rows whose ids were passed in. done
 * collects the checked rows by position and returns their names and ids. specialities and names
 * are filled in the same order, so a row position indexes both.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.ConselorDirectionData;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

/**
 * Multi-select of the counsellor's specialities. The ones passed in "goodAtId" start checked; the
 * checked ones go back comma-separated as "goodAtName" and "goodAtId".
 */
public class GoodAtActivity extends BaseActivity {

    @Bind(R.id.goodat_lv)
    ListView mListView;

    /**
     * Dictionary type of the specialities (cfdName, cfdId).
     */
    static final String GOODAT_DIC_TYPE = "9";
    List<ConselorDirectionData.DataBean> specialities = new ArrayList<>();
    ArrayList<String> names = new ArrayList<>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodat);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names);
        mListView.setAdapter(adapter);
        String goodAtId = getIntent().getStringExtra("goodAtId");
        // A null or empty extra becomes an empty list; without this, split on an empty string
        // would give [""]. For example, "3,7" gives [3, 7]. Matching is by exact string, so an id
        // with a surrounding space would not match.
        final List<String> checkedIds = Arrays.asList(TextUtils.isEmpty(goodAtId) ? new String[0] : goodAtId.split(","));
        bindObservable(mAppClient.getDictionary(GOODAT_DIC_TYPE), new Action1<ConselorDirectionData>() {
            @Override
            public void call(ConselorDirectionData data) {
                if ("0000".equals(data.getCode())) {
                    specialities.clear();
                    names.clear();
                    specialities.addAll(data.getData());
                    for (ConselorDirectionData.DataBean speciality : specialities) {
                        names.add(speciality.getCfdName());
                    }
                    // Check states are set after the adapter is notified, so the rows exist. Every
                    // row is set explicitly, which unchecks any row whose id is not in checkedIds.
                    adapter.notifyDataSetChanged();
                    for (int i = 0; i < specialities.size(); i++) {
                        mListView.setItemChecked(i, checkedIds.contains(specialities.get(i).getCfdId()));
                    }
                } else {
                    showToast(data.getMessage());
                }
            }
        }, new ErrorAction(this));
    }

    @OnClick(R.id.goodat_ok_btn)
    void done() {
        List<String> checkedNames = new ArrayList<>();
        List<String> checkedIds = new ArrayList<>();
        // Walks every loaded speciality by index. If the dictionary never loaded, nothing is
        // collected and the check below keeps the screen open.
        for (int i = 0; i < specialities.size(); i++) {
            if (mListView.isItemChecked(i)) {
                checkedNames.add(specialities.get(i).getCfdName());
                checkedIds.add(specialities.get(i).getCfdId());
            }
        }
        // At least one speciality must be checked; otherwise the user is told and the screen stays
        // open.
        if (checkedIds.isEmpty()) {
            showToast("请选择擅长领域");
            return;
        }
        Intent data = new Intent();
        // Names and ids are joined in the same row order, so the i-th name in goodAtName belongs
        // to the i-th id in goodAtId.
        data.putExtra("goodAtName", TextUtils.join(",", checkedNames));
        data.putExtra("goodAtId", TextUtils.join(",", checkedIds));
        setResult(RESULT_OK, data);
        finish();
    }
}
