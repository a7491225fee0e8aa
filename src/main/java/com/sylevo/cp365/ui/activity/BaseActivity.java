/*
 * Base screen for the app's activities, holding shared setup, request plumbing, chat connection
 * and step syncing. onCreate builds the Dagger activity component that injects AppClient and
 * AccountManager, registers with EventBus so a CloseActivityEvent finishes the screen, and reads
 * the display metrics. The setContentView override then wires the toolbar and binds the optional
 * loading, error and refresh views. Requests go through bindObservable, which runs them on a new
 * thread, delivers results on the main thread, keeps each subscription in a composite that
 * onDestroy cancels, and offers a retry page on failure. Each onResume marks the screen current,
 * connects the RongIM client with a cached or freshly fetched token, and, when logged in, syncs
 * today's step count with the server.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.caibodata.RongTokenData;
import com.sylevo.cp365.caibodata.Step;
import com.sylevo.cp365.caibodata.SyncStepInfoData;
import com.sylevo.cp365.customview.ImageLogoAnimationDialog;
import com.sylevo.cp365.customview.MDProgressDialog;
import com.sylevo.cp365.di.component.ActivityComponent;
import com.sylevo.cp365.di.component.DaggerActivityComponent;
import com.sylevo.cp365.di.module.ActivityModule;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.events.CloseActivityEvent;
import com.sylevo.cp365.events.StepChangeEvent;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.network.exception.SecurityThrowable;
import com.sylevo.cp365.provider.PedometerDB;
import com.sylevo.cp365.service.step.StepDetector;
import com.sylevo.cp365.util.AccountManager;
import com.sylevo.cp365.util.HtmlFontUtil;
import com.sylevo.cp365.util.LogUtils;

import de.greenrobot.event.EventBus;

import io.rong.app.DemoContext;
import io.rong.app.RongCloudEvent;
import io.rong.callkit.RongCallKit;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

import retrofit.mime.TypedString;

import rx.Observable;
import rx.android.app.AppObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BaseActivity extends AppCompatActivity {
    static final String TAG = LogUtils.makeLogTag(BaseActivity.class);

    //当前处于栈顶的activity
    protected static BaseActivity currActivity;
    //缩放比
    float density;
    /**
     * Produces the eight-digit year, month, day string that serves as the day key for step syncing
     * and for the PedometerDB rows read in getSyncStep.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

    //UI_Loading
    @Nullable @Bind(R.id.include_ll_loading) LinearLayout ll_loading;     //加载进度圈
    @Nullable @Bind(R.id.include_ll_network_error) LinearLayout ll_network_error;    //loadingFail
    /**
     * handleNetworkError replaces this view's click listener after each failed request, so a tap
     * always retries the most recent failed request.
     */
    @Nullable @Bind(R.id.network_error_refresh) TextView tvRefresh;  //加载失败->刷新
    @Nullable @Bind(R.id.swiperefreshlayout) SwipeRefreshLayout mSwipeRefreshLayout;//刷新List

    /**
     * Built once in initActivityGraph during onCreate and kept for the life of the activity.
     */
    private ActivityComponent component; //activity的commpoment
    /**
     * Created on the first showDialog call and reused afterwards, so closeDialog dismisses the
     * same instance that was shown.
     */
    private MDProgressDialog mDialog;   //加载Dialog
    /**
     * One Toast is reused, so a new message replaces the text of the current toast instead of
     * stacking a second one.
     */
    private Toast mToast;   //toast
    /**
     * Created lazily by showImageLogoDialog and reused, in the same way as mDialog.
     */
    private ImageLogoAnimationDialog animationDialog;   //加载Dialog带图片

    //获取Toolbar--标题使用下面这个
    private Toolbar mActionBarToolbar;
    /**
     * Looked up together with the toolbar in getactionBarToolbar, so it stays null until
     * setContentView has run.
     */
    public TextView mActionBarToolbarTitletv;
    //屏幕宽高实体
    public DisplayMetrics dm;
    HtmlFontUtil mFontUtil;
    /**
     * The field is static, so setPeizhen changes the value for every activity, not only the
     * caller.
     */
    public static String peizhen = "驻院代表";

    public static void setPeizhen(String peizhen) {
        BaseActivity.peizhen = peizhen;
    }

    public static String getPeizhen() {
        return peizhen;
    }

    /**
     * The composite that holds each request subscription from bindObservable; onDestroy
     * unsubscribes it so that pending requests stop delivering to a destroyed screen.
     */
    CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * Runs a request for this screen. A null observable makes no network call and passes a
     * SecurityThrowable straight to errorAction. Otherwise the request subscribes on a new thread,
     * delivers on the main thread, is tied to this activity through AppObservable.bindActivity and
     * is tracked so that onDestroy can cancel it.
     */
    public <T> void bindObservable(final Observable<T> observable, final Action1<T> action, final Action1<Throwable> errorAction) {
        if (observable == null) {
            // Runs synchronously on the caller's thread, and no retry page is shown on this path.
            errorAction.call(new SecurityThrowable("您还未登录"));
        } else {
            // getmCompositeSubscription is used instead of the field because the field may hold a
            // composite that has already been unsubscribed.
            getmCompositeSubscription().add(
                    AppObservable.bindActivity(this, observable)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<T>() {
                        @Override
                        public void call(T t) {
                            action.call(t);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            //显示网络错误页，可点击重新请求
                            handleNetworkError(throwable, observable, action, errorAction);
                            // Runs after the retry page is set up, so the caller's own error
                            // handling still happens whether or not the layout has an error page.
                            errorAction.call(throwable);
                        }
                    }));
        }
    }

    //Activity注解
    @Inject
    public AppClient mAppClient;
    @Inject
    AccountManager mAccountManager;
    Freash freash;
    /**
     * Static, so getOrderInfoData returns the same object from any activity.
     */
    private static OrderInfoData orderInfoData = new OrderInfoData();

    public OrderInfoData getOrderInfoData() {
        return orderInfoData;
    }

    public void setOrderInfoData(OrderInfoData orderInfoData) {
        // Assigning through this still writes the static field, so the new object is seen by every
        // activity.
        this.orderInfoData = orderInfoData;
    }

    //获取当前的Activity组件
    private void initActivityGraph() {
        // Combines the app-wide component with an ActivityModule for this screen and then injects
        // it. This must happen before onResume, because connectRongIm and getSyncStep both use
        // mAppClient.
        this.component = DaggerActivityComponent.builder()
                .appComponent(CaiboApp.getInstance().getAppComponent())
                .activityModule(new ActivityModule(this)).build();
        this.component.injectBaseActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //添加组件
        initActivityGraph();
        // Registration is required for onEvent to receive CloseActivityEvent, and onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

        //初始化手机缩放比
        initDensity();
    }


    /**
     * Each registered BaseActivity gets the event, so a single post finishes every open screen
     * built on this class.
     */
    public void onEvent(CloseActivityEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only if it still points here, so that a screen resumed later keeps
        // its reference when this one is destroyed.
        if (currActivity == this) {
            currActivity = null;
        }
        EventBus.getDefault().unregister(this);
        // 取消注册
        if (mCompositeSubscription != null) {
            // Cancelling here stops pending requests from calling back into views that no longer
            // exist.
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    //初始化手机各项参数 -- 需要时使用
    private void initDensity() {
        // dm must be set before getDensityBySP or px2sp is called, since both read scaledDensity
        // from it.
        dm = getResources().getDisplayMetrics();
        mFontUtil = new HtmlFontUtil();
        //手机缩放比
        density = dm.density;
    }

    //动态切换fragment
    protected void addFragment(int containerId, Fragment fragment) {
        // A fragment is added only to an empty container, so a second call for an occupied
        // container does nothing; replaceFragment is the way to swap.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(containerId);

        if (currentFragment == null) {
            LogUtils.log(TAG, "addfragment: " + fragment);
            FragmentTransaction fragmentTransaction =
                    getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(containerId, fragment);
            fragmentTransaction.commit();
        }
    }

    protected void replaceFragment(int containerId, Fragment fragment) {
        FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is in the container. commit runs the change later, not
        // immediately.
        fragmentTransaction.replace(containerId, fragment);
        fragmentTransaction.commit();
    }

    protected float getDensity() {
        return density;
    }

    //带有自适应---根据屏幕分辨率 求出SP
    protected int getDensityBySP(int sp) {
        // The result is truncated: for example, a scaledDensity of 2.75 and sp 15 give 41.25,
        // which becomes 41.
        return (int) (dm.scaledDensity * sp); // 手机的一个系数
    }

    public int dip2px(float dpValue) {
        // Adding 0.5 before truncating rounds the value: a density of 2.75 and dpValue 10 give
        // 27.5 + 0.5 = 28.0, so 28.
        return (int) (density * dpValue + 0.5f);
    }

    public int px2sp(float pxValue) {
        // Rounds the same way as dip2px: 42 px at a scaledDensity of 3.0 gives 14 + 0.5, which is
        // 14.
        return (int) (pxValue / dm.scaledDensity + 0.5f);
    }

    protected void doMobClick(String eventId, String label) {
        // Records a MobclickAgent event with a label for this screen.
        MobclickAgent.onEvent(this, eventId, label);
    }

    protected void showLoading() {
        // Does nothing when the layout has no loading include.
        if (ll_loading != null) {
            ll_loading.setVisibility(View.VISIBLE);
        }
    }

    protected void closeLoading() {
        if (ll_loading != null) {
            ll_loading.setVisibility(View.GONE);
        }
    }

    public void closeDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void closeImageLogoDialog(){
        if(animationDialog!=null){
            animationDialog.dismiss();
        }
    }


    public void showDialog(String msg) {
        // A null or empty message shows nothing. Otherwise the dialog can be dismissed with back
        // or by touching outside it.
        if (!TextUtils.isEmpty(msg)) {
            if (mDialog == null) {
                mDialog = new MDProgressDialog(this);
            }
            mDialog.setMessage(msg);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.setCancelable(true);
            mDialog.show();
        }
    }

    public void showImageLogoDialog(){
        if(animationDialog==null){
            animationDialog = new ImageLogoAnimationDialog(this);
        }
        animationDialog.setCancelable(true);
        animationDialog.show();
    }

    //Toast工具类
    public void showToast(String msg) {
        // A null or empty message is ignored. The first message creates the toast, and later ones
        // go through setText, so the newest text is shown.
        if (!TextUtils.isEmpty(msg)) {
            if (mToast == null) {
                mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
            }
            mToast.setText(msg);
            mToast.show();
        }
    }

    //Activity跳转工具类
    public void readyGo(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    public void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // A null bundle is allowed and simply starts the screen without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    /**
     * String 列表的刷新
     */
    public interface Freash {
    }

    /**
     * The stored Freash is used only by showAlert, whose confirm button dismisses the dialog
     * explicitly only when one has been set.
     */
    public void setFresh(Freash freash) {
        this.freash = freash;
    }

    public static final boolean isOPen(final Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // 通过GPS卫星定位
        boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 通过WLAN或移动网络(3G/2G)确定的位置
        boolean network = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Location counts as on when either the GPS or the network provider is enabled.
        if (gps || network) {
            return true;
        }
        return false;
    }

    //判断是否登录
    public boolean isLogin() {
        // Login state comes only from whether CaiboApp holds an Account.
        if (CaiboApp.getInstance().getAccount() == null)
            return false;
        else
            return true;
    }

    public void doLoginAndBackingOut(){
        showToast("请先登录");
        Intent intent = new Intent(this, LoginActivity.class);
        // This screen is not finished, so it is still there behind LoginActivity.
        intent.putExtra("jumpToMain", false);
        startActivity(intent);
    }

    //获取用户uid等信息
    public String getAccountUserId() {
        // Returns an empty string when nobody is logged in, and callers such as connectRongIm
        // check isLogin first.
        if (CaiboApp.getInstance().getAccount() == null) {
            return "";
        } else {
            return CaiboApp.getInstance().getAccount().userId;
        }
    }

    public String getUserType() {
        if (CaiboApp.getInstance().getAccount() == null) {
            return "";
        } else {
            return CaiboApp.getInstance().getAccount().userType;
        }
    }

    public String getUserName() {
        if (CaiboApp.getInstance().getAccount() == null) {
            return "";
        } else {
            // A userType of "3" selects trueName; any other userType selects nickName.
            return CaiboApp.getInstance().getAccount().userType.equals("3")?CaiboApp.getInstance().getAccount().trueName:CaiboApp.getInstance().getAccount().nickName;
        }
    }

    public Uri getUserHeadPic() {
        if (CaiboApp.getInstance().getAccount() == null) {
            return Uri.parse("");
        } else {
            return Uri.parse(CaiboApp.getInstance().getAccount().userHeadPicUrl);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume so that each visible period is recorded.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so currActivity follows whichever BaseActivity came to the front
        // last.
        currActivity = this;
        MobclickAgent.onResume(this);
        // Runs on each resume but returns without action unless the user is logged in and the
        // client is disconnected.
        connectRongIm();
        // Today's count goes to the server on every resume too; its reply updates today's row.
        if (isLogin()) {
            // Calorie is sent empty, and the reply is handled off the main thread inside
            // getSyncStep.
            getSyncStep(getAccountUserId(), String.valueOf(StepDetector.stepCount), StepDetector.amount, "", sdf.format(new Date()));
        }
    }

    /**
     * The "default" value read from DEMO_TOKEN means no token is cached. With no cached token, one
     * is fetched from the server and stored together with the portrait and name before connecting;
     * a cached token is used directly.
     */
    public void connectRongIm() {
        if(isLogin()) {
            if (RongIM.getInstance().getCurrentConnectionStatus().
                    equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED)) {
                String token = DemoContext.getInstance().getSharedPreferences().getString("DEMO_TOKEN", "default");
                if (token.equals("default")) {
                    // The token reply arrives as a raw TypedString, so the callback takes an
                    // untyped Object and casts it.
                    bindObservable(mAppClient.getRongToken(getAccountUserId(), getUserName(), CaiboApp.getInstance().getAccount().userHeadPicUrl),
                            new Action1() {
                                @Override
                                public void call(Object s) {
                                    TypedString typedString = (TypedString) s;
                                    byte[] bytes = typedString.getBytes();
                                    // The bytes are decoded with the platform default charset and
                                    // then parsed by Gson into RongTokenData.
                                    String json = new String(bytes);
                                    RongTokenData rongTokenData = new Gson().fromJson(json, RongTokenData.class);
                                    Log.i("RongIM RongTokenData :", rongTokenData.getToken());
                                    SharedPreferences.Editor sp = DemoContext.getInstance().getSharedPreferences().edit();
                                    sp.putString("DEMO_TOKEN", rongTokenData.getToken());
                                    sp.putString("DEMO_USER_PORTRAIT", CaiboApp.getInstance().getAccount().userHeadPicUrl);
                                    sp.putString("DEMO_USER_NAME", getUserName());
                                    // apply saves asynchronously, but the in-memory preferences
                                    // already hold the token when connect is called below.
                                    sp.apply();
                                    UserInfo userInfo = new UserInfo(getAccountUserId(), getUserName(), getUserHeadPic());
                                    RongIM.getInstance().setCurrentUserInfo(userInfo);
                                    RongIM.getInstance().setMessageAttachedUserInfo(true);
                                    RongIM.connect(rongTokenData.getToken(), new RongIMClient.ConnectCallback() {
                                        @Override
                                        public void onError(RongIMClient.ErrorCode errorCode) {
                                            Log.i("RongIM onError :", String.valueOf(errorCode));
                                        }

                                        @Override
                                        public void onSuccess(String o) {
                                            Log.i("RongIM onSuccess :", o);
                                            // After a successful connect, the cached user infos
                                            // are reloaded and DEMO_USERID records who is
                                            // connected.
                                            DemoContext.getInstance().deleteUserInfos();
                                            DemoContext.getInstance().loadAllUserInfos();
                                            SharedPreferences.Editor sp = DemoContext.getInstance().getSharedPreferences().edit();
                                            sp.putString("DEMO_USERID", getAccountUserId());
                                            sp.apply();
                                            RongCloudEvent.getInstance().setOtherListener();
                                        }

                                        /**
                                         * token 错误
                                         */
                                        @Override
                                        public void onTokenIncorrect() {
                                            Log.i("RongIM onToken :", "111");
                                        }
                                    });
                                }
                            },
                            new ErrorAction(this) {
                                @Override
                                public void call(Throwable throwable) {
                                    super.call(throwable);
                                }
                            });
                } else {
                    // On the cached-token path every callback only logs, except onSuccess, which
                    // also sets the other listeners.
                    RongIM.connect(token, new RongIMClient.ConnectCallback() {

                        @Override
                        public void onTokenIncorrect() {
                            Log.e(TAG, "---onTokenIncorrect--");
                        }

                        @Override
                        public void onSuccess(String userId) {
                            Log.i(TAG, "---onSuccess--" + userId);
                            SharedPreferences.Editor sp = DemoContext.getInstance().getSharedPreferences().edit();
                            sp.putString("DEMO_TOKEN", userId);
                            // The instance is checked for null here, unlike in the fetched-token
                            // path above.
                            if (RongCloudEvent.getInstance() != null)
                                RongCloudEvent.getInstance().setOtherListener();
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            Log.e(TAG, "---onError--" + errorCode);
                        }
                    });
                }
            }
        }
    }

    /**
     * Both subscribeOn and observeOn use new threads, so the reply is handled off the main thread.
     * The subscription is not added to the composite, so onDestroy does not cancel it.
     */
    public void getSyncStep(String userId, String stepNum, String amount, String calorie,String stepDate) {
        mAppClient.syncStepInfo(userId, stepNum, amount,calorie,stepDate).subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(new Action1<SyncStepInfoData>() {
                    @Override
                    public void call(final SyncStepInfoData syncStepInfoData) {
                        // The reply is applied only when its code equals "0000"; any other code
                        // leaves local counters and rows unchanged.
                        if (syncStepInfoData.getCode().equals("0000")) {
                            Account  account = CaiboApp.getInstance().getAccount();
                            // The server's numbers overwrite StepDetector's counters even when
                            // they are lower than the local count.
                            StepDetector.stepCount = syncStepInfoData.getData().getStepNum();
                            StepDetector.amount = syncStepInfoData.getData().getAmount();
                            StepDetector.syncedStepCount =syncStepInfoData.getData().getStepNum();
                            if(account!=null) {
                                // Today's row is looked up by user id and the sdf day key, then
                                // updated if it exists or inserted if it does not.
                                Step step = PedometerDB.getInstance(CaiboApp.getInstance()).getStep(
                                        account.userId, sdf.format(new Date()));
                                if (step != null) {
                                    step.setNumber(syncStepInfoData.getData().getStepNum());
                                    PedometerDB.getInstance(CaiboApp.getInstance()).updateStep(step);
                                } else {
                                    step = new Step();
                                    step.setDate(sdf.format(new Date()));
                                    step.setUserId(account.userId);
                                    step.setNumber(syncStepInfoData.getData().getStepNum());
                                    PedometerDB.getInstance(CaiboApp.getInstance()).insertStep(step);
                                    // Posted only when a new row is inserted, not on update, and
                                    // from this background thread.
                                    EventBus.getDefault().post(new StepChangeEvent(syncStepInfoData.getData().getStepNum(), syncStepInfoData.getData().getAmount()));
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    public void showOpenGps(Context context) {
        // A result flag of 0 opens the system location settings; any other flag only closes the
        // dialog's callback by returning true.
        AlarmDialog dialog = new AlarmDialog(context, new IRespCallBack() {
            @Override
            public boolean onResult(int flag) {
                if (flag == 0) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // The settings screen is started from this activity, even when context is a
                    // different one.
                    startActivity(intent);
                }
                return true;
            }
        }, "定位服务未开启", "定位服务未开启，请到“设置>隐私>定位服务”中开启定位服务，获取您的定位信息");
        dialog.setOkText("去设置");
        dialog.setCancelText("暂不");
        dialog.show();
    }

    public boolean isKeyBoradOpen() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The value is InputMethodManager.isActive(), which is true when some view is the current
        // input target.
        return imm.isActive();
    }

    public void hideKeyBoadr(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Works only with a view that is attached to a window, since the token comes from it.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏键盘
    }

    public void showKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public void showOrhideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the keyboard, so the same call shows or hides it depending on its current state.
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Looks up the toolbar and its title view once and caches them. The toolbar's own title is
     * blanked so that only the custom TextView shows the title. If the layout has no toolbar, the
     * field stays null and each call repeats the lookups.
     */
    public Toolbar getactionBarToolbar() {
        if (mActionBarToolbar == null) {
            mActionBarToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
            mActionBarToolbarTitletv = (TextView) findViewById(R.id.toolbar_actionbar_title_tv);
            if (mActionBarToolbar != null) {
                mActionBarToolbar.setTitle("");
                setSupportActionBar(mActionBarToolbar);
            }
            if (mActionBarToolbarTitletv != null) {
                // getTitle gives the activity's label, which becomes the initial title text.
                mActionBarToolbarTitletv.setText(getTitle());
            }
        }
        return mActionBarToolbar;
    }

    public void setActionBarTitleMethod(String title) {
        // Has no effect until getactionBarToolbar has found the title view, that is, before
        // setContentView.
        if (mActionBarToolbarTitletv != null) {
            mActionBarToolbarTitletv.setText(title);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Toolbar setup and ButterKnife.bind both need the inflated layout, so they must follow
        // super. Only this int overload does them.
        super.setContentView(layoutResID);
        if (getactionBarToolbar() != null) {
            getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The navigation icon finishes the screen rather than going through up
                    // navigation.
                    finish();
                }
            });
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.icon_toolbar_white);
            }
        }
        ButterKnife.bind(this);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        }
    }

    /**
     * Replaces a null or already-unsubscribed composite, because an unsubscribed
     * CompositeSubscription unsubscribes anything added to it straight away.
     */
    public CompositeSubscription getmCompositeSubscription() {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        } else if (mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
        return mCompositeSubscription;
    }

    public void showAlert(String message, String title) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (freash != null) {
                            dialog.dismiss();
                        }
                    }
                }).show();
    }

    /**
     * Only acts when the layout has an error page. A tap on tvRefresh resubscribes the same
     * observable through bindObservable. If that retry fails, this method runs again, the page
     * stays visible and the listener is set anew.
     */
    public <T> void handleNetworkError(Throwable throwable, final Observable<T> observable, final Action1<T> action, final Action1<Throwable> errorAction) {
        if (ll_network_error != null) {
            ll_network_error.setVisibility(View.VISIBLE);
            tvRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bindObservable(observable, new Action1<T>() {
                        @Override
                        public void call(T v) {
                            // The page is hidden only after a retry succeeds, and then the
                            // original action receives the result.
                            ll_network_error.setVisibility(View.GONE);
                            action.call(v);
                        }
                    }, errorAction);
                }
            });
        }
    }

    /**
     * Fetches a new token for the given user, stores it with name and portrait, and connects.
     * After a successful connect it opens a private chat with targetId titled title when callType
     * is empty; otherwise it starts a single call, video for "1" and audio for any other value,
     * passing calluid.
     */
    public void getRongTokenMethod(final String userId,final String userName,final String headPicUrl,final String title,final String targetId, final String callType,final String calluid) {
        bindObservable(mAppClient.getRongToken(userId, userName, headPicUrl), new Action1() {
            @Override
            public void call(Object o) {
                TypedString typedString = (TypedString) o;
                byte[] bytes = typedString.getBytes();
                String json = new String(bytes);
                RongTokenData rongTokenData = new Gson().fromJson(json, RongTokenData.class);
                Log.i("RongIM RongTokenData :", rongTokenData.getToken());
                SharedPreferences.Editor sp = DemoContext.getInstance().getSharedPreferences().edit();
                sp.putString("DEMO_TOKEN", rongTokenData.getToken());
                sp.putString("DEMO_USER_PORTRAIT", headPicUrl);
                sp.putString("DEMO_USER_NAME", userName);
                sp.apply();
                Uri headPic = Uri.parse(headPicUrl);
                UserInfo userInfo = new UserInfo(userId, userName, headPic);
                RongIM.getInstance().setCurrentUserInfo(userInfo);
                RongIM.getInstance().setMessageAttachedUserInfo(true);
                RongIM.connect(rongTokenData.getToken(), new RongIMClient.ConnectCallback() {
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Log.i("RongIM onError :", String.valueOf(errorCode));
                    }

                    @Override
                    public void onSuccess(String o) {
                        Log.i("RongIM onSuccess :", o);
                        DemoContext.getInstance().deleteUserInfos();
                        DemoContext.getInstance().loadAllUserInfos();
                        SharedPreferences.Editor sp = DemoContext.getInstance().getSharedPreferences().edit();
                        sp.putString("DEMO_USERID", userId);
                        sp.apply();
                        RongCloudEvent.getInstance().setOtherListener();
                        if (TextUtils.isEmpty(callType)) {
                            RongIM.getInstance().startPrivateChat(BaseActivity.this,targetId,title);
                        } else {
                            RongCallKit.startSingleCall(BaseActivity.this, targetId,
                                    callType.equals("1") ? RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO : RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO, calluid);
                        }
                    }

                    /**
                     * token 错误
                     */
                    @Override
                    public void onTokenIncorrect() {
                        Log.i("RongIM onToken :", "111");
                    }
                });
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }

    /**
     * With no cached token, or a cached token the server rejects, control passes to
     * getRongTokenMethod, which opens the chat or call after connecting. A connect error only
     * logs, so no chat or call starts.
     */
    public void reconnect(final String uidid,final String callUid,final String callType,final String calluid) {
        String token = DemoContext.getInstance().getSharedPreferences().getString("DEMO_TOKEN", "default");
        if (token.equals("default")) {
            getRongTokenMethod(CaiboApp.getInstance().getAccount().userId,CaiboApp.getInstance().getAccount().userName,CaiboApp.getInstance().getAccount().userHeadPicUrl,uidid,callUid,callType,calluid);
        } else {
            // A rejected token is handled in onTokenIncorrect by fetching a fresh one with the
            // logged-in account's details.
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    Log.e(TAG, "---onTokenIncorrect--");
                    String userId = CaiboApp.getInstance().getAccount().userId;
                    String userName = CaiboApp.getInstance().getAccount().userName;
                    String userHeadPicUrl = CaiboApp.getInstance().getAccount().userHeadPicUrl;
                    getRongTokenMethod(userId,userName,userHeadPicUrl,uidid,callUid,callType,calluid);
                }

                @Override
                public void onSuccess(String userId) {
                    Log.i(TAG, "---onSuccess--" + userId);
                    SharedPreferences.Editor sp = DemoContext.getInstance().getSharedPreferences().edit();
                    sp.putString("DEMO_TOKEN", userId);
                    if (RongCloudEvent.getInstance() != null)
                        RongCloudEvent.getInstance().setOtherListener();
                    if (TextUtils.isEmpty(callType)) {
                        // The chosen partner is the target and its name, uidid, the title.
                        RongIM.getInstance().startPrivateChat(BaseActivity.this,callUid,uidid);
                    } else {
                        // callType "1" gives video, and any other non-empty value gives audio.
                        RongCallKit.startSingleCall(BaseActivity.this, callUid,
                                callType.equals("1") ? RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO : RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO, calluid);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e(TAG, "---onError--" + errorCode);
                }
            });
        }
    }

    /**
     * The target's UserInfo is cached first so that the chat or call screen shows the name
     * mTargetIds and the portrait. Unless the client is connected, reconnect is used, which opens
     * a private chat when callType is empty. When connected, a call always starts: an empty
     * callType is not "1", so it becomes an audio call.
     */
    public void startChat(final String callType,final String mTargetId,String headPicUrl,String mTargetIds,final String userIds, String calluid) {
        UserInfo user = new UserInfo(mTargetId, mTargetIds,Uri.parse(headPicUrl));
        RongIM.getInstance().refreshUserInfoCache(user);
        if (RongIMClient.getInstance() == null || RongIMClient.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            // The arguments map to reconnect's title, target, call type and call uid, in that
            // order.
            reconnect(mTargetIds,mTargetId, callType, userIds);
        } else {
            RongCallKit.startSingleCall(
                    BaseActivity.this,
                    mTargetId,
                    callType.equals("1") ? RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO : RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO,
                    userIds);
        }
    }

}
