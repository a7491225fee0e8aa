/*
 * Declares the graph that injects CheckLatestIntentService, built from CheckNewIntentServiceModule
 * and the shared AppComponent, under ActivityScope.
 */
package com.sylevo.cp365.di.component;

import com.sylevo.cp365.di.module.ActivityScope;
import com.sylevo.cp365.di.module.CheckNewIntentServiceModule;
import com.sylevo.cp365.service.CheckLatestIntentService;

import dagger.Component;

@ActivityScope
@Component(modules = CheckNewIntentServiceModule.class, dependencies = AppComponent.class)
public interface CheckLatestIntentServiceComponent {
    void inject(CheckLatestIntentService checkLatestIntentService);
}
