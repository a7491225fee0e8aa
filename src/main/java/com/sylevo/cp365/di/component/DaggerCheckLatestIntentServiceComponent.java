/*
 * Builds the injector for CheckLatestIntentService. The Builder collects a module and an
 * AppComponent, and build() checks that both are set. initialize then wraps the AppComponent's
 * appClient() in a provider, which the members injector reads. Each inject call sets the service's
 * AppClient from that provider.
 */
package com.sylevo.cp365.di.component;

import com.sylevo.cp365.di.module.CheckNewIntentServiceModule;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.service.CheckLatestIntentService;
import com.sylevo.cp365.service.CheckLatestIntentService_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Built only through builder(); both checkNewIntentServiceModule and appComponent must be set or
 * build() throws.
 */
public final class DaggerCheckLatestIntentServiceComponent
  implements CheckLatestIntentServiceComponent
{
  /**
   * Asks the captured AppComponent for its AppClient on every get(). A null answer fails with
   * NullPointerException when a service is injected, not when the component is built.
   */
  private Provider<AppClient> appClientProvider;
  private MembersInjector<CheckLatestIntentService> checkLatestIntentServiceInjector;

  private DaggerCheckLatestIntentServiceComponent(Builder builder)
  {
    // Checked only when assertions are enabled. build() is the one caller, and it always passes
    // its own builder.
    assert (builder != null);
    initialize(builder);
  }

  public static Builder builder()
  {
    return new Builder();
  }

  private void initialize(final Builder builder)
  {
    this.appClientProvider = new Factory<AppClient>()
    {
      // Copied when initialize runs, so setting another appComponent on the Builder afterwards
      // does not reach this component.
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
    // The service receives only AppClient.
    this.checkLatestIntentServiceInjector = CheckLatestIntentService_MembersInjector.create(MembersInjectors.noOp(), this.appClientProvider);
  }

  /**
   * Each call fills the service's field again through the provider, so it can be repeated on new
   * service instances.
   */
  @Override
  public final void inject(CheckLatestIntentService instance)
  {
    this.checkLatestIntentServiceInjector.injectMembers(instance);
  }

  public static final class Builder
  {
    private CheckNewIntentServiceModule checkNewIntentServiceModule;
    AppComponent appComponent;

    private Builder()
    {
    }

    public final CheckLatestIntentServiceComponent build()
    {
      // The module is checked first, so when both are unset the message names the module.
      if (this.checkNewIntentServiceModule == null)
        throw new IllegalStateException("checkNewIntentServiceModule must be set");
      if (this.appComponent == null)
        throw new IllegalStateException("appComponent must be set");
      return new DaggerCheckLatestIntentServiceComponent(this);
    }

    /**
     * Accepts null without complaint; build() then throws IllegalStateException.
     */
    public final Builder checkNewIntentServiceModule(CheckNewIntentServiceModule checkNewIntentServiceModule)
    {
      this.checkNewIntentServiceModule = checkNewIntentServiceModule;
      return this;
    }

    /**
     * Rejects null at once, unlike the module setter, so the failure points at this call and not
     * at build().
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
