/*
 * Supplies a SafeMonitorActivity with its presenter and dialog through Dagger. injectMembers pulls
 * one instance from each provider and assigns them directly to the activity's fields, so those
 * fields must be reachable from this package. The static inject methods allow each field to be set
 * without going through a provider.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor;

import android.app.Dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SafeMonitorActivity_MembersInjector implements MembersInjector<SafeMonitorActivity> {
  private final Provider<SafeMonitorPresenter> mPresenterProvider;

  private final Provider<Dialog> mDialogProvider;

  public SafeMonitorActivity_MembersInjector(Provider<SafeMonitorPresenter> mPresenterProvider, Provider<Dialog> mDialogProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDialogProvider = mDialogProvider;
  }

  public static MembersInjector<SafeMonitorActivity> create(Provider<SafeMonitorPresenter> mPresenterProvider, Provider<Dialog> mDialogProvider) {
    return new SafeMonitorActivity_MembersInjector(mPresenterProvider, mDialogProvider);
  }

  @Override
  public void injectMembers(SafeMonitorActivity instance) {
    // The presenter is assigned before the dialog, and each call asks the providers again rather
    // than reusing an earlier instance.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDialog(instance, mDialogProvider.get());
  }

  public static void injectMPresenter(SafeMonitorActivity instance, SafeMonitorPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMDialog(SafeMonitorActivity instance, Dialog mDialog) {
    instance.mDialog = mDialog;
  }
}
