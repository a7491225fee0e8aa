/*
 * Holds the fragment it is built for and declares no provider methods.
 */
package com.sylevo.cp365.di.module;

import android.support.v4.app.Fragment;

import dagger.Module;

@Module
public class FragmentModule {
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }
}
