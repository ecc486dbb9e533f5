/*
 * Fills GasRealTimeCurveActivity's injected mPresenter and mDialog from two providers. The
 * constructor and create only keep the providers. Each injectMembers call takes one value from
 * each provider and assigns it straight to the package-visible field.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.curve;

import android.app.Dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class GasRealTimeCurveActivity_MembersInjector
        implements MembersInjector<GasRealTimeCurveActivity> {
  private final Provider<GasRealTimeCurvePresenter> mPresenterProvider;

  private final Provider<Dialog> mDialogProvider;

  public GasRealTimeCurveActivity_MembersInjector(
      Provider<GasRealTimeCurvePresenter> mPresenterProvider, Provider<Dialog> mDialogProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDialogProvider = mDialogProvider;
  }

  public static MembersInjector<GasRealTimeCurveActivity> create(
      Provider<GasRealTimeCurvePresenter> mPresenterProvider, Provider<Dialog> mDialogProvider) {
    return new GasRealTimeCurveActivity_MembersInjector(mPresenterProvider, mDialogProvider);
  }

  @Override
  public void injectMembers(GasRealTimeCurveActivity instance) {
    // The presenter is set before the dialog. Each get() may return a new or a shared instance,
    // depending on how the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDialog(instance, mDialogProvider.get());
  }

  public static void injectMPresenter(
      GasRealTimeCurveActivity instance, GasRealTimeCurvePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMDialog(GasRealTimeCurveActivity instance, Dialog mDialog) {
    instance.mDialog = mDialog;
  }
}
