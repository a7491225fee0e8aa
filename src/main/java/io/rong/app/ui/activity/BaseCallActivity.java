/*
 * Base class for the IM call screens. It injects the app's AppClient through a per-activity Dagger
 * component built on the application's component.
 */
package io.rong.app.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.di.component.DaggerActivityComponent;
import com.sylevo.cp365.di.module.ActivityModule;
import com.sylevo.cp365.network.AppClient;

import javax.inject.Inject;

/**
 * Base of the IM call screens: gets the app's AppClient injected in onCreate.
 */
public class BaseCallActivity extends Activity {
    @Inject
    public AppClient mAppClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs right after super.onCreate, so mAppClient is null until then, and
        // subclasses can use it once super.onCreate returns.
        DaggerActivityComponent.builder()
                .appComponent(CaiboApp.getInstance().getAppComponent())
                .activityModule(new ActivityModule(this)).build()
                .injectBaseCallActivity(this);
    }
}
