/*
 * Drives the home screen: a toolbar that fades in as the page scrolls, an auto-scrolling banner
 * pager with dot indicators, a rotating news headline, a counselor count and a paged list of video
 * consultation entries. onViewCreated starts every load through appClient and subscribeObservable;
 * each result handler acts only on code "0000" and most then refill one of the shared lists
 * newsList, bannerList or videoList before updating the views that read it. A Timer thread picks
 * the next headline index every three seconds and passes it in a Message to newsHandler, which
 * changes the text views. onScrollChanged sets the toolbar alpha, saved in toolbarAlpha for
 * onHiddenChanged, and requests the next video page at the bottom of the scroll, with pageNo and
 * loadingMore tracking paging and refreshVideoList resetting both.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.BannerAdapter;
import com.sylevo.cp365.adapter.InfinitePagerAdapter;
import com.sylevo.cp365.caibodata.BannarData;
import com.sylevo.cp365.caibodata.psycholodata.PsyCounselorCountData;
import com.sylevo.cp365.caibodata.psycholodata.PsyRealTimeInformationData;
import com.sylevo.cp365.caibodata.psycholodata.PsyRealTimeVideoData;
import com.sylevo.cp365.callback.ScrollViewListener;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.customview.TzShowHideTitleScrollView;
import com.sylevo.cp365.customview.autoscrollviewpager.AutoScrollViewPager;
import com.sylevo.cp365.ui.activity.AKeyTalkActivity;
import com.sylevo.cp365.ui.activity.MainActivity;
import com.sylevo.cp365.ui.activity.PersonalInfoActivity;
import com.sylevo.cp365.ui.activity.TzSearchPsyChologyActivity;
import com.sylevo.cp365.ui.activity.WebViewActivity;
import com.sylevo.cp365.ui.activity.WriteVideoInfoActivity;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StatusBarCompat2;
import com.sylevo.cp365.util.glidetrans.FullWidthTransform;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.functions.Action1;

public class HomeFragment extends BaseFragment implements ScrollViewListener {
    @Bind(R.id.home_scrollview_ll)
    LinearLayout home_scrollview_ll;//监听scrollview的焦点框
    @Bind(R.id.home_shishizixun_ll)
    LinearLayout mShishizixunLinearlayout;
    @Bind(R.id.home_shishizixun_remark_tv)
    TextView mShishizixunRemarkTv;
    @Bind(R.id.home_shishizixun_tv)
    TextView mShishizixunTv;
    @Bind(R.id.toolbar_actionbar)
    RelativeLayout mToolBar;
    @Bind(R.id.home_scrollview)
    TzShowHideTitleScrollView mScrollView;
    @Bind(R.id.home_recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.home_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshlayout;
    @Bind(R.id.home_search_img)
    ImageView mHomesearchImg;
    @Bind(R.id.home_zhuanjiaserver_num_tv)
    TextView mZhuanjiaServiceNumTv;

    /**
     * viewpager-----
     */
    @Bind(R.id.home_advertisement_dots_ll)
    LinearLayout mDotsLinearLayout;//底部小点所在的容器
    @Bind(R.id.home_advertisement_viewpager)
    AutoScrollViewPager mViewpager;
    BannerAdapter bannerAdapter;

    MainActivity mainActivity;
    /**
     * Used only to post the scroll-to-top after a refresh, so it runs once the current callback
     * has returned.
     */
    Handler mainHandler = new Handler();
    /**
     * Runs on the looper of the thread that built the fragment; the timer thread only sends the
     * headline index in msg.arg1 and never touches views itself.
     */
    Handler newsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // On every tick, while the scroll view sits at offset 0 or above it, the toolbar
            // background alpha is forced back to 0.
            if (mScrollView.getScrollY() <= 0) {
                mToolBar.getBackground().setAlpha(0);
            }
            // Title and remark come from the same entry; the timer wraps the index, so when sent
            // it is between 0 and size minus 1.
            mShishizixunTv.setText(newsList.get(msg.arg1).getTitle());
            mShishizixunTv.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_in));
            mShishizixunRemarkTv.setText(newsList.get(msg.arg1).getRemark());
            mShishizixunRemarkTv.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_in));
        }
    };

    ArrayList<PsyRealTimeInformationData.DataBean> newsList = new ArrayList<>();
    /**
     * -1 means no headline shown yet; the first timer run increments it to 0.
     */
    int newsIndex = -1;
    Timer newsTimer;
    HomeVideoAdapter videoAdapter;
    /**
     * While true, reaching the bottom starts no new page request; it is set while a request is out
     * and stays true after a short page.
     */
    boolean loadingMore = false;
    /**
     * Alpha from 0 to 255 last applied by onScrollChanged, kept so onHiddenChanged can reapply it.
     */
    int toolbarAlpha = 0;
    /**
     * Number of the last video page appended; refreshVideoList sets it back to 1.
     */
    int pageNo = 1;
    public ArrayList<PsyRealTimeVideoData.DataBean> videoList = new ArrayList<>();
    public ArrayList<BannarData.BannarContent> bannerList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a MainActivity or this cast throws; the reference is later passed to
        // StatusBarCompat2.
        mainActivity = (MainActivity) getActivity();
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onDestroy() {
        // Stopping the timer and dropping queued messages keeps pending headline ticks from
        // reaching the text views after destroy.
        if (newsTimer != null) {
            newsTimer.cancel();
            newsHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * fragment显示和隐藏
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reapplies the alpha saved by onScrollChanged whenever the fragment is shown or hidden.
        mToolBar.getBackground().setAlpha(toolbarAlpha);
        home_scrollview_ll.requestFocus();
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers this fragment so onScrollChanged receives the scroll offset that drives the
        // toolbar fade and paging.
        mScrollView.setScrollViewListener(this);
        //状态栏
        StatusBarCompat2.compat(mainActivity);
        // Starts fully transparent, matching scroll offset 0.
        mToolBar.getBackground().setAlpha(0);
        StatusBarCompat2.compat(mainActivity, StatusBarCompat2.COLOR_DEFAULT);
        // Banners, headlines, the counselor count and the first video page are requested
        // independently, so their results can arrive in any order.
        loadBanners();
        loadRealTimeInformation();
        Observable<PsyCounselorCountData> psyCounselorCountDataObservable = appClient.getCounselorCount();
        subscribeObservable(psyCounselorCountDataObservable, new Action1<PsyCounselorCountData>() {
            @Override
            public void call(PsyCounselorCountData psyCounselorCountData) {
                if (psyCounselorCountData.getCode().equals("0000")) {
                    // For example, data 12 gives the text "12位认证医生"; a non-"0000" code shows the
                    // server message, and errors change nothing.
                    mZhuanjiaServiceNumTv.setText(psyCounselorCountData.getData() + "位认证医生");
                } else {
                    showToast(psyCounselorCountData.getMessage());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });

        // Paging is triggered by mScrollView's offset in onScrollChanged, not by the
        // RecyclerView's own scrolling; rows are laid out vertically.
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        videoAdapter = new HomeVideoAdapter();
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(videoAdapter);
        refreshVideoList();

        mSwipeRefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always reloads page 1 of the videos; headlines and banners are
                // fetched again only while their lists are empty, as after a failed or empty
                // earlier load.
                refreshVideoList();
                if (newsList.size() == 0) {
                    loadRealTimeInformation();
                }if (bannerList.size() == 0) {
                    loadBanners();
                }

            }
        });
    }

    /**
     * Replaces newsList with the server's headlines and starts the three-second rotation, or hides
     * the headline bar when the list comes back empty.
     */
    final void loadRealTimeInformation() {
        Observable<PsyRealTimeInformationData> realTimeInformationDataObservable = appClient.getRealTimeInformation();
        subscribeObservable(realTimeInformationDataObservable, new Action1<PsyRealTimeInformationData>() {
            @Override
            public void call(PsyRealTimeInformationData psyRealTimeInformationData) {
                if (psyRealTimeInformationData.getCode().equals("0000")) {
                    newsList.clear();
                    if (psyRealTimeInformationData.getData().size() > 0) {
                        newsList.addAll(psyRealTimeInformationData.getData());
                    }
                    if(newsList.size()>0){
                        // Dropping queued messages and resetting the index makes the rotation
                        // restart from the first entry of the new list.
                        newsHandler.removeCallbacksAndMessages(null);
                        newsIndex=-1;
                        // The Timer is created once and reused; each successful non-empty load
                        // schedules a task on it.
                        if (newsTimer == null) {
                            newsTimer = new Timer();
                        }
                        mShishizixunLinearlayout.setVisibility(View.VISIBLE);
                        // Delay 0 and period 3000 ms: the first headline shows at once, then one
                        // every 3 s; with 3 entries the index runs 0, 1, 2, 0 and so on.
                        newsTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                newsIndex++;
                                // Wraps past the last entry: with 3 entries, index 3 is greater
                                // than 2 and becomes 0.
                                if (newsIndex > newsList.size() - 1) {
                                    newsIndex = 0;
                                }
                                Message msg = new Message();
                                msg.what = 1;
                                msg.arg1 = newsIndex;
                                newsHandler.sendMessage(msg);
                            }
                        }, 0, 3000);
                    }
                    else {
                        mShishizixunLinearlayout.setVisibility(View.GONE);
                    }
                } else {
                    showToast(psyRealTimeInformationData.getMessage());
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    /**
     * Reloads the first video page and replaces videoList with it, then scrolls the page back to
     * the top.
     */
    final void refreshVideoList() {
        // Clearing loadingMore lets next-page loads run again and makes a next-page response still
        // in flight discard itself through its own loadingMore check.
        pageNo = 1;
        loadingMore = false;
        Observable<PsyRealTimeVideoData> realTimeVideoDataObservable = appClient.getRealTimeVideos(pageNo);
        subscribeObservable(realTimeVideoDataObservable, new Action1<PsyRealTimeVideoData>() {
            @Override
            public void call(PsyRealTimeVideoData psyRealTimeVideoData) {
                // The refresh spinner is stopped on every outcome; the error callback below stops
                // it too.
                mSwipeRefreshlayout.setRefreshing(false);
                if (psyRealTimeVideoData.getCode().equals("0000")) {
                    videoList.clear();
                    if (psyRealTimeVideoData.getData().size() > 0) {
                        videoList.addAll(psyRealTimeVideoData.getData());
                    }
                    videoAdapter.notifyDataSetChanged();
                    // Posted rather than called directly so the scroll to the top runs after this
                    // callback, following the adapter change.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mScrollView.fullScroll(View.FOCUS_UP);
                        }
                    });
                } else {
                    showToast(psyRealTimeVideoData.getMessage());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mSwipeRefreshlayout.setRefreshing(false);
            }
        });
    }

    /**
     * 加载广告
     */
    final void loadBanners() {
        // On success with at least one banner, rebuilds the dot row, attaches a new looping pager
        // adapter and restarts auto-scroll; an empty list leaves the previous dots and pager as
        // they were.
        Observable<BannarData> bannarDataObservable = appClient.getBanners();
        subscribeObservable(bannarDataObservable, new Action1<BannarData>() {
            @Override
            public void call(BannarData bannerData) {
                if (bannerData.getCode().equals("0000")) {
                    bannerList.clear();
                    if (bannerData.getData().size() > 0) {
                        bannerList.addAll(bannerData.getData());
                        // One dot per banner; the old dots are removed first, so repeated loads do
                        // not pile them up.
                        int dotsLeft = bannerList.size();
                        mDotsLinearLayout.removeAllViews();
                        while (dotsLeft > 0) {
                            ImageView points = new ImageView(getActivity());
                            // Dots are spaced 5dp apart.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.gravity = Gravity.CENTER_HORIZONTAL;
                            // The margin is converted from dp to pixels, for example density 2.0
                            // gives 10 px.
                            params.rightMargin = (int) (5 * displayMetrics.density);
                            points.setImageDrawable(getResources().getDrawable(R.drawable.home_viewpager_dots_noselect));
                            mDotsLinearLayout.addView(points, params);
                            dotsLeft--;
                        }
                        // Marks the first dot before the pager is attached.
                        updateDots(0);
                        bannerAdapter = new BannerAdapter(bannerList, getActivity());
                        mViewpager.setAdapter(new InfinitePagerAdapter(bannerAdapter));
                        // The listener is set again on every successful load, replacing the last.
                        mViewpager.setOnPageChangeListener(new MyPageChangeListener());
                        // Starts far into the pager's positions so the user can also swipe
                        // backwards; onPageSelected maps a position to a dot by modulo, so with 3
                        // banners and an adapter count of 3, item 200 gives 200 % 3 = 2.
                        mViewpager.setCurrentItem((bannerList.size() - 1) * 100);
                        // The pager advances every 4000 ms.
                        mViewpager.setInterval(4 * 1000);
                        mViewpager.startAutoScroll();
                        bannerAdapter.notifyDataSetChanged();
                    }
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    //toolbar滑动渐变
    @Override
    public final void onScrollChanged(int y) {
        // Three bands: offset 0 or less is transparent, dp64ToPx() or more is opaque with the
        // white search icon, and anything between fades in proportionally.
        if (y <= 0) {
            toolbarAlpha = 0;
            mToolBar.getBackground().setAlpha(0);

        } else if (y >= dp64ToPx()) {
            toolbarAlpha = 255;
            mToolBar.getBackground().setAlpha(255);
            mHomesearchImg.setImageDrawable(getResources().getDrawable(R.drawable.home_search_white_icon));
            // 滑到底部时加载下一页
            if (y == (mScrollView.getChildAt(0).getHeight() - mScrollView.getHeight())) {
                // Scroll events keep arriving while at the bottom; the flag lets only the first
                // one start a request.
                if (!loadingMore) {
                    loadingMore = true;
                    // Asks for the page after pageNo; pageNo advances only when a non-empty page
                    // arrives, so an empty or failed response leaves the same page to request next
                    // time.
                    Observable<PsyRealTimeVideoData> realTimeVideoDataObservable = appClient.getRealTimeVideos(pageNo + 1);
                    subscribeObservable(realTimeVideoDataObservable, new Action1<PsyRealTimeVideoData>() {
                        @Override
                        public void call(PsyRealTimeVideoData psyRealTimeVideoData) {
                            // A refresh since this request cleared loadingMore; this page is stale.
                            if (!loadingMore) return;
                            if (psyRealTimeVideoData.getCode().equals("0000")) {
                                if (psyRealTimeVideoData.getData().size() > 0) {
                                    videoList.addAll(psyRealTimeVideoData.getData());
                                    pageNo++;
                                }
                                // A page of 10 or more rows reopens paging; fewer, for example 4
                                // or 0, leaves loadingMore true, so no further page is requested
                                // until refreshVideoList clears it.
                                loadingMore = psyRealTimeVideoData.getData().size() < 10;

                                videoAdapter.notifyDataSetChanged();
                            } else {
                                loadingMore = false;
                                showToast(psyRealTimeVideoData.getMessage());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // An error clears the flag, so the next arrival at the bottom retries
                            // the same page.
                            loadingMore = false;
                        }
                    });
                }
            }
        } else {
            // For example, with dp64ToPx() at 128 and y at 64 the fraction is 0.5, the alpha is
            // 127.5 cast down to 127, and the white icon is chosen below.
            toolbarAlpha = (int) (((float) y / dp64ToPx()) * 255);
            mToolBar.getBackground().setAlpha((int) (((float) y / dp64ToPx()) * 255));
            float fraction = (float) y / dp64ToPx();
            if (fraction >= 0.5) {
                mHomesearchImg.setImageDrawable(getResources().getDrawable(R.drawable.home_search_white_icon));
            } else {
                mHomesearchImg.setImageDrawable(getResources().getDrawable(R.drawable.home_title_search));
            }
        }
    }

    /**
     * 设置轮播控件上的小点
     */
    public final void updateDots(int pos) {
        // Every dot is reset to unselected, then only the one at pos is marked; pos must be below
        // the dot count.
        for (int i = 0; i < mDotsLinearLayout.getChildCount(); i++) {
            ((ImageView) mDotsLinearLayout.getChildAt(i)).setImageDrawable(getResources().getDrawable(R.drawable.home_viewpager_dots_noselect));
        }
        ((ImageView) mDotsLinearLayout.getChildAt(pos)).setImageDrawable(getResources().getDrawable(R.drawable.home_viewpager_dots_select));
    }

    public class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {}
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        @Override
        public void onPageSelected(int pos) {
            // The pager position is reduced modulo the adapter's count to a dot index; a count of
            // 0 skips this, so no modulo by zero happens.
            if (bannerAdapter.getCount() != 0) {
                pos = pos % bannerAdapter.getCount();
                if (bannerAdapter != null && bannerList.size() > 0) {
                    updateDots(pos);
                }
            }
        }
    }

    /**
     * Reads videoList directly, so every change to that list is followed by notifyDataSetChanged
     * in the loaders above.
     */
    public class HomeVideoAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_video, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolderItem = (ViewHolder) holder;
            // Listeners are created again on each bind and capture this row's entry, so a recycled
            // holder opens the entry it now shows.
            final PsyRealTimeVideoData.DataBean dataBean = videoList.get(position);
            // The badge image is hidden on every bind.
            viewHolderItem.headVImg.setVisibility(View.GONE);
            viewHolderItem.headNameTv.setText(dataBean.getCounselorName());
            viewHolderItem.headTypeTv.setText(dataBean.getQualificationStr());
            // For example, price 100 and duration 50 show "￥100/50分钟".
            viewHolderItem.headPriceTv.setText("￥" + dataBean.getVideoConsultPrice() + "/" + dataBean.getVideoConsultDur() + "分钟");
            GlideUtil.loadImage(getActivity(), dataBean.getHeadPicUrlS(), viewHolderItem.headImg, R.drawable.home_head_default_icon);
            // The large picture is loaded with FullWidthTransform; the avatar above gets a default
            // drawable.
            GlideUtil.loadWithTransformations(getActivity(), dataBean.getHeadPicUrlB(), viewHolderItem.headBigPicImg, new BitmapTransformation[]{new FullWidthTransform(getActivity())});

            // Tapping the row opens WriteVideoInfoActivity with the counselor's details, price,
            // duration and a serviceMode of "1".
            viewHolderItem.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), WriteVideoInfoActivity.class);
                    intent.putExtra("headpic", dataBean.getHeadPicUrlS());
                    intent.putExtra("counselorname", dataBean.getCounselorName());
                    intent.putExtra("counselorid", dataBean.getCounselorUserId());
                    intent.putExtra("counselortype", dataBean.getQualificationStr());
                    intent.putExtra("counselortypeId", dataBean.getQualification());
                    intent.putExtra("price", dataBean.getVideoConsultPrice());
                    intent.putExtra("purtime", dataBean.getVideoConsultDur());
                    intent.putExtra("serviceMode", "1");
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                }
            });
            // The avatar, name and type labels all open PersonalInfoActivity for the same
            // counselor user id.
            viewHolderItem.headImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
                    intent.putExtra("userId", dataBean.getCounselorUserId());
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                }
            });
            viewHolderItem.headNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
                    intent.putExtra("userId", dataBean.getCounselorUserId());
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                }
            });
            viewHolderItem.headTypeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
                    intent.putExtra("userId", dataBean.getCounselorUserId());
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                }
            });
        }

        @Override
        public int getItemCount() {
            return videoList.size();
        }

        /**
         * Its fields are filled by ButterKnife.bind in the constructor below, through the
         * generated row binder.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @Bind(R.id.homevideo_headicon)
            CircleImageView headImg;
            @Bind(R.id.homevideo_nametv)
            TextView headNameTv;
            @Bind(R.id.homevideo_greedtv)
            TextView headTypeTv;
            @Bind(R.id.homevideo_pricetv)
            TextView headPriceTv;
            @Bind(R.id.homevideo_picimg)
            ImageView headBigPicImg;
            @Bind(R.id.home_head_v)
            ImageView headVImg;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onClick(View v) {
            }
        }
    }

    //一键倾诉
    @OnClick(R.id.home_yijianqingsu_rl)
    void jumpToyijian() {
        // Opens AKeyTalkActivity with the same slide transition the other screens use.
        startActivity(new Intent(getActivity(), AKeyTalkActivity.class));
        getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    //心理测试
    @OnClick(R.id.home_psytest_rl)
    void jumpToPsyTest() {
        // Opens WebViewActivity with a fixed page address in the "h5_url" extra.
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("h5_url", "http://h5.portal.example/page/index.jsp?from=client&type=register&sid=91000000000");
        getActivity().startActivity(intent);
    }

    //专家服务
    @OnClick(R.id.home_zhuanjiaserver_ll)
    void jumpToZhuanjia() {
        ((MainActivity) getActivity()).rbtn_consult.setChecked(true);
    }
    //搜索
    @OnClick(R.id.home_search_img)
    void jumpToSearch() {
        // Opens the search screen with the slide transition.
        startActivity(new Intent(getActivity(), TzSearchPsyChologyActivity.class));
        getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

}
