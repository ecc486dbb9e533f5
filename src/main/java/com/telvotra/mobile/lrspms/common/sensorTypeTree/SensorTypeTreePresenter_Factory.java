/*
 * Builds SensorTypeTreePresenter instances for Dagger. get makes a new presenter on every call,
 * taking the ApiService from the provider at that moment. create wraps a provider in a factory,
 * and newSensorTypeTreePresenter builds a presenter straight from an ApiService.
 */
package com.telvotra.mobile.lrspms.common.sensorTypeTree;

import com.telvotra.mobile.lrspms.model.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorTypeTreePresenter_Factory implements Factory<SensorTypeTreePresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public SensorTypeTreePresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SensorTypeTreePresenter get() {
    return new SensorTypeTreePresenter(apiServiceProvider.get());
  }

  public static SensorTypeTreePresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new SensorTypeTreePresenter_Factory(apiServiceProvider);
  }

  /** Proxies {@link SensorTypeTreePresenter#SensorTypeTreePresenter(ApiService)}. */
  public static SensorTypeTreePresenter newSensorTypeTreePresenter(ApiService apiService) {
    return new SensorTypeTreePresenter(apiService);
  }
}
