/*
 * Copies the seven views of one message row into a MyViewHolder and clears them on unbind. The
 * holder's constructor calls ButterKnife.bind(this, itemView), which reaches this binder. Every
 * lookup is required, so an item layout missing any of these ids fails right there, before
 * onBindViewHolder touches the fields. Unlike the activity binder, it has no parent binder to
 * call.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class SystemMessageActivity$MessageCenterAdapter$MyViewHolder$$ViewBinder<T extends SystemMessageActivity.MessageCenterAdapter.MyViewHolder>
        implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {

        // Each view goes through finder.castView with the same id and description, so a widget of
        // the wrong type reports which field it was meant for.
        target.mitemType = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.message_item_type,
                                               "field 'mitemType'"),
                R.id.message_item_type,
                "field 'mitemType'");
        target.mitemTime = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.message_item_time,
                                               "field 'mitemTime'"),
                R.id.message_item_time,
                "field 'mitemTime'");
        target.mitemContent = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.message_item_content,
                                               "field 'mitemContent'"),
                R.id.message_item_content,
                "field 'mitemContent'");
        target.redDot = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.reddot,
                                               "field 'redDot'"),
                R.id.reddot,
                "field 'redDot'");
        target.btn_delete = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_delete,
                                               "field 'btn_delete'"),
                R.id.tv_delete,
                "field 'btn_delete'");
        target.layout_content = (RelativeLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.layout_content,
                                               "field 'layout_content'"),
                R.id.layout_content,
                "field 'layout_content'");
        target.img_type = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.id_message_img,
                                               "field 'img_type'"),
                R.id.id_message_img,
                "field 'img_type'");
    }

    @Override
    public void unbind(T target)
    {

        // Setting all seven back to null drops the holder's references to the row views, and
        // onBindViewHolder would fail on them until bind runs again.
        target.mitemType = null;
        target.mitemTime = null;
        target.mitemContent = null;
        target.redDot = null;
        target.btn_delete = null;
        target.layout_content = null;
        target.img_type = null;
    }
}
