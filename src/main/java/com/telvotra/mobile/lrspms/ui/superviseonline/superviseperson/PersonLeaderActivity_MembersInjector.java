/*
 * Populates a PersonLeaderActivity with its API service, dialog and presenter. Three providers are
 * saved at construction, and injectMembers draws from them in order. It hands each value to the
 * matching static setter, which assigns one field. The static setters work without an injector
 * instance too.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson;

import android.app.Dialog;

import com.telvotra.mobile.lrspms.model.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonLeaderActivity_MembersInjector implements MembersInjector<PersonLeaderActivity> {
  private final Provider<ApiService> mApiServiceProvider;

  private final Provider<Dialog> mDialogProvider;

  private final Provider<PersonPresenter> mPresenterProvider;

  public PersonLeaderActivity_MembersInjector(
      Provider<ApiService> mApiServiceProvider,
      Provider<Dialog> mDialogProvider,
      Provider<PersonPresenter> mPresenterProvider) {
    this.mApiServiceProvider = mApiServiceProvider;
    this.mDialogProvider = mDialogProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PersonLeaderActivity> create(
      Provider<ApiService> mApiServiceProvider,
      Provider<Dialog> mDialogProvider,
      Provider<PersonPresenter> mPresenterProvider) {
    return new PersonLeaderActivity_MembersInjector(
        mApiServiceProvider, mDialogProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(PersonLeaderActivity instance) {
    // get() runs on every call, so how many instances exist and whether they are shared follow the
    // provider's own rules.
    injectMApiService(instance, mApiServiceProvider.get());
    injectMDialog(instance, mDialogProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMApiService(PersonLeaderActivity instance, ApiService mApiService) {
    instance.mApiService = mApiService;
  }

  public static void injectMDialog(PersonLeaderActivity instance, Dialog mDialog) {
    instance.mDialog = mDialog;
  }

  /**
   * A direct assignment with no check, so it also overwrites a presenter set earlier.
   */
  public static void injectMPresenter(PersonLeaderActivity instance, PersonPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
