/*
 * Holds the CheckLatestIntentService it is created for. Its component's builder refuses to build
 * without an instance.
 */
package com.sylevo.cp365.di.module;

import com.sylevo.cp365.service.CheckLatestIntentService;

import dagger.Module;

@Module
public class CheckNewIntentServiceModule {
    private final CheckLatestIntentService service;

    public CheckNewIntentServiceModule(CheckLatestIntentService service) {
        this.service = service;
    }
}
