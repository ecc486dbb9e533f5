/*
 * Fills a TranslateActivity's presenter and dialog fields through Dagger. injectMembers takes one
 * instance from each provider and assigns it through the static inject methods, which write the
 * fields directly, so they must be visible within this package.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor;

import android.app.Dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TranslateActivity_MembersInjector implements MembersInjector<TranslateActivity> {
  private final Provider<SafeMonitorPresenter> mPresenterProvider;

  private final Provider<Dialog> mDialogProvider;

  public TranslateActivity_MembersInjector(Provider<SafeMonitorPresenter> mPresenterProvider, Provider<Dialog> mDialogProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDialogProvider = mDialogProvider;
  }

  public static MembersInjector<TranslateActivity> create(Provider<SafeMonitorPresenter> mPresenterProvider, Provider<Dialog> mDialogProvider) {
    return new TranslateActivity_MembersInjector(mPresenterProvider, mDialogProvider);
  }

  @Override
  public void injectMembers(TranslateActivity instance) {
    // Each call asks the providers again, and the presenter is always set before the dialog.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDialog(instance, mDialogProvider.get());
  }

  public static void injectMPresenter(TranslateActivity instance, SafeMonitorPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMDialog(TranslateActivity instance, Dialog mDialog) {
    instance.mDialog = mDialog;
  }
}
