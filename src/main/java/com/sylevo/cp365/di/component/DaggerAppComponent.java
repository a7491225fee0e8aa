/*
 * Implements AppComponent by holding one provider per binding, each made from an AppModule
 * factory. Building the component wires both providers once, in initialize. appClient and
 * accountManager just call get on those providers.
 */
package com.sylevo.cp365.di.component;

import com.sylevo.cp365.di.module.AppModule;
import com.sylevo.cp365.di.module.AppModule_ProvideAccountManagerFactory;
import com.sylevo.cp365.di.module.AppModule_ProvideAppClientFactory;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.util.AccountManager;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Built only through builder(); appModule must be set or build() throws.
 */
public final class DaggerAppComponent
  implements AppComponent
{
  private Provider<AppClient> provideAppClientProvider;
  private Provider<AccountManager> provideAccountManagerProvider;

  private DaggerAppComponent(Builder builder)
  {
    // Checked only when assertions are enabled.
    assert (builder != null);
    initialize(builder);
  }

  public static Builder builder()
  {
    return new Builder();
  }

  private void initialize(Builder builder)
  {
    // Both bindings are @Singleton, so the scoped providers create each object once and hand the
    // same one to every component built on this one.
    this.provideAppClientProvider = ScopedProvider.create(AppModule_ProvideAppClientFactory.create(builder.appModule));
    this.provideAccountManagerProvider = ScopedProvider.create(AppModule_ProvideAccountManagerFactory.create(builder.appModule));
  }

  @Override
  public final AppClient appClient()
  {
    return this.provideAppClientProvider.get();
  }

  @Override
  public final AccountManager accountManager()
  {
    return this.provideAccountManagerProvider.get();
  }

  public static final class Builder
  {
    private AppModule appModule;

    private Builder()
    {
    }

    public final AppComponent build()
    {
      // Needed because calling appModule is optional. Without this check, a builder that never
      // called it would fail only later, when a factory uses the module.
      if (this.appModule == null)
        throw new IllegalStateException("appModule must be set");
      return new DaggerAppComponent(this);
    }

    public final Builder appModule(AppModule appModule)
    {
      // Rejects null at once, so the check in build only catches a setter that was never called.
      if (appModule == null)
        throw new NullPointerException("appModule");
      this.appModule = appModule;
      return this;
    }
  }
}
