/*
 * Supplies PersonPresenter instances for Dagger. Each one is built from the ApiService its
 * provider yields.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson;

import com.telvotra.mobile.lrspms.model.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * get() calls the provider again on every call, so each call yields a new PersonPresenter.
 */
public final class PersonPresenter_Factory implements Factory<PersonPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public PersonPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PersonPresenter get() {
    return new PersonPresenter(apiServiceProvider.get());
  }

  public static PersonPresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new PersonPresenter_Factory(apiServiceProvider);
  }

  /**
   * Builds a presenter straight from an ApiService already in hand, with no Provider involved.
   */
  public static PersonPresenter newPersonPresenter(ApiService apiService) {
    return new PersonPresenter(apiService);
  }
}
