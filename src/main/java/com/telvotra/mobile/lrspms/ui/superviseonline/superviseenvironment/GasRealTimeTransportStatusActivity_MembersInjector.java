/*
 * Fills the activity's injected mPresenter and mDialog fields from two providers. The constructor
 * and create only keep the providers. Each injectMembers call takes one value from each provider
 * and assigns it straight to the field, which is why those fields are not private in the activity.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment;

import android.app.Dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class GasRealTimeTransportStatusActivity_MembersInjector
        implements MembersInjector<GasRealTimeTransportStatusActivity> {
  private final Provider<EnvironmentPresenter> mPresenterProvider;

  private final Provider<Dialog> mDialogProvider;

  public GasRealTimeTransportStatusActivity_MembersInjector(
      Provider<EnvironmentPresenter> mPresenterProvider, Provider<Dialog> mDialogProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDialogProvider = mDialogProvider;
  }

  public static MembersInjector<GasRealTimeTransportStatusActivity> create(
      Provider<EnvironmentPresenter> mPresenterProvider, Provider<Dialog> mDialogProvider) {
    return new GasRealTimeTransportStatusActivity_MembersInjector(
        mPresenterProvider, mDialogProvider);
  }

  @Override
  public void injectMembers(GasRealTimeTransportStatusActivity instance) {
    // The presenter is set before the dialog. Each get() may return a new or a shared instance,
    // depending on how the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDialog(instance, mDialogProvider.get());
  }

  public static void injectMPresenter(
      GasRealTimeTransportStatusActivity instance, EnvironmentPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMDialog(
      GasRealTimeTransportStatusActivity instance, Dialog mDialog) {
    instance.mDialog = mDialog;
  }
}
