/*
 * Wallet screen. newIntent packs the user type and status. onCreate uses them to show or hide the
 * withdraw button and attaches the history adapter to the entities list. onResume refetches the
 * account, so the balance and history are refreshed each time the screen comes back. entities is
 * cleared and refilled in place, and then the adapter is notified, rather than a new list being
 * handed over.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.MyAccountDetailAdapter;
import com.sylevo.cp365.caibodata.MyAccountData;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * The wallet: usable balance and the account history, reloaded on every resume, with the way to
 * recharge and, for a verified counsellor, to withdraw.
 */
public class MyAccountActivity extends BaseActivity {

    @Bind(R.id.myaccount_balance_tv)
    TextView balanceTv;
    @Bind(R.id.myaccount_draw_btn)
    Button drawBtn;
    @Bind(R.id.myaccount_recyclerview)
    RecyclerView mRecyclerView;

    ArrayList<MyAccountData.ListEntity> entities = new ArrayList<>();
    MyAccountDetailAdapter adapter;

    /**
     * Start the screen through this factory so the two extras the withdraw check reads are
     * present; a missing extra hides the withdraw button.
     */
    public static Intent newIntent(Context context, String userType, String userStatus) {
        Intent intent = new Intent(context, MyAccountActivity.class);
        intent.putExtra("usertype", userType);
        intent.putExtra("userstatus", userStatus);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        // Only a verified counsellor (type "3", status "2") earns fees that can be withdrawn.
        boolean counsellor = "3".equals(getIntent().getStringExtra("usertype")) && "2".equals(getIntent().getStringExtra("userstatus"));
        drawBtn.setVisibility(counsellor ? View.VISIBLE : View.GONE);
        adapter = new MyAccountDetailAdapter(this, entities);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate. Returning from the
        // recharge or withdraw screen therefore shows fresh numbers.
        bindObservable(mAppClient.getMyAccount(getAccountUserId()), new Action1<MyAccountData>() {
            @Override
            public void call(MyAccountData data) {
                if ("0000".equals(data.getCode())) {
                    // The balance string is shown exactly as the server returns it.
                    balanceTv.setText(data.getAbleUseFee());
                    entities.clear();
                    // A null list is treated as no history. Clearing first keeps stale rows from
                    // an earlier load from surviving.
                    if (data.getList() != null) {
                        entities.addAll(data.getList());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(data.getMessage());
                }
            }
        }, new ErrorAction(this));
    }

    @OnClick(R.id.myaccount_recharge_btn)
    void recharge() {
        // No result is read back here; the refresh comes from onResume when this screen returns.
        readyGo(RechargeActivity.class);
    }

    @OnClick(R.id.myaccount_draw_btn)
    void drawMoney() {
        readyGo(InternetBankDrawMoneyActivity.class);
    }
}
