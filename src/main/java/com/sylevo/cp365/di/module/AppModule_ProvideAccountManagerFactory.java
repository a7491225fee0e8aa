package com.sylevo.cp365.di.module;

import com.sylevo.cp365.util.AccountManager;

import dagger.internal.Factory;

public final class AppModule_ProvideAccountManagerFactory
  implements Factory<AccountManager>
{
  private final AppModule module;

  public AppModule_ProvideAccountManagerFactory(AppModule paramAppModule)
  {
    assert (paramAppModule != null);
    this.module = paramAppModule;
  }

  public static Factory<AccountManager> create(AppModule paramAppModule)
  {
    return new AppModule_ProvideAccountManagerFactory(paramAppModule);
  }

  @Override
  public final AccountManager get()
  {
    AccountManager localAccountManager = this.module.provideAccountManager();
    if (localAccountManager == null)
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return localAccountManager;
  }
}
