/*
 * Sets NewLiveActivity's mApiService from a Provider. create wraps the provider in a new injector,
 * and injectMembers takes one ApiService from it on each call and stores it through
 * injectMApiService.
 */
package com.telvotra.mobile.lrspms.ui.industrialvideo;

import com.telvotra.mobile.lrspms.model.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewLiveActivity_MembersInjector implements MembersInjector<NewLiveActivity> {
  private final Provider<ApiService> mApiServiceProvider;

  public NewLiveActivity_MembersInjector(Provider<ApiService> mApiServiceProvider) {
    this.mApiServiceProvider = mApiServiceProvider;
  }

  public static MembersInjector<NewLiveActivity> create(Provider<ApiService> mApiServiceProvider) {
    return new NewLiveActivity_MembersInjector(mApiServiceProvider);
  }

  @Override
  public void injectMembers(NewLiveActivity instance) {
    // get() is called once per injection, so whether activities share one ApiService depends on
    // the provider.
    injectMApiService(instance, mApiServiceProvider.get());
  }

  /**
   * Writes the package-private field directly, so this class must stay in NewLiveActivity's
   * package.
   */
  public static void injectMApiService(NewLiveActivity instance, ApiService mApiService) {
    instance.mApiService = mApiService;
  }
}
