/*
 * Builds an EnvironmentPresenter that needs an ApiService. get asks the provider and creates a new
 * presenter on each call. newEnvironmentPresenter skips the provider when an ApiService is already
 * at hand.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment;

import com.telvotra.mobile.lrspms.model.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnvironmentPresenter_Factory implements Factory<EnvironmentPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public EnvironmentPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public EnvironmentPresenter get() {
    // Nothing here caches the presenter, so each call returns a distinct instance.
    return new EnvironmentPresenter(apiServiceProvider.get());
  }

  public static EnvironmentPresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new EnvironmentPresenter_Factory(apiServiceProvider);
  }

  public static EnvironmentPresenter newEnvironmentPresenter(ApiService apiService) {
    return new EnvironmentPresenter(apiService);
  }
}
