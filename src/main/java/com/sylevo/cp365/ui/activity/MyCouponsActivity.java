/*
 * Lists the user's coupons and, when opened with fromwhere "1", lets the user pick one and hand it
 * back to the caller. onCreate reads the intent extras, fetches the first page into a shared list,
 * and sets up an adapter plus a RecyclerViewUtil that calls loadCoupons whenever more rows are
 * wanted. Fetch callbacks change that list in place and then refresh the adapter. Row taps toggle
 * a single checked coupon, and the adapter may pre-check the first bound row marked defSel.
 * clickOk returns the first checked coupon's voucher id and price as the result and finishes.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.CouponsData;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 我的优惠券
 */
public class MyCouponsActivity extends BaseActivity
{
    @Bind(R.id.mycoupons_notickets)
    LinearLayout notickt_ll;
    @Bind(R.id.mycoupons_ticketlist)
    RecyclerView mRecyclerview;
    @Bind(R.id.tv_quetion)
    LinearLayout tv_quetion;
    /**
     * The same list object is handed to the adapter, so fetch callbacks only add to or clear it
     * and then notify the adapter.
     */
    ArrayList<CouponsData.DataEntity.ListEntity> coupons = new ArrayList<>();
    MyAdapter adapter;
    //账号ID
    String userId = CaiboApp.getInstance().getAccount().userId;
    /**
     * Pages loaded so far: onCreate's first fetch sets it to 1, and each successful loadCoupons
     * raises it by one.
     */
    int page = 0;

    /**
     * Holds the paging callback below and ends paging through setComplete once a response has no
     * list.
     */
    RecyclerViewUtil recyclerHelper;
    //来源页面，为"1"时可选择优惠券
    String fromWhere = "";
    //获取优惠券的服务类型
    String serviceType = "";
    // 角色编码
    private String roleCode = "";
    // 一级服务编码
    private String serviceCode = "";
    // 服务二级编码
    private String subServiceCode = "";

    /**
     * orderId and orderMoney are passed to every getMyCoupons call; each is "" when the caller
     * gave none.
     */
    private String orderId = "";
    String voucherId = "";
    private String orderMoney = "";
    @Bind(R.id.coupons_mg_btn)
    Button btn_coupons_ok;

