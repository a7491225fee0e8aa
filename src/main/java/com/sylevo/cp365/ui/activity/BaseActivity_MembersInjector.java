/*
 * Puts an AppClient and an AccountManager into a BaseActivity. Dagger builds this injector through
 * create with one provider per field plus the superclass injector. Each injectMembers call sets
 * inherited members first, then this class's two fields.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.util.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of BaseActivity; it lives in BaseActivity's package because
 * mAccountManager is package-private.
 */
public final class BaseActivity_MembersInjector
  implements MembersInjector<BaseActivity>
{
  private final MembersInjector<? super BaseActivity> supertypeInjector;
  private final Provider<AppClient> mAppClientProvider;
  private final Provider<AccountManager> mAccountManagerProvider;

  public BaseActivity_MembersInjector(MembersInjector<? super BaseActivity> supertypeInjector, Provider<AppClient> mAppClientProvider, Provider<AccountManager> mAccountManagerProvider)
  {
    // The asserts check only when assertions are enabled, so with them off a null provider is kept
    // and surfaces as a NullPointerException inside injectMembers.
    assert (supertypeInjector != null);
    this.supertypeInjector = supertypeInjector;
    assert (mAppClientProvider != null);
    this.mAppClientProvider = mAppClientProvider;
    assert (mAccountManagerProvider != null);
    this.mAccountManagerProvider = mAccountManagerProvider;
  }

  public static MembersInjector<BaseActivity> create(MembersInjector<? super BaseActivity> supertypeInjector, Provider<AppClient> mAppClientProvider, Provider<AccountManager> mAccountManagerProvider)
  {
    return new BaseActivity_MembersInjector(supertypeInjector, mAppClientProvider, mAccountManagerProvider);
  }

  @Override
  public final void injectMembers(BaseActivity instance)
  {
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // Superclass members go in before mAppClient and mAccountManager. Each provider is asked once
    // per call, so every activity instance gets whatever its provider hands out at that moment.
    this.supertypeInjector.injectMembers(instance);
    instance.mAppClient = this.mAppClientProvider.get();
    instance.mAccountManager = this.mAccountManagerProvider.get();
  }
}
