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
  private Provider<AppClient> appClientProvider;
  private MembersInjector<CheckLatestIntentService> checkLatestIntentServiceInjector;

  private DaggerCheckLatestIntentServiceComponent(Builder paramBuilder)
  {
    assert (paramBuilder != null);
    initialize(paramBuilder);
  }

  public static Builder builder()
  {
    return new Builder();
  }

  private void initialize(final Builder paramBuilder)
  {
    this.appClientProvider = new Factory<AppClient>()
    {
      private final AppComponent appComponent = paramBuilder.appComponent;

      @Override
      public AppClient get()
      {
        AppClient localAppClient = this.appComponent.appClient();
        if (localAppClient == null)
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        return localAppClient;
      }
    };
    // The service receives only AppClient.
    this.checkLatestIntentServiceInjector = CheckLatestIntentService_MembersInjector.create(MembersInjectors.noOp(), this.appClientProvider);
  }

  @Override
  public final void inject(CheckLatestIntentService paramCheckLatestIntentService)
  {
    this.checkLatestIntentServiceInjector.injectMembers(paramCheckLatestIntentService);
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
      if (this.checkNewIntentServiceModule == null)
        throw new IllegalStateException("checkNewIntentServiceModule must be set");
      if (this.appComponent == null)
        throw new IllegalStateException("appComponent must be set");
      return new DaggerCheckLatestIntentServiceComponent(this);
    }

    public final Builder checkNewIntentServiceModule(CheckNewIntentServiceModule paramCheckNewIntentServiceModule)
    {
      this.checkNewIntentServiceModule = paramCheckNewIntentServiceModule;
      return this;
    }

    public final Builder appComponent(AppComponent paramAppComponent)
    {
      if (paramAppComponent == null)
        throw new NullPointerException("appComponent");
      this.appComponent = paramAppComponent;
      return this;
    }
  }
}
