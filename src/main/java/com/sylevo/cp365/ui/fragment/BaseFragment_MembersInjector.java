package com.sylevo.cp365.ui.fragment;

import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.util.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of BaseFragment.
 */
public final class BaseFragment_MembersInjector
  implements MembersInjector<BaseFragment>
{
  private final MembersInjector<? super BaseFragment> supertypeInjector;
  private final Provider<AppClient> appClientProvider;
  private final Provider<AccountManager> accountManagerProvider;

  public BaseFragment_MembersInjector(MembersInjector<? super BaseFragment> paramMembersInjector, Provider<AppClient> paramProvider, Provider<AccountManager> paramProvider1)
  {
    assert (paramMembersInjector != null);
    this.supertypeInjector = paramMembersInjector;
    assert (paramProvider != null);
    this.appClientProvider = paramProvider;
    assert (paramProvider1 != null);
    this.accountManagerProvider = paramProvider1;
  }

  public static MembersInjector<BaseFragment> create(MembersInjector<? super BaseFragment> paramMembersInjector, Provider<AppClient> paramProvider, Provider<AccountManager> paramProvider1)
  {
    return new BaseFragment_MembersInjector(paramMembersInjector, paramProvider, paramProvider1);
  }

  @Override
  public final void injectMembers(BaseFragment paramBaseFragment)
  {
    if (paramBaseFragment == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    this.supertypeInjector.injectMembers(paramBaseFragment);
    paramBaseFragment.appClient = this.appClientProvider.get();
    paramBaseFragment.accountManager = this.accountManagerProvider.get();
  }
}
