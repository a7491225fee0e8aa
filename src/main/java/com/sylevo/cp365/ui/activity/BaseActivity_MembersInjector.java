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

  public BaseActivity_MembersInjector(MembersInjector<? super BaseActivity> paramMembersInjector, Provider<AppClient> paramProvider, Provider<AccountManager> paramProvider1)
  {
    assert (paramMembersInjector != null);
    this.supertypeInjector = paramMembersInjector;
    assert (paramProvider != null);
    this.mAppClientProvider = paramProvider;
    assert (paramProvider1 != null);
    this.mAccountManagerProvider = paramProvider1;
  }

  public static MembersInjector<BaseActivity> create(MembersInjector<? super BaseActivity> paramMembersInjector, Provider<AppClient> paramProvider, Provider<AccountManager> paramProvider1)
  {
    return new BaseActivity_MembersInjector(paramMembersInjector, paramProvider, paramProvider1);
  }

  @Override
  public final void injectMembers(BaseActivity paramBaseActivity)
  {
    if (paramBaseActivity == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    this.supertypeInjector.injectMembers(paramBaseActivity);
    paramBaseActivity.mAppClient = this.mAppClientProvider.get();
    paramBaseActivity.mAccountManager = this.mAccountManagerProvider.get();
  }
}
