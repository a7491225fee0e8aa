/*
 * Builds the injector for BaseFragment. The Builder collects a FragmentModule and an AppComponent,
 * and build() requires both. initialize turns the AppComponent's appClient() and accountManager()
 * into two providers. The members injector reads both providers whenever inject runs.
 */
package com.sylevo.cp365.di.component;

import com.sylevo.cp365.di.module.FragmentModule;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.ui.fragment.BaseFragment;
import com.sylevo.cp365.ui.fragment.BaseFragment_MembersInjector;
import com.sylevo.cp365.util.AccountManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Built only through builder(); both fragmentModule and appComponent must be set or build()
 * throws.
 */
public final class DaggerFragmentComponent
  implements FragmentComponent
{
  /**
   * A null from appClient() fails with NullPointerException when a fragment is injected, not when
   * the component is built.
   */
  private Provider<AppClient> appClientProvider;
  /**
   * Follows the same rule as appClientProvider, for the account manager.
   */
  private Provider<AccountManager> accountManagerProvider;
  /**
   * Built once in initialize from both providers and reused by every inject call.
   */
  private MembersInjector<BaseFragment> baseFragmentInjector;

  private DaggerFragmentComponent(Builder builder)
  {
    // Checked only when assertions are enabled; build() always passes its own builder.
    assert (builder != null);
    initialize(builder);
  }

  public static Builder builder()
  {
    return new Builder();
  }

  private void initialize(final Builder builder)
  {
    // Each get() asks appComponent again, so the objects are the app-wide ones.
    this.appClientProvider = new Factory<AppClient>()
    {
      // Copied once, so later changes to the Builder do not reach this component.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AppClient get()
      {
        AppClient appClient = this.appComponent.appClient();
        if (appClient == null)
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        return appClient;
      }
    };
    this.accountManagerProvider = new Factory<AccountManager>()
    {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AccountManager get()
      {
        AccountManager accountManager = this.appComponent.accountManager();
        if (accountManager == null)
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        return accountManager;
      }
    };
    this.baseFragmentInjector = BaseFragment_MembersInjector.create(MembersInjectors.noOp(), this.appClientProvider, this.accountManagerProvider);
  }

  @Override
  public final void inject(BaseFragment instance)
  {
    // Each call asks both providers again, so every fragment passed in gets the current AppClient
    // and AccountManager from appComponent.
    this.baseFragmentInjector.injectMembers(instance);
  }

  public static final class Builder
  {
    private FragmentModule fragmentModule;
    AppComponent appComponent;

    private Builder()
    {
    }

    public final FragmentComponent build()
    {
      // The module is checked first; when both are unset, this is the message thrown.
      if (this.fragmentModule == null)
        throw new IllegalStateException("fragmentModule must be set");
      if (this.appComponent == null)
        throw new IllegalStateException("appComponent must be set");
      return new DaggerFragmentComponent(this);
    }

    /**
     * Null is stored without complaint and is caught later by build().
     */
    public final Builder fragmentModule(FragmentModule fragmentModule)
    {
      this.fragmentModule = fragmentModule;
      return this;
    }

    /**
     * Null fails here at once with NullPointerException.
     */
    public final Builder appComponent(AppComponent appComponent)
    {
      if (appComponent == null)
        throw new NullPointerException("appComponent");
      this.appComponent = appComponent;
      return this;
    }
  }
}
