/*
 * Fills the presenter and dialog fields of an EnvironmentActivity from two providers.
 * injectMembers asks each provider for a value and hands it to a static setter. Other callers can
 * use those setters directly to assign one field without the providers.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment;

import android.app.Dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnvironmentActivity_MembersInjector
    implements MembersInjector<EnvironmentActivity> {
  private final Provider<EnvironmentPresenter> mPresenterProvider;

  private final Provider<Dialog> mDialogProvider;

  public EnvironmentActivity_MembersInjector(
      Provider<EnvironmentPresenter> mPresenterProvider, Provider<Dialog> mDialogProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDialogProvider = mDialogProvider;
  }

  public static MembersInjector<EnvironmentActivity> create(
      Provider<EnvironmentPresenter> mPresenterProvider, Provider<Dialog> mDialogProvider) {
    return new EnvironmentActivity_MembersInjector(mPresenterProvider, mDialogProvider);
  }

  @Override
  public void injectMembers(EnvironmentActivity instance) {
    // The presenter provider is asked first, then the dialog provider. Both fields are written
    // directly, so the activity must keep them visible to this package.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDialog(instance, mDialogProvider.get());
  }

  public static void injectMPresenter(EnvironmentActivity instance, EnvironmentPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMDialog(EnvironmentActivity instance, Dialog mDialog) {
    instance.mDialog = mDialog;
  }
}
