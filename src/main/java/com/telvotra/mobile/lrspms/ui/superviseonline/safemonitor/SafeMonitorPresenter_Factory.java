/*
 * Builds a SafeMonitorPresenter for Dagger from an ApiService provider. Every call to get creates
 * a new presenter, and the static newSafeMonitorPresenter lets a caller supply the ApiService
 * directly without a provider.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor;

import com.telvotra.mobile.lrspms.model.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SafeMonitorPresenter_Factory implements Factory<SafeMonitorPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public SafeMonitorPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SafeMonitorPresenter get() {
    // The ApiService is fetched from its provider at each call, not once when the factory is
    // constructed.
    return new SafeMonitorPresenter(apiServiceProvider.get());
  }

  public static SafeMonitorPresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new SafeMonitorPresenter_Factory(apiServiceProvider);
  }

  public static SafeMonitorPresenter newSafeMonitorPresenter(ApiService apiService) {
    return new SafeMonitorPresenter(apiService);
  }
}
