/*
 * Fills SystemMessageActivity's two bound views from its layout and clears them again. bind lets
 * the base binder fill the inherited fields first, then adds the list and the pull-to-refresh
 * container; unbind follows the same order.
 */
package com.sylevo.cp365.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class SystemMessageActivity$$ViewBinder<T extends SystemMessageActivity> extends
        BaseActivity$$ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        super.bind(finder, target, source);

        // findRequiredView fails with the given field description if the layout lacks the id, so a
        // missing view shows up at bind time instead of as a null later.
        target.mrecyclerView = (RecyclerView) finder.castView(
                (View) finder.findRequiredView(source, R.id.messagecenter_list_recyclerview,
                                               "field 'mrecyclerView'"),
                R.id.messagecenter_list_recyclerview,
                "field 'mrecyclerView'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.swiperefreshlayout_message,
                                               "field 'mSwipeRefreshLayout'"),
                R.id.swiperefreshlayout_message,
                "field 'mSwipeRefreshLayout'");
    }

    @Override
    public void unbind(T target)
    {
        super.unbind(target);

        target.mrecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
