/*
 * Fills a PersonActivity's API service, dialog and presenter fields from three providers stored at
 * construction. injectMembers asks each provider once, in that order, and passes the value to a
 * static setter that assigns the field directly. The setters can also be called on their own to
 * set a single field.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson;

import android.app.Dialog;

import com.telvotra.mobile.lrspms.model.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonActivity_MembersInjector implements MembersInjector<PersonActivity> {
  private final Provider<ApiService> mApiServiceProvider;

  private final Provider<Dialog> mDialogProvider;

  private final Provider<PersonPresenter> mPresenterProvider;

  public PersonActivity_MembersInjector(
      Provider<ApiService> mApiServiceProvider,
      Provider<Dialog> mDialogProvider,
      Provider<PersonPresenter> mPresenterProvider) {
    this.mApiServiceProvider = mApiServiceProvider;
    this.mDialogProvider = mDialogProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PersonActivity> create(
      Provider<ApiService> mApiServiceProvider,
      Provider<Dialog> mDialogProvider,
      Provider<PersonPresenter> mPresenterProvider) {
    return new PersonActivity_MembersInjector(
        mApiServiceProvider, mDialogProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(PersonActivity instance) {
    // A new get() happens on every injection, so whether two activities share an instance is
    // decided by the provider, not here.
    injectMApiService(instance, mApiServiceProvider.get());
    injectMDialog(instance, mDialogProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Plain field assignment with no check, so a null from the provider is stored as is.
   */
  public static void injectMApiService(PersonActivity instance, ApiService mApiService) {
    instance.mApiService = mApiService;
  }

  public static void injectMDialog(PersonActivity instance, Dialog mDialog) {
    instance.mDialog = mDialog;
  }

  public static void injectMPresenter(PersonActivity instance, PersonPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
