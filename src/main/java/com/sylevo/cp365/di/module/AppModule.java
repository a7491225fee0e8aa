/*
 * Supplies the app-wide AppClient and AccountManager. Both are @Singleton, so a @Singleton
 * component using this module calls each method at most once and reuses the result. The
 * AccountManager is built from the CaiboApp given to the constructor.
 */
package com.sylevo.cp365.di.module;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.util.AccountManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {
    private final CaiboApp application;

    public AppModule(CaiboApp application) {
        this.application = application;
    }

    /**
     * The same client that AppClient.getInstance() returns, so injected and looked-up callers share
     * one session.
     */
    @Provides
    @Singleton
    AppClient provideAppClient() {
        return AppClient.getInstance();
    }

    @Provides
    @Singleton
    AccountManager provideAccountManager() {
        return new AccountManager(this.application);
    }
}
