package com.sylevo.cp365.di.component;

import com.sylevo.cp365.di.module.ActivityScope;
import com.sylevo.cp365.di.module.FragmentModule;
import com.sylevo.cp365.ui.fragment.BaseFragment;

import dagger.Component;

/**
 * Provisions come from AppComponent, so this component never builds its own client or account
 * manager.
 */
@ActivityScope
@Component(modules = FragmentModule.class, dependencies = AppComponent.class)
public interface FragmentComponent {
    /**
     * Fills the injectable fields of a BaseFragment; call it before those fields are read.
     */
    void inject(BaseFragment baseFragment);
}
