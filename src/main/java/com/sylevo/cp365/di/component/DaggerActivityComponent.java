/*
 * Implements ActivityComponent by wrapping AppComponent's appClient and accountManager methods in
 * providers and handing those providers to one members injector per activity class. A caller gets
 * a Builder, supplies both an AppComponent and an ActivityModule, calls build, then calls an
 * inject method on the result. For example: builder().appComponent(app).activityModule(new
 * ActivityModule(activity)).build().injectBaseActivity(activity). The injectors are created once,
 * in the constructor, and reused for every inject call.
 */
package com.sylevo.cp365.di.component;

import com.sylevo.cp365.di.module.ActivityModule;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.ui.activity.BaseActivity_MembersInjector;
import com.sylevo.cp365.util.AccountManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.rong.app.ui.activity.BaseCallActivity;
import io.rong.app.ui.activity.BaseCallActivity_MembersInjector;

import javax.inject.Provider;

public final class DaggerActivityComponent
  implements ActivityComponent
{
  private Provider<AppClient> appClientProvider;
  private Provider<AccountManager> accountManagerProvider;
  private MembersInjector<BaseActivity> baseActivityInjector;
  private MembersInjector<BaseCallActivity> baseCallActivityInjector;

  /**
   * Only reachable through Builder.build, which has already checked both required inputs; the
   * assert runs only when JVM assertions are enabled.
   */
  private DaggerActivityComponent(Builder builder)
  {
    assert (builder != null);
    initialize(builder);
  }

  public static Builder builder()
  {
    return new Builder();
  }

  private void initialize(final Builder builder)
  {
    // Each get() asks the AppComponent again rather than caching, so every injection receives
    // whatever appClient() returns at that moment; a null result fails at once with
    // NullPointerException.
    this.appClientProvider = new Factory<AppClient>()
    {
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
    // BaseActivity receives both providers, while BaseCallActivity below receives only
    // appClientProvider; the no-op injector means no supertype fields are injected first.
    this.baseActivityInjector = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), this.appClientProvider, this.accountManagerProvider);
    this.baseCallActivityInjector = BaseCallActivity_MembersInjector.create(MembersInjectors.noOp(), this.appClientProvider);
  }

  @Override
  public final void injectBaseActivity(BaseActivity instance)
  {
    this.baseActivityInjector.injectMembers(instance);
  }

  @Override
  public final void injectBaseCallActivity(BaseCallActivity instance)
  {
    this.baseCallActivityInjector.injectMembers(instance);
  }

  public static final class Builder
  {
    private ActivityModule activityModule;
    AppComponent appComponent;

    private Builder()
    {
    }

    public final ActivityComponent build()
    {
      // activityModule is checked only here, since its setter accepts null, whereas the
      // appComponent setter rejects null immediately.
      if (this.activityModule == null)
        throw new IllegalStateException("activityModule must be set");
      if (this.appComponent == null)
        throw new IllegalStateException("appComponent must be set");
      return new DaggerActivityComponent(this);
    }

    public final Builder activityModule(ActivityModule activityModule)
    {
      this.activityModule = activityModule;
      return this;
    }

    public final Builder appComponent(AppComponent appComponent)
    {
      if (appComponent == null)
        throw new NullPointerException("appComponent");
      this.appComponent = appComponent;
      return this;
    }
  }
}
