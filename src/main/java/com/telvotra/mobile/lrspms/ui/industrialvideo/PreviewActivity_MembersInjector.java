/*
 * Dagger members injector that writes an ApiService taken from its provider into PreviewActivity's
 * mApiService field.
 */
package com.telvotra.mobile.lrspms.ui.industrialvideo;

import com.telvotra.mobile.lrspms.model.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreviewActivity_MembersInjector implements MembersInjector<PreviewActivity> {
  private final Provider<ApiService> mApiServiceProvider;

  public PreviewActivity_MembersInjector(Provider<ApiService> mApiServiceProvider) {
    this.mApiServiceProvider = mApiServiceProvider;
  }

  public static MembersInjector<PreviewActivity> create(Provider<ApiService> mApiServiceProvider) {
    return new PreviewActivity_MembersInjector(mApiServiceProvider);
  }

  @Override
  public void injectMembers(PreviewActivity instance) {
    // The provider is queried again on every injection.
    injectMApiService(instance, mApiServiceProvider.get());
  }

  public static void injectMApiService(PreviewActivity instance, ApiService mApiService) {
    // Writes the field directly, which is why mApiService in PreviewActivity is package-visible
    // rather than private.
    instance.mApiService = mApiService;
  }
}
