/*
 * Builds presenters from an ApiService provider. get asks the provider for a service each time and
 * returns a new presenter for each call. create wraps a provider, and the static builder makes a
 * presenter from a service the caller already has.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.hydrologymonitor.curve;

import com.telvotra.mobile.lrspms.model.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HydrologyRealTimeCurvePresenter_Factory implements Factory<HydrologyRealTimeCurvePresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public HydrologyRealTimeCurvePresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public HydrologyRealTimeCurvePresenter get() {
    return new HydrologyRealTimeCurvePresenter(apiServiceProvider.get());
  }

  public static HydrologyRealTimeCurvePresenter_Factory create(
      Provider<ApiService> apiServiceProvider) {
    return new HydrologyRealTimeCurvePresenter_Factory(apiServiceProvider);
  }

  public static HydrologyRealTimeCurvePresenter newHydrologyRealTimeCurvePresenter(
      ApiService apiService) {
    return new HydrologyRealTimeCurvePresenter(apiService);
  }
}
