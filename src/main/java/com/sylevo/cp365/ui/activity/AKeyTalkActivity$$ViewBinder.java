/*
 * Connects an AKeyTalkActivity to its layout. bind looks up each required view by id, casts it to
 * the field's type and stores it on the target. It then attaches a click handler to the
 * akeytalk_ll view that calls clickNext. unbind clears the stored fields. The string passed with
 * each lookup names the field or method that appears in the error raised when a required view is
 * missing.
 */
package com.sylevo.cp365.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class AKeyTalkActivity$$ViewBinder<T extends AKeyTalkActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base activity's fields are bound first, and unbind likewise calls the parent before
        // clearing its own fields.
        super.bind(finder, target, source);
        target.mRecyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerView'"), R.id.include_recyclerview, "field 'mRecyclerView'");
        target.tv_akeytalk_init_price = (TextView) finder.castView(finder.findRequiredView(source, R.id.akeytalk_init_price, "field 'tv_akeytalk_init_price'"), R.id.akeytalk_init_price, "field 'tv_akeytalk_init_price'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.akeytalk_swiperefreshlayout, "field 'mSwipeRefreshLayout'"), R.id.akeytalk_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
        View view;
        view = finder.findRequiredView(source, R.id.akeytalk_ll, "method 'clickNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.clickNext();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mRecyclerView = null;
        target.tv_akeytalk_init_price = null;
        target.mSwipeRefreshLayout = null;
    }
}
