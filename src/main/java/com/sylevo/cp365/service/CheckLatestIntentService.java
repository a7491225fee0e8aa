/*
 * Finds the device's location and, for a logged-in user, reports it to the server and connects the
 * IM client. The constructor injects appClient through a Dagger component built on the application
 * component, then calls scheduleCheck, and each handled intent calls it again. scheduleCheck moves
 * to the main thread, builds a location client with a new MyLocationListenner, configures it and
 * starts it. The listener stops its client after the first valid fix or after two invalid ones in
 * a row. A valid fix is written to CaiboSetting and to fields on CaiboApp. When the account has
 * userStatus "2", it is sent to the server, and if the IM client is disconnected the service
 * fetches a token, stores it and connects.
 */
package com.sylevo.cp365.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.RongTokenData;
import com.sylevo.cp365.di.component.CheckLatestIntentServiceComponent;
import com.sylevo.cp365.di.component.DaggerCheckLatestIntentServiceComponent;
import com.sylevo.cp365.di.module.CheckNewIntentServiceModule;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.LogUtils;

import io.rong.app.DemoContext;
import io.rong.app.RongCloudEvent;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.text.SimpleDateFormat;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Description：检查最新信息
 */
public class CheckLatestIntentService extends IntentService {
    /**
     * Serves as the log tag and also as the worker-thread name passed to the IntentService
     * constructor.
     */
    public final static String logTag = LogUtils.makeLogTag(CheckLatestIntentService.class);

    /**
     * Null until component.inject runs in the constructor; the listener uses it for both server
     * calls.
     */
    @Inject
    AppClient appClient;

    //定位
    LocationClient locationClient = null;
    /**
     * Replaced on every scheduleCheck call, so it only points at the newest listener; each
     * listener keeps its own client.
     */
    MyLocationListenner locationListener = null;
    /**
     * Overwritten by each valid fix, then sent with the location update and copied to
     * CaiboApp.province.
     */
    String province = ""; //保存省份

    //日期初始化
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * Built once per service instance in the constructor.
     */
    CheckLatestIntentServiceComponent component;

    /**
     * Sets up injection and starts a first location lookup as soon as the service object is
     * created, before any intent is handled.
     */
    public CheckLatestIntentService() {
        super(CheckLatestIntentService.logTag);


        // The component combines the application's component with a module given this service.
        // inject fills appClient before any listener callback can use it.
        component = DaggerCheckLatestIntentServiceComponent.builder()
                .appComponent(CaiboApp.getInstance().getAppComponent())
                .checkNewIntentServiceModule(new CheckNewIntentServiceModule(this))
                .build();
        component.inject(this);

        LogUtils.log(logTag, "start");

        //开始定位
        scheduleCheck();
    }

