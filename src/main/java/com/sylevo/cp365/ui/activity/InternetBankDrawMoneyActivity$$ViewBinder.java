/*
 * Binds the activity's view fields from its layout and wires the add-card click, then releases
 * them again. bind runs the base class's binding first, then for each view id looks the view up,
 * casts it to the field's type and stores it on the target. unbind clears the base fields and then
 * sets each of the same fields back to null, so the two methods must be changed together whenever
 * a bound field is added or removed.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class InternetBankDrawMoneyActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.InternetBankDrawMoneyActivity>
        extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Base class bindings come first, so the target's inherited fields are set before this
        // class's own fields are filled in.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted description if the id is absent from the inflated
        // layout, so every id bound here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.my_account_balance_tv,
                "field 'canbalance'");
        target.canbalance = finder.castView(view,
                R.id.my_account_balance_tv, "field 'canbalance'");
        view = finder.findRequiredView(source, R.id.banklist_ll,
                "field 'banklistlv'");
        target.banklistlv = finder.castView(view,
                R.id.banklist_ll, "field 'banklistlv'");
        // The description names both the field and the method because this one view supplies the
        // field and also triggers clickAddCard.
        view = finder.findRequiredView(source, R.id.add_card_tv, "field 'mAddbankcardBtn' and method 'clickAddCard'");
        target.mAddbankcardBtn = finder.castView(view,
                R.id.add_card_tv, "field 'mAddbankcardBtn'");
        // A debouncing listener drops clicks that arrive together, so a fast double tap starts the
        // add-card flow once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.clickAddCard();
            }
        });
        view = finder.findRequiredView(source, R.id.commit_btn, "field 'mtixianCommit'");
        target.mtixianCommit = finder.castView(view,
                R.id.commit_btn, "field 'mtixianCommit'");
        view = finder.findRequiredView(source, R.id.tixian_all_rl,
                "field 'rl_draw_money'");
        target.rl_draw_money = finder.castView(view,
                R.id.tixian_all_rl, "field 'rl_draw_money'");
        view = finder.findRequiredView(source, R.id.draw_money_scrollview,
                "field 'mtixian_scrollview'");
        target.mtixian_scrollview = finder.castView(view,
                R.id.draw_money_scrollview, "field 'mtixian_scrollview'");
        view = finder.findRequiredView(source, R.id.draw_money_et, "field 'et_draw_money'");
        target.et_draw_money = finder.castView(view,
                R.id.draw_money_et, "field 'et_draw_money'");
        view = finder.findRequiredView(source, R.id.draw_money_ll,
                "field 'll_draw_money'");
        target.ll_draw_money = finder.castView(view,
                R.id.draw_money_ll, "field 'll_draw_money'");
        view = finder.findRequiredView(source, R.id.bottom_ll,
                "field 'll_bottom'");
        target.ll_bottom = finder.castView(view,
                R.id.bottom_ll, "field 'll_bottom'");
        view = finder.findRequiredView(source, R.id.tixian_all_ll,
                "field 'll_tixian_all'");
        target.ll_tixian_all = finder.castView(view,
                R.id.tixian_all_ll, "field 'll_tixian_all'");
        view = finder.findRequiredView(source, R.id.draw_top_ll,
                "field 'topll'");
        target.topll = finder.castView(view,
                R.id.draw_top_ll, "field 'topll'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Clearing the references lets the views be released after unbind; each field set in bind
        // has a matching line here.
        target.canbalance = null;
        target.banklistlv = null;
        target.mAddbankcardBtn = null;
        target.mtixianCommit = null;
        target.rl_draw_money = null;
        target.mtixian_scrollview = null;
        target.et_draw_money = null;
        target.ll_draw_money = null;
        target.ll_bottom = null;
        target.ll_tixian_all = null;
        target.topll = null;
    }
}
