package com.sylevo.cp365;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.di.component.AppComponent;
import com.sylevo.cp365.di.component.DaggerAppComponent;
import com.sylevo.cp365.di.module.AppModule;
import com.sylevo.cp365.util.CaiboSetting;

import io.rong.app.DemoContext;
import io.rong.app.RongCloudEvent;
import io.rong.imkit.RongIM;

import java.util.UUID;

/**
 * The application: it builds the app-wide injection graph, sets up the IM kit, and answers for the
 * logged-in account, the saved login token and the device.
 */
public class CaiboApp extends Application {
    /**
     * Set in onCreate and never cleared. getInstance and the static getLoginToken read it, so they
     * must not run before the application is created.
     */
    private static CaiboApp instance;

    private AppComponent appComponent;
    public DisplayMetrics displayMetrics;
    /**
     * Last located position, set by CheckLatestIntentService; "" until a fix arrives.
     */
    public String latitude = "";
    public String longitude = "";
    public String province = "";
    public String city = "";

    public static CaiboApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        displayMetrics = getResources().getDisplayMetrics();
        // Built first, because getAccount, isLogin and logout all go through this graph and would
        // throw while it is still null.
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        // The IM kit and its app-side state must exist before any screen connects or reads them.
        RongIM.init(this);
        DemoContext.init(this);
        RongCloudEvent.init(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * The logged-in account, or null when nobody is logged in.
     */
    public Account getAccount() {
        return appComponent.accountManager().getAccount();
    }

    public boolean isLogin() {
        return getAccount() != null;
    }

    /**
     * The token of the last login, kept for the session login at the next start; null when
     * nobody is logged in.
     */
    public static String getLoginToken() {
        return CaiboSetting.getString(instance, "login_token", null);
    }

    public void saveLoginToken(String token) {
        CaiboSetting.putString(this, "login_token", token);
    }

    /**
     * Forgets the account, its saved token and the API session on this device and ends the IM
     * connection; the session login at the next start is then skipped.
     */
    public void logout() {
        appComponent.accountManager().deleteAccount();
        CaiboSetting.putString(this, "login_token", null);
        // Cleared together with the account and the token, so no part of the old login remains.
        appComponent.appClient().setSessionId(null);
        RongIM.getInstance().logout();
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The running package always exists.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The distribution channel from the manifest's UMENG_CHANNEL meta-data; "" when none is set.
     */
    public String getChannel() {
        try {
            // Without GET_META_DATA the returned ApplicationInfo carries no metaData, and the
            // channel would always be "".
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // metaData is null when the manifest declares no meta-data at all.
            String channel = metaData == null ? null : metaData.getString("UMENG_CHANNEL");
            return channel == null ? "" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            // As in getVersionName, the running package always exists.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The device's ANDROID_ID; a device without one gets a random id, kept so it stays the same.
     */
    public String getDeviceUniqueId() {
        String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null or empty. The fallback id is created once, stored, and read back
        // on later calls.
        if (TextUtils.isEmpty(id)) {
            id = CaiboSetting.getString(this, "device_id");
            if (TextUtils.isEmpty(id)) {
                // A random UUID has 36 characters. Dropping its 4 dashes leaves 32 hex digits.
                id = UUID.randomUUID().toString().replace("-", "");
                CaiboSetting.putString(this, "device_id", id);
            }
        }
        return id;
    }

    public String getCityCode() {
        // Gives "" when no city code has been stored yet.
        return CaiboSetting.getString(this, "CITYCODE", "");
    }

    /**
     * Reads the metrics of the given context on every call, not the displayMetrics field.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
