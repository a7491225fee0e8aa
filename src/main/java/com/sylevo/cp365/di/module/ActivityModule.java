/*
 * Dagger module holding the activity it was built with; the two constructors let either a
 * BaseActivity or a BaseCallActivity supply it as a plain Activity.
 */
package com.sylevo.cp365.di.module;

import android.app.Activity;

import com.sylevo.cp365.ui.activity.BaseActivity;

import dagger.Module;

import io.rong.app.ui.activity.BaseCallActivity;

@Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(BaseActivity activity) {
        this.activity = activity;
    }

    public ActivityModule(BaseCallActivity activity) {
        this.activity = activity;
    }
}
