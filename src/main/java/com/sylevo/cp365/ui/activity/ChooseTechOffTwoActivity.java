/*
 * Lets the user pick a sub-department in two steps. onCreate fills the left list from the
 * department dictionary and then shows the first department's children. Tapping a left row calls
 * showSubDepartments, which rebuilds the right list from that department's mergeList. Tapping a
 * right row returns that entry to the caller and closes the screen. Each bean list and its name
 * list are kept index-aligned, so a list position picks the bean directly; every reload clears
 * both lists of a pair before refilling them.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.ConselorDirectionData;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Two-level department ("科室") picker: the left list holds the departments, the right one the
 * sub-departments of the department tapped; a tapped sub-department is returned as
 * "selecttechoff" (name) and "department2" (id).
 */
public class ChooseTechOffTwoActivity extends BaseActivity {

    @Bind(R.id.techoff_first_lv)
    ListView firstLv;
    @Bind(R.id.techoff_second_lv)
    ListView secondLv;

    /**
     * Dictionary type of the departments; each entry holds its sub-departments in mergeList.
     */
    static final String DEPARTMENT_DIC_TYPE = "8";
    /**
     * Parallel lists: departments[i] backs firstNames[i] and subDepartments[i] backs
     * secondNames[i]. The adapters only see the name lists, so both lists of a pair must change
     * together before notifyDataSetChanged.
     */
    List<ConselorDirectionData.DataBean> departments = new ArrayList<>();
    List<ConselorDirectionData.DataBean.MergeListBean> subDepartments = new ArrayList<>();
    ArrayList<String> firstNames = new ArrayList<>();
    ArrayList<String> secondNames = new ArrayList<>();
    ArrayAdapter<String> firstAdapter;
    ArrayAdapter<String> secondAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_techoff_two);
        // The activated-item row layout lets a row marked by setItemChecked in showSubDepartments
        // be drawn as the current department.
        firstAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_activated_1, firstNames);
        secondAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, secondNames);
        firstLv.setAdapter(firstAdapter);
        secondLv.setAdapter(secondAdapter);
        firstLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showSubDepartments(position);
            }
        });
        secondLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // position indexes subDepartments directly because secondNames was filled from it
                // in the same order.
                data.putExtra("selecttechoff", subDepartments.get(position).getDicName());
                data.putExtra("department2", subDepartments.get(position).getDicId());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        bindObservable(mAppClient.getDictionary(DEPARTMENT_DIC_TYPE), new Action1<ConselorDirectionData>() {
            @Override
            public void call(ConselorDirectionData data) {
                // Only response code "0000" counts as success. Any other code shows the server
                // message and leaves both lists as they were.
                if ("0000".equals(data.getCode())) {
                    departments.clear();
                    firstNames.clear();
                    departments.addAll(data.getData());
                    for (ConselorDirectionData.DataBean department : departments) {
                        firstNames.add(department.getSpriName());
                    }
                    firstAdapter.notifyDataSetChanged();
                    // Showing the first department fills the right list as soon as data arrives.
                    // The guard is needed because showSubDepartments(0) would index an empty
                    // departments list.
                    if (!departments.isEmpty()) {
                        showSubDepartments(0);
                    }
                } else {
                    showToast(data.getMessage());
                }
            }
        }, new ErrorAction(this));
    }

    /**
     * Marks the row at position as checked and replaces the right list with that department's
     * sub-departments; a null mergeList leaves the right list empty. position must be a valid
     * index into departments.
     */
    void showSubDepartments(int position) {
        firstLv.setItemChecked(position, true);
        subDepartments.clear();
        secondNames.clear();
        if (departments.get(position).getMergeList() != null) {
            subDepartments.addAll(departments.get(position).getMergeList());
        }
        for (ConselorDirectionData.DataBean.MergeListBean subDepartment : subDepartments) {
            secondNames.add(subDepartment.getDicName());
        }
        secondAdapter.notifyDataSetChanged();
    }
}
