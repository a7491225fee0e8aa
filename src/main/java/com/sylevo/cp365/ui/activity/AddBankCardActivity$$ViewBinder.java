/*
 * Connects AddBankCardActivity's annotated fields to views in its layout, wires three of those
 * views to picker methods, and clears the same fields on unbind. bind first lets the parent binder
 * do its work. For each id it then looks up the view, casts it into the matching field and, for
 * the bank, province and city labels, attaches a debouncing click listener that calls the
 * activity's chooser method. unbind runs the parent's unbind and then nulls every field set here,
 * so the two methods must stay in step whenever a field is added or removed.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class AddBankCardActivity$$ViewBinder<T extends AddBankCardActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming this description string if the layout lacks the
    // id, so a missing view shows up at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.recharge_bankname_tv, "field 'tv_bankname' and method 'chooseBankName'");
    target.tv_bankname = finder.castView(view, R.id.recharge_bankname_tv, "field 'tv_bankname'");
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a quick double tap opens the bank picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseBankName();
      }
    });
    view = finder.findRequiredView(source, R.id.recharge_banksheng_tv, "field 'tv_banksheng' and method 'chooseBankSheng'");
    target.tv_banksheng = finder.castView(view, R.id.recharge_banksheng_tv, "field 'tv_banksheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseBankSheng();
      }
    });
    view = finder.findRequiredView(source, R.id.recharge_bankshi_tv, "field 'tv_bankshi' and method 'chooseBankShi'");
    target.tv_bankshi = finder.castView(view, R.id.recharge_bankshi_tv, "field 'tv_bankshi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseBankShi();
      }
    });
    // The remaining fields are bound without listeners; the activity attaches its own click
    // listener to bankphone and submit_bound in onCreate.
    view = finder.findRequiredView(source, R.id.recharge_textview_bankid, "field 'bankidedittext'");
    target.bankidedittext = finder.castView(view, R.id.recharge_textview_bankid, "field 'bankidedittext'");
    view = finder.findRequiredView(source, R.id.recharge_textview_bankid_two, "field 'bankidedittext_two'");
    target.bankidedittext_two = finder.castView(view, R.id.recharge_textview_bankid_two, "field 'bankidedittext_two'");
    view = finder.findRequiredView(source, R.id.recharge_textview_bankallname, "field 'bankallnameedittext'");
    target.bankallnameedittext = finder.castView(view, R.id.recharge_textview_bankallname, "field 'bankallnameedittext'");
    view = finder.findRequiredView(source, R.id.submit_bound, "field 'submit_bound'");
    target.submit_bound = finder.castView(view, R.id.submit_bound, "field 'submit_bound'");
    view = finder.findRequiredView(source, R.id.internet_textview_bankiphone, "field 'bankphone'");
    target.bankphone = finder.castView(view, R.id.internet_textview_bankiphone, "field 'bankphone'");
    view = finder.findRequiredView(source, R.id.cardowner, "field 'cardowner'");
    target.cardowner = finder.castView(view, R.id.cardowner, "field 'cardowner'");
    view = finder.findRequiredView(source, R.id.identity_card_number, "field 'identity_card_number'");
    target.identity_card_number = finder.castView(view, R.id.identity_card_number, "field 'identity_card_number'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the activity's references to its views once unbinding is done.
    target.tv_bankname = null;
    target.tv_banksheng = null;
    target.tv_bankshi = null;
    target.bankidedittext = null;
    target.bankidedittext_two = null;
    target.bankallnameedittext = null;
    target.submit_bound = null;
    target.bankphone = null;
    target.cardowner = null;
    target.identity_card_number = null;
  }
}