    /**
     * Each time the helper asks for more rows, this issues one fetch of the next range.
     */
    RecyclerViewUtil.RecyclerCallBack callback = new RecyclerViewUtil.RecyclerCallBack() {
        @Override
        public void onLoadMore() {
            loadCoupons();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycoupons);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(getResources().getString(R.string.mycoupons));
        Bundle bundle = getIntent().getExtras();
        // Read before the view setup below, because it decides whether the confirm button shows
        // and whether taps select a coupon.
        fromWhere = bundle.getString("fromwhere");
        /*
        角色编码
         */
        roleCode = TextUtils.isEmpty(bundle.getString("roleCode")) ? "" : bundle.getString("roleCode");
        /*服务编码*/
        serviceCode = TextUtils.isEmpty(bundle.getString("serviceCode")) ? "" : bundle.getString("serviceCode");
        /*服务二级编码*/
        subServiceCode = TextUtils.isEmpty(bundle.getString("sub_serviceCode")) ? "" : bundle.getString("sub_serviceCode");
        /*订单ID*/
        orderId = TextUtils.isEmpty(bundle.getString("orderId")) ? "" : bundle.getString("orderId");
        /*取到的优惠券ID*/
        voucherId = TextUtils.isEmpty(bundle.getString("voucherid")) ? "" : bundle.getString("voucherid");
        // Like the extras above, a missing or empty service type becomes "", which keeps null out
        // of the coupon requests.
        if (!StringUtil.isEmpty(bundle.getString("getcoupons_servicetype"))) {
            serviceType = bundle.getString("getcoupons_servicetype");
        } else {
            serviceType = "";
        }
        // The confirm button is shown only in picking mode, "1"; in every other mode the list is
        // read-only.
        if(fromWhere.equals("1")){
            btn_coupons_ok.setVisibility(View.VISIBLE);
        }else{
            btn_coupons_ok.setVisibility(View.GONE);
        }
        orderMoney = bundle.getString("orderMoney");

        // orderMoney gets the same null-to-"" treatment as the other request values.
        if (orderMoney == null) {
            orderMoney = "";

        }

        showDialog("正在联网，请稍后...");
        // The first page is requested here instead of through loadCoupons. Setting page to 1 makes
        // the next loadCoupons ask for 11 and 20, so the ranges follow on from this request's 1
        // and 10.
        page=1;
        bindObservable(mAppClient.getMyCoupons(userId, page + "", "10", "", "0", serviceType, roleCode, orderId, orderMoney), new Action1<CouponsData>() {
            @Override
            public void call(CouponsData couponsData) {
                closeDialog();
                // Clearing before adding makes this response replace the list instead of adding to
                // it.
                coupons.clear();
                // A null list leaves coupons empty, which shows the no-tickets layout.
                if (couponsData.getData().getList() != null) {
                    coupons.addAll(couponsData.getData().getList());
                }

                if (coupons == null || coupons.isEmpty())//无优惠券
                {
                    notickt_ll.setVisibility(View.VISIBLE);

                } else {
                    notickt_ll.setVisibility(View.GONE);
                }

                adapter.notifyDataSetChanged();
            }
        }, new ErrorAction(this) //错误回调
        {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });

        // The adapter gets the coupons list itself, so later addAll calls become visible after
        // notifyDataSetChanged.
        adapter = new MyAdapter(coupons, new MyClickListener() {
            @Override
            public void onItemClick(int position) {
                // Selection changes only in picking mode. First every other row is unchecked, then
                // the tapped row is toggled, so at most one row stays checked. For example, with
                // row 2 checked, tapping row 0 unchecks 2 and checks 0, and tapping row 0 again
                // leaves none checked.
                if(!StringUtil.isEmpty(fromWhere)&&fromWhere.equals("1")) {
                    for (int i = 0; i < coupons.size(); i++) {
                        if (i != position) {
                            coupons.get(i).setIsCheck(false);
                        }
                    }
                    if (coupons.get(position).isCheck()) {
                        coupons.get(position).setIsCheck(false);
                    } else {
                        coupons.get(position).setIsCheck(true);
                    }
                }
                // Rebinds every row, so the check marks cleared on other rows disappear as well.
                adapter.notifyDataSetChanged();
            }
        });

        // The helper calls callback.onLoadMore, and so loadCoupons, when the list wants more rows.
        recyclerHelper = new RecyclerViewUtil(callback, mRecyclerview, adapter);

        adapter.notifyDataSetChanged();
    }

