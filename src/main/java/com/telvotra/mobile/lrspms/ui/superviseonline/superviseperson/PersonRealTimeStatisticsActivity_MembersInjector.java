/*
 * Fills the injected fields of PersonRealTimeStatisticsActivity for Dagger. It pulls one
 * PersonPresenter and one Dialog from their providers and writes them into the activity's
 * package-visible fields. Because of this, mPresenter and mDialog cannot be private. Both must be
 * set before onCreate uses the presenter.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson;

import android.app.Dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonRealTimeStatisticsActivity_MembersInjector implements MembersInjector<PersonRealTimeStatisticsActivity> {
  private final Provider<PersonPresenter> mPresenterProvider;

  private final Provider<Dialog> mDialogProvider;

  public PersonRealTimeStatisticsActivity_MembersInjector(Provider<PersonPresenter> mPresenterProvider, Provider<Dialog> mDialogProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDialogProvider = mDialogProvider;
  }

  public static MembersInjector<PersonRealTimeStatisticsActivity> create(Provider<PersonPresenter> mPresenterProvider, Provider<Dialog> mDialogProvider) {
    return new PersonRealTimeStatisticsActivity_MembersInjector(mPresenterProvider, mDialogProvider);
  }

  /**
   * Each call asks both providers again, so whether the instances are shared depends on how those
   * providers are scoped.
   */
  @Override
  public void injectMembers(PersonRealTimeStatisticsActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDialog(instance, mDialogProvider.get());
  }

  /**
   * The static setters let a single field be assigned without going through the providers.
   */
  public static void injectMPresenter(PersonRealTimeStatisticsActivity instance, PersonPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMDialog(PersonRealTimeStatisticsActivity instance, Dialog mDialog) {
    instance.mDialog = mDialog;
  }
}
