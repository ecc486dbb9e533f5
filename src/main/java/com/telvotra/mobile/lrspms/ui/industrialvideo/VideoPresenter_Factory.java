/*
 * Builds VideoPresenter instances from a provider of ApiService. get() takes a fresh ApiService
 * from the provider and creates a new presenter on every call. newVideoPresenter builds one from
 * an ApiService the caller supplies.
 */
package com.telvotra.mobile.lrspms.ui.industrialvideo;

import com.telvotra.mobile.lrspms.model.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoPresenter_Factory implements Factory<VideoPresenter> {
    private final Provider<ApiService> apiServiceProvider;

    public VideoPresenter_Factory(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public VideoPresenter get() {
        return new VideoPresenter(apiServiceProvider.get());
    }

    public static VideoPresenter_Factory create(
            Provider<ApiService> apiServiceProvider) {
        return new VideoPresenter_Factory(apiServiceProvider);
    }

    public static VideoPresenter newVideoPresenter(ApiService apiService) {
        return new VideoPresenter(apiService);
    }
}
