/*
 * Binds WritePasswordActivity's two password inputs and its confirm button after the base binder
 * has run. Button clicks go through a debouncing listener to confirm, with the clicked view.
 * unbind nulls the three fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.MyOtherAutoCompleteTextView;

public class WritePasswordActivity$$ViewBinder<T extends WritePasswordActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T activity, Object source) {
        super.bind(finder, activity, source);
        activity.findpasswordEtnewpwd = (MyOtherAutoCompleteTextView) finder.castView((View) finder.findRequiredView(source, R.id.findpassword_et_newpwd, "field \'findpasswordEtnewpwd\'"), R.id.findpassword_et_newpwd, "field \'findpasswordEtnewpwd\'");
        // One lookup serves both the button field and its click listener.
        View view = (View) finder.findRequiredView(source, R.id.findpassword_btn, "field \'findpasswordBtn\' and method \'confirm\'");
        activity.findpasswordBtn = (Button) finder.castView(view, R.id.findpassword_btn, "field \'findpasswordBtn\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // clicked is the bound button itself, passed on as confirm's View argument.
                activity.confirm(clicked);
            }
        });
        activity.findpwdEtconfirmpwd = (MyOtherAutoCompleteTextView) finder.castView((View) finder.findRequiredView(source, R.id.findpassword_et_confirmpwd, "field \'findpwdEtconfirmpwd\'"), R.id.findpassword_et_confirmpwd, "field \'findpwdEtconfirmpwd\'");
    }

    @Override
    public void unbind(T activity) {
        // The base class's fields are cleared first, then this screen's fields.
        super.unbind(activity);
        activity.findpasswordEtnewpwd = null;
        activity.findpasswordBtn = null;
        activity.findpwdEtconfirmpwd = null;
    }
}
