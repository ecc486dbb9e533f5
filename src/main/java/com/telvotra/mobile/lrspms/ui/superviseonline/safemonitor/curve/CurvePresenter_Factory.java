/*
 * Creates CurvePresenter instances for Dagger. get builds a new presenter on every call, using the
 * ApiService the provider returns at that moment. create wraps a provider in a factory, and
 * newCurvePresenter builds a presenter directly from an ApiService already in hand.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.curve;

import com.telvotra.mobile.lrspms.model.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurvePresenter_Factory implements Factory<CurvePresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public CurvePresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CurvePresenter get() {
    return new CurvePresenter(apiServiceProvider.get());
  }

  public static CurvePresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new CurvePresenter_Factory(apiServiceProvider);
  }

  public static CurvePresenter newCurvePresenter(ApiService apiService) {
    return new CurvePresenter(apiService);
  }
}
