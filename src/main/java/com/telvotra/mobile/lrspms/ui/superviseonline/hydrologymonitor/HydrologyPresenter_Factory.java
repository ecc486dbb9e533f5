/*
 * Supplies HydrologyPresenter instances for Dagger. Each get call builds a new presenter with an
 * ApiService taken from the provider at that moment. The create method wraps a provider in a
 * factory, and newHydrologyPresenter builds a presenter directly from a given service.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.hydrologymonitor;

import com.telvotra.mobile.lrspms.model.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HydrologyPresenter_Factory implements Factory<HydrologyPresenter> {
    private final Provider<ApiService> apiServiceProvider;

    public HydrologyPresenter_Factory(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public HydrologyPresenter get() {
        // Nothing is cached, so two get calls return two separate presenters.
        return new HydrologyPresenter(apiServiceProvider.get());
    }

    public static HydrologyPresenter_Factory create(Provider<ApiService> apiServiceProvider) {
        return new HydrologyPresenter_Factory(apiServiceProvider);
    }

    public static HydrologyPresenter newHydrologyPresenter(ApiService apiService) {
        return new HydrologyPresenter(apiService);
    }
}