    /**
     * Packs the picker's inputs under the keys onCreate reads back; serviceType goes under
     * getcoupons_servicetype and subServiceCode under sub_serviceCode.
     */
    public static Intent newIntent(Context context, String fromWhere,String serviceType,String roleCode,
                                   String serviceCode,String subServiceCode,String orderId,String voucherId,String voucherMoney,String orderMoney) {
        Intent intent = new Intent(context, MyCouponsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fromwhere", fromWhere);
        bundle.putString("getcoupons_servicetype", serviceType);
        bundle.putString("roleCode", roleCode);
        bundle.putString("serviceCode", serviceCode);
        bundle.putString("sub_serviceCode", subServiceCode);
        bundle.putString("orderId", orderId);
        bundle.putString("voucherid", voucherId);
        bundle.putString("vouchermoney", voucherMoney);
        bundle.putString("orderMoney",orderMoney);
        intent.putExtras(bundle);
        return intent;

    }

    /**
     * Appends the next range of coupons to the shared list, shows a progress dialog while the
     * request runs, and closes it on every outcome.
     */
    public final void loadCoupons() {
        showDialog("正在联网，请稍后...");
        // The range is derived from page: with page 1 the request carries "11" and "20", and after
        // the increment the next call carries "21" and "30".
        Observable observable = mAppClient.getMyCoupons(userId, page * 10 + 1 + "", (page + 1) * 10 + "", "", "0",serviceType,roleCode,orderId,orderMoney);
        bindObservable(observable, new Action1<CouponsData>() {
            @Override
            public void call(CouponsData couponsData) {

                // A null response closes the dialog and shows a load-failed toast; page is not
                // changed.
                if (couponsData != null) {
                    // Only code "0000" counts as success. Any other code shows the server message
                    // and leaves page as it was, so the next load asks for the same range again.
                    if (couponsData.getCode().equals("0000")) {
                        page++;
                        if (couponsData.getData().getList() != null) {
                            coupons.addAll(couponsData.getData().getList());
                        } else {
                            // 没有更多...
                            recyclerHelper.setComplete(true);
                        }
                        adapter.notifyDataSetChanged();
                        // Paging is marked complete exactly when this response had no list, so
                        // loading stops after an empty page.
                        recyclerHelper.setComplete(couponsData.getData().getList() == null);
                    } else {
                        ToastUtil.showToast(couponsData.getMessage());
                    }
                    closeDialog();
                } else {
                    closeDialog();
                    ToastUtil.showShortToast(MyCouponsActivity.this, "加载失败");
                }


            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                // ErrorAction's own handling runs first, then the progress dialog is closed.
                closeDialog();
            }
        });
    }

    /**
     * Read and cleared by the adapter, and never set back to true in this class, so the default
     * coupon is applied only once during the screen's life.
     */
    private boolean initialCheck = true;
    /**
     * Holds the index of the checked coupon found by the latest clickOk; it stays 0 when nothing
     * was checked.
     */
    private int selectedIndex = 0;

    /*确定按钮*/
    @OnClick(R.id.coupons_mg_btn)
    void clickOk() {
        Intent intent = new Intent();
        // Only the first checked coupon is returned. If none is checked, the result is still
        // RESULT_OK but has no voucherid or vouchermoney extras.
        for (int i = 0; i < coupons.size(); i++) {
            if (coupons.get(i).isCheck()) {
                selectedIndex = i;
                intent.putExtra("voucherid", coupons.get(selectedIndex).getVoucherId());
                intent.putExtra("vouchermoney",coupons.get(selectedIndex).getPrice());
                break;
            }
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shows the shared coupon list and reads the activity's fromWhere and initialCheck directly
     * while binding rows.
     */
    class MyAdapter extends RecyclerView.Adapter {
        private List<CouponsData.DataEntity.ListEntity> items;
        private int selectedPosition = -1;


        private MyClickListener listener;

        public MyAdapter(List<CouponsData.DataEntity.ListEntity> items, MyClickListener listener) {
            this.items = items;
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every holder comes from onCreateViewHolder below, so this cast always matches.
            ViewHolder viewHolder = (ViewHolder) holder;
            CouponsData.DataEntity.ListEntity coupon = items.get(position);
            // An empty end time or remark gives an empty label instead of a bare suffix or prefix.
            viewHolder.coupons_time.setText(StringUtil.isEmpty(coupon.getEndTime()) ? "" : coupon.getEndTime() + "到期");
            viewHolder.coupons_tip.setText(TextUtils.isEmpty(coupon.getRemark()) ? "" : "注：" + coupon.getRemark());
            String money = coupon.getPrice();
            viewHolder.coupons_money.setText(StringUtil.formatPrice(money));
            // Matching and non-matching styles are applied only in picking mode; outside it, rows
            // keep the look from the item layout.
            if(!TextUtils.isEmpty(fromWhere)&&fromWhere.equals("1")){
                // Only an isMatching value of "1" gets the blue, enabled style; an empty value or
                // any other value gets the grey style with the background disabled.
                if (!TextUtils.isEmpty(items.get(position).getIsMatching())&&items.get(position).getIsMatching().equals("1")) {
                    //true,系统符合该优惠券使用
                    viewHolder.coupons_bg_rl.setBackgroundResource(R.drawable.item_coupons_bg);
                    viewHolder.checked_couponsy_img.setVisibility(View.VISIBLE);
                    viewHolder.coupons_bg_rl.setEnabled(true);
                    viewHolder.coupons_header_tv.setTextColor(getResources().getColor(R.color.text_all_blue));
                    viewHolder.coupons_money.setTextColor(getResources().getColor(R.color.text_all_blue));
                    viewHolder.coupons_tip.setTextColor(getResources().getColor(R.color.bg_white));
                    viewHolder.coupons_time.setTextColor(getResources().getColor(R.color.bg_white));
                    viewHolder.coupons_time.setBackgroundResource(R.drawable.item_coupons_timebg);
                } else {
                    //false,不符合该优惠券使用
                    viewHolder.coupons_bg_rl.setBackgroundResource(R.drawable.item_coupons_grey_bg);
                    viewHolder.checked_couponsy_img.setVisibility(View.GONE);
                    viewHolder.coupons_bg_rl.setEnabled(false);
                    viewHolder.coupons_header_tv.setTextColor(getResources().getColor(R.color.black_grey_coupons));
                    viewHolder.coupons_money.setTextColor(getResources().getColor(R.color.coupons_money_grey));
                    viewHolder.coupons_tip.setTextColor(getResources().getColor(R.color.coupons_time_grey));
                    viewHolder.coupons_time.setTextColor(getResources().getColor(R.color.coupons_time_grey));
                    viewHolder.coupons_time.setBackgroundResource(R.drawable.item_coupons_time_grey_bg);
                }
            }
            // These two lines set both images from isCheck, overriding the visibility chosen in
            // the branch above.
            viewHolder.checked_couponsy_img.setVisibility(items.get(position).isCheck() ? View.VISIBLE : View.GONE);
            viewHolder.iv_coupons_bt_white.setVisibility(items.get(position).isCheck() ? View.VISIBLE : View.GONE);
            // initialCheck flips on the first bind of a defSel row, so defSel is applied at most
            // once, to whichever such row binds first.
            if (initialCheck) {
                //添加系统默认选择符合该优惠券使用情况的设置为默认使用
                if (!TextUtils.isEmpty(items.get(position).getDefSel())&&items.get(position).getDefSel().equals("1")) {
                    initialCheck = false;
                    viewHolder.checked_couponsy_img.setVisibility(View.VISIBLE);
                    viewHolder.iv_coupons_bt_white.setVisibility(View.VISIBLE);
                    items.get(position).setIsCheck(true);
                }
            }
        }






        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false gives the row its layout params and leaves
            // adding the view to the RecyclerView.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupons_list, parent, false);
            return new ViewHolder(v, listener);
        }

        /**
         * Holds one row's views and sends taps on the whole row to the adapter's listener.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @Bind(R.id.item_coupons_checkedimg)
            ImageView checked_couponsy_img;
            @Bind(R.id.item_coupons_time)
            TextView coupons_time;
            @Bind(R.id.item_coupons_tip)
            TextView coupons_tip;
            @Bind(R.id.item_coupons_money_tv)
            TextView coupons_money;
            @Bind(R.id.item_coupons_bg_rl)
            RelativeLayout coupons_bg_rl;
            @Bind(R.id.item_coupons_money_header_tv)
            TextView coupons_header_tv;
            @Bind(R.id.item_coupons_white_bg_img)
            ImageView iv_coupons_bt_white;
            private MyClickListener listener;

            public ViewHolder(View itemView, MyClickListener listener) {
                super(itemView);
                // The views are bound before the click listener is set, so any tap finds the
                // fields filled.
                ButterKnife.bind(this, itemView);
                this.listener = listener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // The row position goes to the listener; when no listener was given, a tap does
                // nothing.
                if (listener != null) {
                    listener.onItemClick(getPosition());
                }
            }
        }
    }
}
