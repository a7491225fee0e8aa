package com.sylevo.cp365.service;

import com.sylevo.cp365.network.AppClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject field of CheckLatestIntentService; it lives in the service's package because
 * appClient is package-private.
 */
public final class CheckLatestIntentService_MembersInjector
  implements MembersInjector<CheckLatestIntentService>
{
  private final MembersInjector<? super CheckLatestIntentService> supertypeInjector;
  private final Provider<AppClient> appClientProvider;

  public CheckLatestIntentService_MembersInjector(MembersInjector<? super CheckLatestIntentService> paramMembersInjector, Provider<AppClient> paramProvider)
  {
    assert (paramMembersInjector != null);
    this.supertypeInjector = paramMembersInjector;
    assert (paramProvider != null);
    this.appClientProvider = paramProvider;
  }

  public static MembersInjector<CheckLatestIntentService> create(MembersInjector<? super CheckLatestIntentService> paramMembersInjector, Provider<AppClient> paramProvider)
  {
    return new CheckLatestIntentService_MembersInjector(paramMembersInjector, paramProvider);
  }

  @Override
  public final void injectMembers(CheckLatestIntentService paramCheckLatestIntentService)
  {
    if (paramCheckLatestIntentService == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    this.supertypeInjector.injectMembers(paramCheckLatestIntentService);
    paramCheckLatestIntentService.appClient = this.appClientProvider.get();
  }
}
