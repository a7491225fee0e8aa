/*
 * Declares a Dagger component, scoped to ActivityScope, that takes bindings from AppComponent and
 * ActivityModule and injects the fields of BaseActivity and BaseCallActivity instances.
 */
package com.sylevo.cp365.di.component;

import com.sylevo.cp365.di.module.ActivityModule;
import com.sylevo.cp365.di.module.ActivityScope;
import com.sylevo.cp365.ui.activity.BaseActivity;

import dagger.Component;

import io.rong.app.ui.activity.BaseCallActivity;

@ActivityScope
@Component(modules =  ActivityModule.class ,dependencies = AppComponent.class)
public interface ActivityComponent {
    void injectBaseActivity(BaseActivity baseActivity);

    void injectBaseCallActivity(BaseCallActivity baseCallActivity);
}
