/*
 * Builds ReportListPresenter instances for injection. get() takes an ApiService from the provider
 * on each call. The static methods give a provider-backed factory or a direct instance.
 */
package com.telvotra.mobile.lrspms.ui.report;

import com.telvotra.mobile.lrspms.model.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportListPresenter_Factory implements Factory<ReportListPresenter> {
    private final Provider<ApiService> apiServiceProvider;

    public ReportListPresenter_Factory(
            Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public ReportListPresenter get() {
        // A new presenter per call; nothing is cached here.
        return new ReportListPresenter(apiServiceProvider.get());
    }

    public static ReportListPresenter_Factory create(
            Provider<ApiService> apiServiceProvider) {
        return new ReportListPresenter_Factory(apiServiceProvider);
    }

    public static ReportListPresenter newReportListPresenter(ApiService apiService) {
        return new ReportListPresenter(apiService);
    }
}
