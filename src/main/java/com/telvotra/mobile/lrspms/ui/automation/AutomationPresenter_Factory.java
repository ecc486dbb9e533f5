/*
 * Supplies AutomationPresenter instances for injection. get builds a new presenter on every call,
 * with the ApiService the provider gives at that moment, so no presenter is kept or shared. create
 * wraps a provider, and newAutomationPresenter builds one directly from a given service.
 */
package com.telvotra.mobile.lrspms.ui.automation;

import com.telvotra.mobile.lrspms.model.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutomationPresenter_Factory implements Factory<AutomationPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public AutomationPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AutomationPresenter get() {
    return new AutomationPresenter(apiServiceProvider.get());
  }

  public static AutomationPresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new AutomationPresenter_Factory(apiServiceProvider);
  }

  public static AutomationPresenter newAutomationPresenter(ApiService apiService) {
    return new AutomationPresenter(apiService);
  }
}
