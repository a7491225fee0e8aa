/*
 * Shows the user's orders in two tabs, common and consulting, each backed by one
 * MyOrderListFragment placed in a shared container. onCreate takes the user type and service type
 * from the intent or the saved state, looks up fragments restored by tag, and opens the tab that
 * serviceType chooses. Each show method creates its fragment on first use, sets the checked state
 * of both tab views, and passes the fragment to switchFragment. switchFragment hides the current
 * fragment and adds or shows the target. onSaveInstanceState records the checked tab so that
 * recreation reopens it.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.CheckedTextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.fragment.MyOrderListFragment;

/**
 * ClassName: MyOrderListActivity
 *
 *
 * 描述：我的订单主页面
 */
public class MyOrderListActivity extends BaseActivity {

    private Context context=this;
    /*普通订单*/
    @Bind(R.id.my_order_common_tv)
    CheckedTextView tv_common;
    /*在线咨询订单*/
    @Bind(R.id.my_order_talk_tv)
    CheckedTextView tv_talk;

    MyOrderListFragment commonFragment;

    MyOrderListFragment talkFragment;

    @Bind(R.id.toolbar_actionbar)
    Toolbar mToolbar;

    /**
     * The fragment now visible, or null before the first switch; switchFragment hides it when
     * another fragment is shown.
     */
    Fragment currentFragment;
    /*用户身份标识*/
    public String userType = "";
    /*订单类型标识，为"0"时显示咨询订单，否则显示普通订单*/
    public String serviceType = "";


    /**
     * Writes the usertype and servicetype extras read by onCreate, which turns a null or empty
     * value into "".
     */
    public static Intent newIntent(Context context,String userType,String serviceType){
        Intent intent=new Intent(context,MyOrderListActivity.class);
        intent.putExtra("usertype",userType);
        intent.putExtra("servicetype",serviceType);


        return intent;
    }


    /**
     * The fragment with type "1" is created on the first call and reused by later tab clicks.
     */
    private void  showCommonOrders() {
          if (commonFragment == null) {
              commonFragment= MyOrderListFragment.newInstance("1", userType);
          }
            tv_common.setChecked(true);
            tv_talk.setChecked(false);
            switchFragment(commonFragment);
        }

    private void switchFragment(Fragment targetFragment) {
        // When the target is already current, nothing happens, so tapping the open tab again makes
        // no transaction.
        if (currentFragment== null||currentFragment!=targetFragment) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();

            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }

            if (!targetFragment.isAdded()) {
                // The consulting fragment is tagged "0" and the common one "1", the same tags
                // onCreate uses to find them after recreation.
                transaction.add(R.id.my_order_framelayout_container, targetFragment, targetFragment == talkFragment ? "0" : "1");
            } else {
                transaction.show(targetFragment);
            }

            // currentFragment changes at once, while commit only schedules the transaction, so the
            // view updates a moment later.
            currentFragment = targetFragment;
            transaction.commit();
        }
    }

    /**
     * Type "0" gives consulting orders; like the common tab, one instance is made and reused.
     */
    private void  showTalkOrders(){
            if (talkFragment == null) {
                talkFragment=MyOrderListFragment.newInstance("0",userType);
            }
            tv_common.setChecked(false);
            tv_talk.setChecked(true);
            switchFragment(talkFragment);
    }


    @OnClick(R.id.my_order_common_tv)
    public void clickCommonOrder(){
        showCommonOrders();
    }

    @OnClick(R.id.my_order_talk_tv)
    public void clickTalkOrder(){
        showTalkOrders();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);
        userType=TextUtils.isEmpty(getIntent().getStringExtra("usertype"))?"":getIntent().getStringExtra("usertype");
        serviceType=TextUtils.isEmpty(getIntent().getStringExtra("servicetype"))?"":getIntent().getStringExtra("servicetype");
        // After a recreation the tab that was showing opens again; the restored fragments are
        // reused and the one of the other tab is hidden.
        if (savedInstanceState != null) {
            // The saved tab wins over the intent's value, so the tab the user last chose reopens.
            serviceType = savedInstanceState.getString("servicetype", serviceType);
        }
        commonFragment = (MyOrderListFragment) getSupportFragmentManager().findFragmentByTag("1");
        talkFragment = (MyOrderListFragment) getSupportFragmentManager().findFragmentByTag("0");
        // On a fresh start both lookups return null, so currentFragment starts as null and nothing
        // is hidden.
        if(serviceType.equals("0")){
            currentFragment = commonFragment;
            showTalkOrders();
        }else {
            currentFragment = talkFragment;
            showCommonOrders();
        }




    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the tab actually showing rather than the intent's value: "0" when consulting is
        // checked, "1" otherwise.
        outState.putString("servicetype", tv_talk.isChecked() ? "0" : "1");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the toolbar background to full opacity, 255, every time the screen comes back to
        // the front.
        mToolbar.getBackground().setAlpha(255);
    }
}