    /**
     * Runs on the main thread because the location client is created and started from a
     * main-thread callback. Each call builds a new client and listener, and the earlier ones are
     * not stopped here; each listener stops its own client.
     */
    private void scheduleCheck() {
        // just(1) emits one item whose value is ignored. It only serves to run the client setup on
        // the main thread through observeOn.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {

                    @Override
                    public void call(Object t) {
                        //使用LocationClient类
                        locationClient = new LocationClient(CheckLatestIntentService.this);
                        //定位监听
                        locationListener = new MyLocationListenner();
                        //注册监听函数
                        locationClient.registerLocationListener(locationListener);

                        // With a 5000 ms scan span the client keeps requesting fixes every five
                        // seconds until the listener calls stop. Address and city data are
                        // requested so getCity, getCityCode and getProvince can return values.
                        LocationClientOption option = new LocationClientOption();
                        //设置定位模式
                        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
                        //返回的定位结果是百度经纬度
                        option.setCoorType("bd09ll");
                        //设置发起定位请求的间隔时间为5000ms
                        option.setScanSpan(5000);
                        //返回的定位结果包含地址信息
                        option.setIsNeedAddress(true);
                        //设置是否需要地址描述
                        option.setIsNeedLocationDescribe(true);
                        //设置是否需要设备方向结果
                        option.setNeedDeviceDirect(true);
                        //设置是否当GPS有效时按照1S1次频率输出GPS结果
                        option.setLocationNotify(true);
                        //设置是否需要位置语义化结果
                        option.setIsNeedLocationDescribe(true);
                        //设置是否需要POI结果
                        option.setIsNeedLocationPoiList(true);
                        //设置stop时是否忽略结束定位进程
                        option.setIgnoreKillProcess(false);
                        locationClient.setLocOption(option);
                        // From here results arrive through onReceiveLocation of the listener
                        // registered above.
                        locationClient.start();
                    }
                });
    }

    /**
     * Runs on the worker thread and ignores the intent's contents. It only schedules another
     * lookup, which runs on the main thread, so this returns at once.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        scheduleCheck();
    }

    /**
     * 实现定位回调监听
     */
    public class MyLocationListenner implements BDLocationListener {
        /**
         * Counts consecutive invalid results. For example, invalid, invalid stops the client on
         * the second result, while invalid, valid resets the count to 0.
         */
        private int failCount = 0;//失败计数
        // The client this listener was made for; a later call of scheduleCheck replaces the field.
        private final LocationClient client = locationClient;
        /**
         * A result is invalid if it is null or either coordinate equals Double.MIN_VALUE, which
         * this check treats as "no position".
         */
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            //Receive Location
            if (bdLocation == null || bdLocation.getLatitude() == Double.MIN_VALUE
                    || bdLocation.getLongitude() == Double.MIN_VALUE) {
                //定位失败
                failCount++;
                //定位失败次数
                if (failCount >= 2) {
                    //停止定位
                    client.stop();
                }
                // Returning here keeps an invalid result from overwriting the stored location.
                return;
            }
            //经纬度
            failCount = 0; //重置失败次数
            // Stopping after the first valid fix ends the periodic requests, so each scheduleCheck
            // call normally yields one stored fix.
            client.stop();
            // Used only for the log line below.
            String loc = String.format("纬度：%f 经度：%f",
                    bdLocation.getLatitude(), bdLocation.getLongitude());

            //保存经度
            if (!TextUtils.isEmpty(String.valueOf(bdLocation.getLongitude()))) {
                // String.valueOf of a double never gives an empty string, so the longitude is
                // always saved. The key is spelled "LONGTITUDE", and the read below uses the same
                // spelling.
                CaiboSetting.putString(CaiboApp.getInstance(), "LONGTITUDE", String.valueOf(bdLocation.getLongitude()));
            }
            //保存纬度
            if (!TextUtils.isEmpty(String.valueOf(bdLocation.getLatitude()))) {
                CaiboSetting.putString(CaiboApp.getInstance(), "LATITUDE", String.valueOf(bdLocation.getLatitude()));
            }

            LogUtils.log(logTag, loc);

            //城市名
            String cityName = bdLocation.getCity();
            //城市代码
            String cityCode = bdLocation.getCityCode();

            //保存城市名
            if (!TextUtils.isEmpty(cityName)) {
                // City and city code are saved only when present, so a fix without address data
                // keeps the earlier stored values.
                CaiboSetting.putString(CaiboApp.getInstance(), "CITY", cityName);
            }
            //保存城市CODE
            if (!TextUtils.isEmpty(cityCode)) {
                CaiboSetting.putString(CaiboApp.getInstance(), "CITYCODE", cityCode);
            }

            LogUtils.log(logTag, "-----city_code-------" + cityCode);

            //获取省份
            province = bdLocation.getProvince();
            // The app keeps the last fix too, for the links and forms that send the user's place.
            CaiboApp app = CaiboApp.getInstance();
            // These fields are set on every valid fix, even when cityName or province is null.
            app.latitude = String.valueOf(bdLocation.getLatitude());
            app.longitude = String.valueOf(bdLocation.getLongitude());
            app.province = province;
            app.city = cityName;
            //获取用户信息对象
            Account userInfo = CaiboApp.getInstance().getAccount();
            //判断用户是否已登录
            if (null != userInfo) {
                //获取用户经度
                String lng = CaiboSetting.getString(CaiboApp.getInstance(), "LONGTITUDE");
                //获取用户纬度
                String lat = CaiboSetting.getString(CaiboApp.getInstance(), "LATITUDE");
                //判断经度、维度是否为空,cityName,cityCode
                if ((!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)) &&
                        (!TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(cityCode)) &&
                        (!TextUtils.isEmpty(userInfo.userStatus) && userInfo.userStatus.equals("2"))
                        && (null != userInfo && userInfo.userId.length() > 0)) {
                    //保存用户地理位置
                    appClient.updateUserLocation(userInfo.userId, lng, lat, "", "", "", "", cityCode, cityName, province)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(Schedulers.newThread())
                            .subscribe(new Action1() {
                                // This is reached only when an account exists, the stored lng and
                                // lat are non-empty, cityName and cityCode are non-empty,
                                // userStatus is "2" and userId is non-empty. The server's reply is
                                // ignored.
                                @Override
                                public void call(Object value) {
                                    //无需处理返回结果
                                }
                            }, new ErrorAction(CaiboApp.getInstance()) {
                                // Failures of the location update go to ErrorAction's default
                                // handling and change no state here.
                                @Override
                                public void call(Throwable throwable) {
                                    super.call(throwable);
                                }
                            });


                    //--------------三方融云保存用户信息开始----------------
                    //如果未连接融云，保存信息
                    if (RongIMClient.getInstance() != null &&
                            RongIMClient.getInstance().getCurrentConnectionStatus() ==
                                    RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED) {
                        // This block runs only while the IM client reports DISCONNECTED, so a live
                        // connection is not reopened on each fix.
                        if (CaiboApp.getInstance() != null) {
                            // The account is read again and copied into final locals so the
                            // asynchronous callbacks below can use them.
                            final Account account = CaiboApp.getInstance().getAccount();
                            final String userId = account.userId; //userId
                            // portraitUrl becomes "" when there is no head picture. nickName
                            // prefers trueName, so trueName "" with nickName "abc" gives "abc".
                            final String portraitUrl = TextUtils.isEmpty(account.userHeadPicUrl) ? "" : account.userHeadPicUrl; //userHeadPicUrl
                            final String nickName = TextUtils.isEmpty(account.trueName) ? account.nickName : account.trueName;  //trueName & nickName
                            appClient.getRongToken(account.userId, nickName, portraitUrl)
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(Schedulers.newThread())
                                    .subscribe(new Action1() {
                                        @Override
                                        public void call(Object o) {

                                            // The token response arrives as a TypedString. Its
                                            // bytes are decoded with the platform default charset,
                                            // and Gson then parses the JSON into RongTokenData.
                                            retrofit.mime.TypedString typedString = (retrofit.mime.TypedString) o;
                                            String tokenString = new String(typedString.getBytes());

                                            RongTokenData tokenData = new Gson().fromJson(tokenString, RongTokenData.class);

                                            // The token and profile are saved before connecting,
                                            // and apply writes them in the background.
                                            SharedPreferences.Editor editor = DemoContext.getInstance().getSharedPreferences().edit();
                                            editor.putString("DEMO_TOKEN", tokenData.getToken());
                                            editor.putString("DEMO_USER_PORTRAIT", portraitUrl);
                                            editor.putString("DEMO_USER_NAME", nickName);
                                            editor.apply();

                                            Uri uri = Uri.parse(portraitUrl);
                                            io.rong.imlib.model.UserInfo rongUserInfo = new io.rong.imlib.model.UserInfo(userId, nickName, uri);
                                            // The current user info is set before connect, so it
                                            // is in place when the session opens.
                                            RongIM.getInstance().setCurrentUserInfo(rongUserInfo);
                                            RongIM.getInstance().setMessageAttachedUserInfo(true);


                                            //使用上面获取的token
                                            RongIM.connect(tokenData.getToken(), new RongIMClient.ConnectCallback() {
                                                // A bad token is only logged; nothing retries or
                                                // clears the saved token.
                                                @Override
                                                public void onTokenIncorrect() {

                                                    Log.i("RongIM onToken :", "111");
                                                }

                                                @Override
                                                public void onSuccess(String connectedUserId) {

                                                    // connectedUserId is logged, but the userId saved
                                                    // below comes from the account.
                                                    Log.i("RongIM onSuccess :", connectedUserId);

                                                    //保存当前账号的userId
                                                    SharedPreferences.Editor editor = DemoContext.getInstance().getSharedPreferences().edit();
                                                    // DEMO_USERID is written only after a successful
                                                    // connect, unlike the token saved earlier.
                                                    editor.putString("DEMO_USERID", userId);
                                                    editor.apply();

                                                    // Extra IM listeners are registered only once the
                                                    // connection succeeds.
                                                    RongCloudEvent.getInstance().setOtherListener();

                                                }

                                                @Override
                                                public void onError(RongIMClient.ErrorCode errorCode) {

                                                    // Connection errors are only logged; a later fix
                                                    // retries because the status is still DISCONNECTED.
                                                    Log.i("RongIM onError :", String.valueOf(errorCode));
                                                }
                                            });
                                        }
                                    }, new ErrorAction(CaiboApp.getInstance()) {
                                        @Override
                                        public void call(Throwable throwable) {
                                            // Token fetch failures go to ErrorAction and leave the
                                            // saved preferences unchanged.
                                            super.call(throwable);
                                        }
                                    });
                        }

                    }
                    //--------------三方融云保存用户信息结束----------------
                }
            }
        }
    }
}
