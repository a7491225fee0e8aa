package com.sylevo.cp365.di.module;

import com.sylevo.cp365.network.AppClient;

import dagger.internal.Factory;

public final class AppModule_ProvideAppClientFactory
  implements Factory<AppClient>
{
  private final AppModule module;

  public AppModule_ProvideAppClientFactory(AppModule paramAppModule)
  {
    assert (paramAppModule != null);
    this.module = paramAppModule;
  }

  public static Factory<AppClient> create(AppModule paramAppModule)
  {
    return new AppModule_ProvideAppClientFactory(paramAppModule);
  }

  @Override
  public final AppClient get()
  {
    AppClient localAppClient = this.module.provideAppClient();
    if (localAppClient == null)
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return localAppClient;
  }
}
