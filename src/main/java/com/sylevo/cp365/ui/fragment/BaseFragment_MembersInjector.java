/*
 * Fills a BaseFragment's app client and account manager from providers, after letting the
 * supertype's injector fill the fields it declares.
 */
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

  public BaseFragment_MembersInjector(MembersInjector<? super BaseFragment> supertypeInjector, Provider<AppClient> appClientProvider, Provider<AccountManager> accountManagerProvider)
  {
    // These asserts only run when assertions are enabled; otherwise null arguments are stored as
    // they are.
    assert (supertypeInjector != null);
    this.supertypeInjector = supertypeInjector;
    assert (appClientProvider != null);
    this.appClientProvider = appClientProvider;
    assert (accountManagerProvider != null);
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<BaseFragment> create(MembersInjector<? super BaseFragment> supertypeInjector, Provider<AppClient> appClientProvider, Provider<AccountManager> accountManagerProvider)
  {
    return new BaseFragment_MembersInjector(supertypeInjector, appClientProvider, accountManagerProvider);
  }

  @Override
  public final void injectMembers(BaseFragment instance)
  {
    // A null fragment is rejected up front with a message naming the cause.
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // The supertype injector runs first, so the two fields set here are written last.
    this.supertypeInjector.injectMembers(instance);
    // The providers are asked on every injection; whether each fragment gets the same instance
    // depends on how they are scoped.
    instance.appClient = this.appClientProvider.get();
    instance.accountManager = this.accountManagerProvider.get();
  }
}
