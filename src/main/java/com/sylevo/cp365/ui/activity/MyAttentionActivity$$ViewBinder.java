/*
 * Fills and clears the two view fields that MyAttentionActivity declares with @Bind. bind runs the
 * parent binder first, then looks each view up by its id in source and casts it. unbind clears the
 * parent's fields before nulling these two.
 */
package com.sylevo.cp365.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MyAttentionActivity$$ViewBinder<T extends MyAttentionActivity>
        extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // findRequiredView fails if the layout lacks the id, and the quoted field name goes into
        // that error message.
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source,
                R.id.include_recyclerview,
                "field 'mRecyclerView'"),
                R.id.include_recyclerview,
                "field 'mRecyclerView'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.attention_swiperefreshlayout,
                "field 'mSwipeRefreshLayout'"),
                R.id.attention_swiperefreshlayout,
                "field 'mSwipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
