/*
 * Fills an AkeyTalkViewHolder's five fields with views found by id inside a row, and clears them
 * again on unbind. Every lookup is required, so this only works on a row inflated from
 * item_a_key_talk. The TextView hint row is built through the holder constructor that skips
 * binding.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.customview.FlowLayout;

public class AKeyTalkActivity$AkeyTalkAdapter$AkeyTalkViewHolder$$ViewBinder<T extends AKeyTalkActivity.AkeyTalkAdapter.AkeyTalkViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The source here is the row view that the holder's View constructor passes to
        // ButterKnife.bind.
        target.iv_head = (CircleImageView) finder.castView(finder.findRequiredView(source, R.id.iv_item_head, "field 'iv_head'"), R.id.iv_item_head, "field 'iv_head'");
        target.tv_name = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_item_name, "field 'tv_name'"), R.id.tv_item_name, "field 'tv_name'");
        target.tv_title = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_item_title, "field 'tv_title'"), R.id.tv_item_title, "field 'tv_title'");
        target.tv_content = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_item_content, "field 'tv_content'"), R.id.tv_item_content, "field 'tv_content'");
        target.ll_goodat = (FlowLayout) finder.castView(finder.findRequiredView(source, R.id.ll_item_goodat, "field 'll_goodat'"), R.id.ll_item_goodat, "field 'll_goodat'");
    }

    @Override
    public void unbind(T target) {
        target.iv_head = null;
        target.tv_name = null;
        target.tv_title = null;
        target.tv_content = null;
        target.ll_goodat = null;
    }
}
