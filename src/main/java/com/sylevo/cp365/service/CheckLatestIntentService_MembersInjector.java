/*
 * Puts an AppClient into a CheckLatestIntentService. Dagger obtains this injector through create
 * with a superclass injector and an AppClient provider, and each injectMembers call fills
 * inherited fields before appClient.
 */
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

  public CheckLatestIntentService_MembersInjector(MembersInjector<? super CheckLatestIntentService> supertypeInjector, Provider<AppClient> appClientProvider)
  {
    // These asserts check only when assertions are enabled; otherwise a null argument is stored
    // and fails on the first injectMembers call.
    assert (supertypeInjector != null);
    this.supertypeInjector = supertypeInjector;
    assert (appClientProvider != null);
    this.appClientProvider = appClientProvider;
  }

  public static MembersInjector<CheckLatestIntentService> create(MembersInjector<? super CheckLatestIntentService> supertypeInjector, Provider<AppClient> appClientProvider)
  {
    return new CheckLatestIntentService_MembersInjector(supertypeInjector, appClientProvider);
  }

  @Override
  public final void injectMembers(CheckLatestIntentService instance)
  {
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // Inherited members are injected first; then the provider is asked once per call for the value
    // written to appClient.
    this.supertypeInjector.injectMembers(instance);
    instance.appClient = this.appClientProvider.get();
  }
}
