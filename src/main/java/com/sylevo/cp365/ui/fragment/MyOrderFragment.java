/*
 * Shows one filtered list of orders in a pull-to-refresh RecyclerView, loaded from
 * appClient.getPsyOrderList in windows of ten, and draws each row's status, counselor, remaining
 * time and action button. The arguments fix the service type, the status filter and the user type.
 * onViewCreated reads them and builds the adapter and RecyclerViewUtil. Each resume or swipe calls
 * refreshOrders, which restarts from the first window, and the load-more callback appends later
 * windows. The adapter reads the shared orders list directly. Row buttons open payment, open a
 * call screen, or report a service as complete and then refresh.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.PsyOrderListData;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.customview.MyNewSwipeRefreshLayout;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.ui.activity.OrderPaymentActivity;
import com.sylevo.cp365.ui.activity.TalkConnectTransitionActivity;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;

import rx.functions.Action1;

public class MyOrderFragment extends BaseFragment {
    @Bind(R.id.include_recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.my_order_swiperefreshlayout)
    MyNewSwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.my_order_no_content_ll)
    LinearLayout ll_no_content;

    /**
     * Number of ten-item windows already held in orders. It is 1 after a refresh and rises only
     * when a load-more reply brings items.
     */
    int pageIndex = 1;
    MyOrderAdapter adapter;
    RecyclerViewUtil recyclerUtil;
    String userId = "";
    /**
     * Status filter sent with every list request. Inside onBindViewHolder, a local of the same
     * name hides this field.
     */
    private String orderStatus = "";
    String serviceType = "";
    String userType = "";
    /**
     * Backing list that the adapter reads by position. It is cleared on each refresh and appended
     * to by load-more.
     */
    ArrayList<PsyOrderListData.DataEntity> orders = new ArrayList<>();
    /**
     * Written by a row's button click just before it is passed on, chosen from that row's service
     * type and mode.
     */
    String callType = "";

    /**
     * The three keys must match those read back in onViewCreated, or the fields there are set to
     * null.
     */
    public static MyOrderFragment newInstance(String serviceType, String orderStatus, String userType) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("servicetype", serviceType);
        bundle.putString("orderstatus", orderStatus);
        bundle.putString("usertype", userType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_order, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so coming back from the payment or call screen
        // reloads the list from the first window.
        refreshOrders();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The current user's id is sent with every list request and every completion request.
        userId = CaiboApp.getInstance().getAccount().userId;

        // onViewCreated runs before onResume, so these values, the adapter and recyclerUtil are
        // all in place before the first refreshOrders call.
        Bundle bundle = getArguments();
        serviceType = bundle.getString("servicetype");
        orderStatus = bundle.getString("orderstatus");
        userType = bundle.getString("usertype");

        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MyOrderAdapter();

        // loadCallBack is a field initialised during construction, so it is already non-null when
        // it is passed here.
        recyclerUtil = new RecyclerViewUtil(loadCallBack, mRecyclerView, adapter, linearLayoutManager);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshOrders();
            }
        });


    }

    /**
     * Handed to RecyclerViewUtil. Whenever its onLoadMore runs, the next window is fetched and
     * appended.
     */
    RecyclerViewUtil.RecyclerCallBack loadCallBack = new RecyclerViewUtil.RecyclerCallBack() {
        @Override
        public void onLoadMore() {
            loadMoreOrders();
        }
    };

    /**
     * Declares no methods. The adapter only tests its listener field for null.
     */
    public interface OnRecyclerViewItemClickListener {
    }

    /**
     * Resets pageIndex before the bounds are built, so a refresh always asks for "1" to "10" and
     * then replaces the whole list with the reply.
     */
    final void refreshOrders() {
        pageIndex = 1;
        subscribeObservable(appClient.getPsyOrderList("" + (pageIndex), "" + (pageIndex * 10), userId, orderStatus, serviceType, userType),
                new Action1() {
                    @Override
                    public void call(Object object) {
                        PsyOrderListData psyOrderListData = (PsyOrderListData) object;
                        // The spinner stops before the code check, so it stops for every reply,
                        // successful or not.
                        mSwipeRefreshLayout.setRefreshing(false);
                        // The list is cleared before the code check, so a non-"0000" reply also
                        // leaves the list empty; the adapter is told at once.
                        orders.clear();
                        adapter.notifyDataSetChanged();
                        // Only the code "0000" counts as success. Any other code leaves the list
                        // empty and shows the empty view.
                        if (psyOrderListData.getCode().equals("0000")) {
                            ll_no_content.setVisibility(View.GONE);
                            if (psyOrderListData.getData().size() > 0) {
                                ll_no_content.setVisibility(View.GONE);
                                orders.addAll(psyOrderListData.getData());
                                adapter.notifyDataSetChanged();
                                // The flag is true when the window came back short. For example, 7
                                // items gives true and 10 items gives false.
                                recyclerUtil.setComplete(psyOrderListData.getData().size() < 10);
                            } else {
                                ll_no_content.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_no_content.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        orders.clear();
                        mSwipeRefreshLayout.setRefreshing(false);
                        adapter.notifyDataSetChanged();
                        ll_no_content.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Asks for the next ten items by position. With pageIndex 2 the bounds are "21" and "30".
     */
    public final void loadMoreOrders() {
        // The bounds follow pageIndex. Right after a refresh pageIndex is 1, so this asks for "11"
        // to "20".
        subscribeObservable(appClient.getPsyOrderList("" + ((pageIndex * 10) + 1), "" + ((pageIndex + 1) * 10), userId, orderStatus, serviceType, userType),
                new Action1() {
                    @Override
                    public void call(Object object) {
                        PsyOrderListData psyOrderListData = (PsyOrderListData) object;
                        if (psyOrderListData.getCode().equals("0000")) {
                            if (psyOrderListData.getData().size() > 0) {
                                // pageIndex rises only for a successful, non-empty reply. An empty
                                // or failed window is therefore asked for again with the same
                                // bounds on the next load-more.
                                pageIndex++;
                                orders.addAll(psyOrderListData.getData());
                                adapter.notifyDataSetChanged();
                                recyclerUtil.setComplete(psyOrderListData.getData().size() < 10);
                            }
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {

                    }
                });
    }


    /**
     * Reads the fragment's orders list directly, so every change to that list must be followed by
     * notifyDataSetChanged, as refreshOrders and loadMoreOrders do. The adapter also acts as the
     * click listener for each row's root view.
     */
    public class MyOrderAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        public OnRecyclerViewItemClickListener itemClickListener = null;

        @Override
        public int getItemCount() {
            return orders.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_my_order_list, parent, false);
            // Clicks on the row root reach this adapter's onClick, which reads the position tag
            // set at bind time.
            view.setOnClickListener(this);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // This holds whenever a row is bound, because getItemCount returns orders.size(). Any
            // bound row also hides the empty view.
            if (orders.size() > 0) {

                ll_no_content.setVisibility(View.GONE);
                final PsyOrderListData.DataEntity listEntity = orders.get(position);

                // Writes the current account's id, name and avatar URL onto the list item itself,
                // so orderJson carries the caller's details. When there is no account, these
                // fields keep whatever the server sent.
                if (CaiboApp.getInstance().getAccount() != null) {
                    listEntity.setCallUserId(CaiboApp.getInstance().getAccount().userId);
                    listEntity.setCallName(CaiboApp.getInstance().getAccount().trueName);
                    listEntity.setCallHeaderUrl(CaiboApp.getInstance().getAccount().userHeadPicUrl);
                }

                Gson gson = new Gson();

                // Serialised at bind time, so a later click sends this snapshot rather than one
                // taken at click time.
                final String orderJson = gson.toJson(listEntity);


                // This is the same object as listEntity, so it also carries the caller fields
                // written above.
                final PsyOrderListData.DataEntity entity = orders.get(position);
                // This local hides the fragment's orderStatus filter. From here on, orderStatus
                // means this row's own status.
                final String orderStatus = entity.getOrderStatus();
                final String payStatus = entity.getPayStatus();
                final String orderId = entity.getOrderId();
                final String serviceAmount = entity.getServiceAmount();
                final String seviceLabelCode = entity.getSeviceLabelCode();
                final String seviceLabelCode1 = entity.getSeviceLabelCode();
                final String mServiceMode = entity.getServiceMode();
                final String userHeadPicUrl = entity.getUserHeadPicUrl();
                final String userRealName = entity.getUserRealName();
                final String counselorPfs = entity.getCounselorPfs();

                final String syDuration = entity.getSyDuration();


                String orderStatusDesc = entity.getOrderStatusDesc();
                final String counselorUserId = entity.getCounselorUserId();


                viewHolder.tv_orderid.setText("预约编号：" + orderId);
                viewHolder.tv_time.setText(entity.getCreateTime());
                viewHolder.tv_money.setText("￥" + serviceAmount);
                viewHolder.tv_orderstatus.setText(orderStatusDesc);

                // When the row's status is empty, this whole block is skipped: status styling,
                // button, time lines, name and avatar. Those views are then left as they are.
                if (!TextUtils.isEmpty(orderStatus)) {
                    // payStatus is tested first and chooses the branch: "-1" and "2" each have
                    // their own branch, and any other value falls through to the orderStatus
                    // checks. For example, payStatus "-1" with orderStatus "-1" gives the gray
                    // style with the button hidden, while payStatus "-1" with orderStatus "0"
                    // gives the red style with the button shown.
                    if ("-1".equals(entity.getPayStatus())) {
                        if (!TextUtils.isEmpty(orderStatus)) {
                            if (orderStatus.equals("-1")) {
                                viewHolder.tv_orderstatus.setText("已过期");
                                viewHolder.tv_orderstatus.setTextColor(getResources().getColor(R.color.talk_text_gray_153));
                                viewHolder.tv_name.setTextColor(getResources().getColor(R.color.talk_text_gray_102));
                                // INVISIBLE keeps the button's space in the row, while the time
                                // lines use GONE and give up their space.
                                viewHolder.btn_orderstatus.setVisibility(View.INVISIBLE);
                                viewHolder.ll_time_end.setVisibility(View.GONE);
                                viewHolder.tv_remaintime.setVisibility(View.GONE);
                            } else {
                                viewHolder.tv_orderstatus.setText("待付款");
                                viewHolder.tv_orderstatus.setTextColor(getResources().getColor(R.color.text_all_red));
                                viewHolder.btn_orderstatus.setVisibility(View.VISIBLE);
                                viewHolder.btn_orderstatus.setText("立即支付");
                                viewHolder.ll_time_end.setVisibility(View.GONE);
                                viewHolder.tv_remaintime.setVisibility(View.GONE);
                            }
                        }
                    } else if ("2".equals(payStatus)) {
                        viewHolder.tv_remaintime.setVisibility(View.GONE);
                        viewHolder.tv_orderstatus.setText("已退款");
                        viewHolder.tv_orderstatus.setTextColor(getResources().getColor(R.color.talk_text_gray_153));
                        viewHolder.ll_time_end.setVisibility(View.GONE);
                        viewHolder.tv_remaintime.setVisibility(View.GONE);
                        viewHolder.btn_orderstatus.setVisibility(View.INVISIBLE);

                        GlideUtil.loadImage(viewHolder.itemView.getContext(), userHeadPicUrl, viewHolder.img_head_view, R.drawable.home_head_default_icon);
                    } else {
                        if (!TextUtils.isEmpty(orderStatus)) {
                            // Status "2" is the only status that shows the remaining time. Here
                            // syDuration is parsed as an int, so it must hold a number.
                            if (orderStatus.equals("2")) {
                                viewHolder.tv_orderstatus.setText("进行中");
                                viewHolder.tv_orderstatus.setTextColor(getResources().getColor(R.color.text_all_red));
                                viewHolder.ll_time_end.setVisibility(View.GONE);

                                String minute = StringUtil.formatMinutes(Integer.parseInt(syDuration));
                                String second = StringUtil.formatSeconds(Integer.parseInt(syDuration));
                                // Without a counselor id, the row gets neither the connect button
                                // nor the validity line.
                                if (TextUtils.isEmpty(entity.getCounselorUserId())) {
                                    viewHolder.btn_orderstatus.setVisibility(View.INVISIBLE);
                                    viewHolder.ll_time_end.setVisibility(View.GONE);
                                } else {
                                    viewHolder.btn_orderstatus.setVisibility(View.VISIBLE);
                                    viewHolder.btn_orderstatus.setText("连接");
                                    viewHolder.ll_time_end.setVisibility(View.VISIBLE);
                                    viewHolder.tv_time_end.setText("有效期：" + entity.getValidTime());
                                }


                                // The remaining-time line puts the call count before the minute
                                // and second parts formatted from syDuration.
                                viewHolder.tv_remaintime.setText(entity.getCallCount() + " " + "剩余" + minute + "分" + second + "秒");

                                viewHolder.tv_remaintime.setVisibility(View.VISIBLE);
                            } else {
                                // Statuses other than "-1" and "3" keep the server's
                                // orderStatusDesc text set above, but still get the gray style
                                // with no button.
                                if (orderStatus.equals("-1")) {
                                    viewHolder.tv_orderstatus.setText("已过期");
                                } else if (orderStatus.equals("3")) {
                                    viewHolder.tv_orderstatus.setText("已完成");
                                }
                                viewHolder.tv_orderstatus.setTextColor(getResources().getColor(R.color.talk_text_gray_153));
                                viewHolder.btn_orderstatus.setVisibility(View.INVISIBLE);
                                viewHolder.ll_time_end.setVisibility(View.GONE);
                                viewHolder.tv_remaintime.setVisibility(View.GONE);
                            }
                        }
                        //剩余时间为0时显示服务完成按钮
                        if (orderStatus.equals("2") && (!TextUtils.isEmpty(entity.getSyDuration())) && Integer.parseInt(entity.getSyDuration()) <= 0) {
                            viewHolder.tv_remaintime.setText(entity.getCallCount() + " " + "剩余" + 0 + "分" + 0 + "秒");
                            viewHolder.tv_remaintime.setVisibility(View.VISIBLE);
                            if (userType.equals("2")) {
                                viewHolder.btn_orderstatus.setVisibility(View.VISIBLE);
                                viewHolder.btn_orderstatus.setText("服务完成");
                            }
                            if (userType.equals("1")) {
                                viewHolder.btn_orderstatus.setVisibility(View.INVISIBLE);
                            }
                        }

                    }



                    // Name and avatar depend only on whether a counselor id is present. Without
                    // one, the name is orange, falls back to placeholder text when there is no
                    // real name, and the no-counselor avatar is used. With one, the name is gray
                    // and the default avatar is used.
                    if (TextUtils.isEmpty(entity.getCounselorUserId())) {
                        viewHolder.tv_name.setTextColor(getResources().getColor(R.color.payment_text_orange));
                        viewHolder.tv_name.setText(!TextUtils.isEmpty(userRealName) ? userRealName : "未匹配专家");
                        GlideUtil.loadImage(viewHolder.itemView.getContext(), userHeadPicUrl, viewHolder.img_head_view, R.drawable.my_order_no_conselor_head_img);
                    } else {
                        viewHolder.tv_name.setText(!TextUtils.isEmpty(userRealName) ? userRealName : "");
                        viewHolder.tv_name.setTextColor(getResources().getColor(R.color.talk_text_gray_102));

                        GlideUtil.loadImage(viewHolder.itemView.getContext(), userHeadPicUrl, viewHolder.img_head_view, R.drawable.home_head_default_icon);
                    }
                }
                // Runs after the name block, so for serviceType "1" the name is gray even when no
                // counselor is set. For serviceType values other than "0" and "1", the direction
                // line is not set at all.
                if (serviceType.equals("1")) {
                    viewHolder.tv_name.setTextColor(getResources().getColor(R.color.talk_text_gray_102));
                    if (mServiceMode.equals("0")) {
                        viewHolder.tv_direction.setText("语音咨询    " + entity.getServiceLength() + "分钟");
                    } else if (mServiceMode.equals("1")) {
                        viewHolder.tv_direction.setText("视频咨询    " + entity.getServiceLength() + "分钟");
                    }
                } else if (serviceType.equals("0")) {
                    viewHolder.tv_direction.setText(entity.getSeviceLabelName() + "    " + entity.getServiceLength() + "分钟");
                }

                // A new listener is set on every bind. It replaces the one left from the holder's
                // previous row and captures this row's values.
                viewHolder.btn_orderstatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // callType is chosen by the same service type and mode tests used for the
                        // direction line. For any other serviceType it keeps its previous value.
                        if (serviceType.equals("1")) {
                            if (mServiceMode.equals("0")) {
                                callType = "voice";
                            } else if (mServiceMode.equals("1")) {
                                callType = "video";
                            }
                        } else if (serviceType.equals("0")) {
                            callType = "talk";
                        }
                        // Unpaid orders always open payment, whatever the button label shows.
                        if (!TextUtils.isEmpty(payStatus) && payStatus.equals("-1")) {
                            // Both label-code arguments come from getSeviceLabelCode(), and the
                            // third argument is an empty string.
                            Intent intent = OrderPaymentActivity.createIntent(getActivity(), orderId, serviceAmount, "", seviceLabelCode, seviceLabelCode1, callType);
                            startActivity(intent);
                        } else {
                            // The label is checked before the status. An in-progress order whose
                            // time has run out, with userType "2", therefore reports completion
                            // instead of opening a call.
                            if (viewHolder.btn_orderstatus.getText().equals("服务完成")) {
                                subscribeObservable(appClient.completeService(userId, orderId),
                                        new Action1() {
                                            @Override
                                            public void call(Object object) {
                                                BaseData baseData = (BaseData) object;
                                                if (baseData.getCode().equals("0000")) {
                                                    showToast(baseData.getMessage());
                                                    // On success the list reloads from the first window,
                                                    // so the row shows its new status.
                                                    refreshOrders();
                                                } else {
                                                    showToast(baseData.getMessage());
                                                }
                                            }
                                        }, new Action1() {
                                            @Override
                                            public void call(Object o) {

                                            }
                                        });
                            } else if (!TextUtils.isEmpty(orderStatus) && orderStatus.equals("2")) {
                                // Remaining time is clamped at zero: a syDuration of "-5" is sent
                                // as "0", while "300" is sent unchanged.
                                Intent intent = TalkConnectTransitionActivity.newIntent(getActivity(), counselorUserId, userHeadPicUrl, userRealName, counselorPfs, Integer.parseInt(syDuration) <= 0 ? "0" : syDuration, userType, callType, mServiceMode, orderJson, orderId, entity.getUserId());
                                startActivity(intent);
                            }
                        }
                    }
                });
                ll_no_content.setVisibility(View.GONE);
                // This stored position is what the adapter's onClick casts back to int.
                viewHolder.itemView.setTag(position);
            } else {
                ll_no_content.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                // The tag is the Integer stored in onBindViewHolder and is unboxed here. It is
                // read only when a listener has been set.
                int pos = (int) view.getTag();
            }
        }

        /**
         * Fields are package-private so that MyOrderFragment$MyOrderAdapter$ViewHolder$$ViewBinder
         * can assign them. ButterKnife.bind in the constructor fills all eleven from the row view.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.item_my_order_orderid_tv)
            TextView tv_orderid;
            @Bind(R.id.item_my_order_time_tv)
            TextView tv_time;
            @Bind(R.id.item_my_order_orderstatus_tv)
            TextView tv_orderstatus;
            @Bind(R.id.item_my_order_money)
            TextView tv_money;
            @Bind(R.id.item_my_order_head_img)
            CircleImageView img_head_view;
            @Bind(R.id.item_my_order_name_tv)
            TextView tv_name;
            @Bind(R.id.item_my_order_direction_tv)
            TextView tv_direction;
            @Bind(R.id.item_my_order_time_remain_tv)
            TextView tv_remaintime;
            @Bind(R.id.item_my_order_status_btn)
            Button btn_orderstatus;
            @Bind(R.id.item_my_order_time_end_ll)
            LinearLayout ll_time_end;
            @Bind(R.id.item_my_order_time_end_tv)
            TextView tv_time_end;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
