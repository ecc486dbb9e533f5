/*
 * Supplies GasRealTimeCurvePresenter instances to Dagger: get() builds a presenter from whatever
 * the ApiService provider returns, and the static helpers create the factory itself or a presenter
 * straight from an ApiService.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.curve;

import com.telvotra.mobile.lrspms.model.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GasRealTimeCurvePresenter_Factory implements Factory<GasRealTimeCurvePresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public GasRealTimeCurvePresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public GasRealTimeCurvePresenter get() {
    // A new presenter is built on every get() call; nothing is cached here.
    return new GasRealTimeCurvePresenter(apiServiceProvider.get());
  }

  public static GasRealTimeCurvePresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new GasRealTimeCurvePresenter_Factory(apiServiceProvider);
  }

  public static GasRealTimeCurvePresenter newGasRealTimeCurvePresenter(ApiService apiService) {
    return new GasRealTimeCurvePresenter(apiService);
  }
}
