/*
 * Fills the presenter and dialog fields of a GasHistoryAccumulativeActivity from two providers.
 * injectMembers asks each provider for a value and passes it to a static setter. The setters can
 * also be called on their own to assign one field.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment;

import android.app.Dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GasHistoryAccumulativeActivity_MembersInjector
    implements MembersInjector<GasHistoryAccumulativeActivity> {
  private final Provider<EnvironmentPresenter> mPresenterProvider;

  private final Provider<Dialog> mDialogProvider;

  public GasHistoryAccumulativeActivity_MembersInjector(
      Provider<EnvironmentPresenter> mPresenterProvider, Provider<Dialog> mDialogProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDialogProvider = mDialogProvider;
  }

  public static MembersInjector<GasHistoryAccumulativeActivity> create(
      Provider<EnvironmentPresenter> mPresenterProvider, Provider<Dialog> mDialogProvider) {
    return new GasHistoryAccumulativeActivity_MembersInjector(mPresenterProvider, mDialogProvider);
  }

  @Override
  public void injectMembers(GasHistoryAccumulativeActivity instance) {
    // The presenter is set before the dialog. Both are written straight into the fields, which the
    // activity declares without private so this package can reach them.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDialog(instance, mDialogProvider.get());
  }

  public static void injectMPresenter(
      GasHistoryAccumulativeActivity instance, EnvironmentPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMDialog(GasHistoryAccumulativeActivity instance, Dialog mDialog) {
    instance.mDialog = mDialog;
  }
}
