/*
 * Sets the API service, dialog and presenter of a PersonHistoryDataActivity from providers given
 * to the constructor or to create. injectMembers fetches one value from each provider in that
 * fixed order and routes it through a static setter. Each setter writes a single field and may be
 * used alone when only one field needs setting.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson;

import android.app.Dialog;

import com.telvotra.mobile.lrspms.model.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonHistoryDataActivity_MembersInjector implements MembersInjector<PersonHistoryDataActivity> {
  private final Provider<ApiService> mApiServiceProvider;

  private final Provider<Dialog> mDialogProvider;

  private final Provider<PersonPresenter> mPresenterProvider;

  public PersonHistoryDataActivity_MembersInjector(
      Provider<ApiService> mApiServiceProvider,
      Provider<Dialog> mDialogProvider,
      Provider<PersonPresenter> mPresenterProvider) {
    this.mApiServiceProvider = mApiServiceProvider;
    this.mDialogProvider = mDialogProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PersonHistoryDataActivity> create(
      Provider<ApiService> mApiServiceProvider,
      Provider<Dialog> mDialogProvider,
      Provider<PersonPresenter> mPresenterProvider) {
    return new PersonHistoryDataActivity_MembersInjector(
        mApiServiceProvider, mDialogProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(PersonHistoryDataActivity instance) {
    // The providers are consulted on each call, so injecting the same activity twice replaces all
    // three fields with whatever the providers return then.
    injectMApiService(instance, mApiServiceProvider.get());
    injectMDialog(instance, mDialogProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMApiService(PersonHistoryDataActivity instance, ApiService mApiService) {
    instance.mApiService = mApiService;
  }

  public static void injectMDialog(PersonHistoryDataActivity instance, Dialog mDialog) {
    instance.mDialog = mDialog;
  }

  /**
   * The field is written without any check, so a null argument leaves the activity with no
   * presenter.
   */
  public static void injectMPresenter(PersonHistoryDataActivity instance,
      PersonPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
