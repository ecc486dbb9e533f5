/*
 * Dagger factory that builds OrganizationTreePresenter from an ApiService provider.
 */
package com.telvotra.mobile.lrspms.common.organizationtree;

import com.telvotra.mobile.lrspms.model.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrganizationTreePresenter_Factory implements Factory<OrganizationTreePresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public OrganizationTreePresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public OrganizationTreePresenter get() {
    // Each get() builds a new presenter with whatever ApiService the provider returns at that
    // moment, so no presenter is cached here.
    return new OrganizationTreePresenter(apiServiceProvider.get());
  }

  public static OrganizationTreePresenter_Factory create(
      Provider<ApiService> apiServiceProvider) {
    return new OrganizationTreePresenter_Factory(apiServiceProvider);
  }

  /** Proxies {@link OrganizationTreePresenter#OrganizationTreePresenter(ApiService)}. */
  public static OrganizationTreePresenter newOrganizationTreePresenter(ApiService apiService) {
    // Builds a presenter directly from a given ApiService, without going through a provider.
    return new OrganizationTreePresenter(apiService);
  }
}
