/*
 * Dagger members injector for GasRealTimeExceptionActivity. injectMembers takes one
 * EnvironmentPresenter and one Dialog from its providers and writes them into the activity's
 * fields. The static inject methods each set a single field directly, which works because those
 * fields are package-visible within the same package.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment;

import android.app.Dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GasRealTimeExceptionActivity_MembersInjector implements MembersInjector<GasRealTimeExceptionActivity> {
  private final Provider<EnvironmentPresenter> mPresenterProvider;

  private final Provider<Dialog> mDialogProvider;

  public GasRealTimeExceptionActivity_MembersInjector(
      Provider<EnvironmentPresenter> mPresenterProvider, Provider<Dialog> mDialogProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDialogProvider = mDialogProvider;
  }

  public static MembersInjector<GasRealTimeExceptionActivity> create(
      Provider<EnvironmentPresenter> mPresenterProvider, Provider<Dialog> mDialogProvider) {
    return new GasRealTimeExceptionActivity_MembersInjector(mPresenterProvider, mDialogProvider);
  }

  @Override
  public void injectMembers(GasRealTimeExceptionActivity instance) {
    // The presenter is set before the dialog, and each call asks its provider anew, so whether
    // instances are shared depends on how the providers are set up.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDialog(instance, mDialogProvider.get());
  }

  public static void injectMPresenter(GasRealTimeExceptionActivity instance,
      EnvironmentPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMDialog(GasRealTimeExceptionActivity instance, Dialog mDialog) {
    instance.mDialog = mDialog;
  }
}
