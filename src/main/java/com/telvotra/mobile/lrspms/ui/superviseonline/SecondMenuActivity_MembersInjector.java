/*
 * Dagger members injector that fills SecondMenuActivity's two @Inject fields from providers.
 * injectMembers takes one value from each provider and assigns it through the static helpers,
 * which write the package-private fields directly.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline;

import android.app.Dialog;

import com.telvotra.mobile.lrspms.model.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecondMenuActivity_MembersInjector implements MembersInjector<SecondMenuActivity> {
  private final Provider<ApiService> mApiServiceProvider;

  private final Provider<Dialog> mDialogProvider;

  public SecondMenuActivity_MembersInjector(
      Provider<ApiService> mApiServiceProvider, Provider<Dialog> mDialogProvider) {
    this.mApiServiceProvider = mApiServiceProvider;
    this.mDialogProvider = mDialogProvider;
  }

  public static MembersInjector<SecondMenuActivity> create(
      Provider<ApiService> mApiServiceProvider, Provider<Dialog> mDialogProvider) {
    return new SecondMenuActivity_MembersInjector(mApiServiceProvider, mDialogProvider);
  }

  /**
   * Sets ApiService first, then Dialog. Each call asks the providers again, so whether instances
   * are shared depends on how the providers are scoped.
   */
  @Override
  public void injectMembers(SecondMenuActivity instance) {
    injectMApiService(instance, mApiServiceProvider.get());
    injectMDialog(instance, mDialogProvider.get());
  }

  public static void injectMApiService(SecondMenuActivity instance, ApiService mApiService) {
    instance.mApiService = mApiService;
  }

  public static void injectMDialog(SecondMenuActivity instance, Dialog mDialog) {
    instance.mDialog = mDialog;
  }
}
