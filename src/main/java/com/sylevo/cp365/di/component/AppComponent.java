package com.sylevo.cp365.di.component;

import com.sylevo.cp365.di.module.AppModule;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.util.AccountManager;

import dagger.Component;

import javax.inject.Singleton;

/**
 * The app-wide graph, built once by CaiboApp. The per-screen and per-service components take their
 * AppClient and AccountManager from here, so all of them share one of each.
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    /**
     * Scoped, so each call returns the same instance to every dependent component.
     */
    AppClient appClient();

    AccountManager accountManager();
}
