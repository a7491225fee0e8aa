/*
 * Dagger members injector for BaseCallActivity. Both create and the constructor take the
 * supertype's injector and an AppClient provider; injectMembers then uses them on each activity it
 * is given.
 */
package io.rong.app.ui.activity;

import com.sylevo.cp365.network.AppClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for BaseCallActivity, kept as source since annotation processing is
 * off: fills mAppClient after the supertype's members.
 */
public final class BaseCallActivity_MembersInjector implements MembersInjector<BaseCallActivity> {
  private final MembersInjector<? super BaseCallActivity> supertypeInjector;
  private final Provider<AppClient> mAppClientProvider;

  public BaseCallActivity_MembersInjector(MembersInjector<? super BaseCallActivity> supertypeInjector, Provider<AppClient> mAppClientProvider) {
    // These asserts act only when assertions are enabled; otherwise a null argument is stored and
    // fails later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mAppClientProvider != null;
    this.mAppClientProvider = mAppClientProvider;
  }

  @Override
  public void injectMembers(BaseCallActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every call, so whether screens share one AppClient depends on how
    // the provider is scoped.
    instance.mAppClient = mAppClientProvider.get();
  }

  public static MembersInjector<BaseCallActivity> create(MembersInjector<? super BaseCallActivity> supertypeInjector, Provider<AppClient> mAppClientProvider) {
    return new BaseCallActivity_MembersInjector(supertypeInjector, mAppClientProvider);
  }
}
