/*
 * Binds the transition screen's views onto its activity's fields and wires its two buttons to the
 * activity's click handlers. bind first lets the parent binder handle inherited fields. It then
 * looks up each view by id, casts it to the field's type and stores it. The complete-service and
 * call buttons also get listeners that invoke completeService and callPerson. unbind clears the
 * same eight fields after the parent's unbind, so the activity no longer holds the views.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CircleImageView;

public class TalkConnectTransitionActivity$$ViewBinder<T extends TalkConnectTransitionActivity>
        extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        // findRequiredView fails with the given description if the id is missing from source, so
        // every id bound here must exist in the activity's layout.
        target.iv_headview = finder.castView(finder.findRequiredView(source,
                R.id.head_view_iv, "field 'iv_headview'"),
                R.id.head_view_iv, "field 'iv_headview'");
        target.tv_name = finder.castView(finder.findRequiredView(source,
                R.id.name_tv, "field 'tv_name'"), R.id.name_tv,
                "field 'tv_name'");
        target.tv_title = finder.castView(finder.findRequiredView(source,
                R.id.title_tv, "field 'tv_title'"), R.id.title_tv,
                "field 'tv_title'");
        target.tv_time_remain = finder.castView(finder.findRequiredView(source,
                R.id.time_remain_tv, "field 'tv_time_remain'"),
                R.id.time_remain_tv, "field 'tv_time_remain'");

        // One lookup serves both the field and the click listener, which is why the description
        // names both the field and the method.
        View view = finder.findRequiredView(source,
                R.id.service_complete_btn, "field 'btn_service_complete' and method 'completeService'");
        target.btn_service_complete = finder.castView(view,
                R.id.service_complete_btn, "field 'btn_service_complete'");
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a fast double tap calls completeService only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.completeService();
            }
        });


        view = finder.findRequiredView(source,
                R.id.call_person_btn, "field 'btn_call_person' and method 'callPerson'");
        target.btn_call_person = finder.castView(view,
                R.id.call_person_btn, "field 'btn_call_person'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.callPerson();
            }
        });
        target.tv_time_remain_tab = finder.castView(finder.findRequiredView(source,
                R.id.time_remain_tab_tv, "field 'tv_time_remain_tab'"), R.id.time_remain_tab_tv,
                "field 'tv_time_remain_tab'");
        target.tv_time_remain_desc = finder.castView(finder.findRequiredView(source,
                R.id.time_remain_desc_tv, "field 'tv_time_remain_desc'"), R.id.time_remain_desc_tv,
                "field 'tv_time_remain_desc'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Every field set in bind is nulled here, so a field added to bind must also be cleared in
        // unbind.
        target.iv_headview = null;
        target.tv_name = null;
        target.tv_title = null;
        target.tv_time_remain = null;
        target.btn_service_complete = null;
        target.btn_call_person = null;
        target.tv_time_remain_tab = null;
        target.tv_time_remain_desc = null;
    }
}
