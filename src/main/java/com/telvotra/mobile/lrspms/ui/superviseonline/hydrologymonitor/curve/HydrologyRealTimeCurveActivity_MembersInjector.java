/*
 * Writes the activity's presenter and dialog fields. create stores two providers. Each
 * injectMembers call asks both providers for an instance and assigns it straight to the activity's
 * package-visible fields, which is why those fields cannot be private. The static inject methods
 * let a caller set one field from a value it already holds, without an injector instance.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.hydrologymonitor.curve;

import android.app.Dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HydrologyRealTimeCurveActivity_MembersInjector implements MembersInjector<HydrologyRealTimeCurveActivity> {
  private final Provider<HydrologyRealTimeCurvePresenter> mPresenterProvider;

  private final Provider<Dialog> mDialogProvider;

  public HydrologyRealTimeCurveActivity_MembersInjector(
      Provider<HydrologyRealTimeCurvePresenter> mPresenterProvider,
      Provider<Dialog> mDialogProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDialogProvider = mDialogProvider;
  }

  public static MembersInjector<HydrologyRealTimeCurveActivity> create(
      Provider<HydrologyRealTimeCurvePresenter> mPresenterProvider,
      Provider<Dialog> mDialogProvider) {
    return new HydrologyRealTimeCurveActivity_MembersInjector(mPresenterProvider, mDialogProvider);
  }

  @Override
  public void injectMembers(HydrologyRealTimeCurveActivity instance) {
    // The presenter is set before the dialog. Whether a provider returns a new or a shared
    // instance depends on its binding.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDialog(instance, mDialogProvider.get());
  }

  public static void injectMPresenter(HydrologyRealTimeCurveActivity instance,
      HydrologyRealTimeCurvePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMDialog(HydrologyRealTimeCurveActivity instance, Dialog mDialog) {
    instance.mDialog = mDialog;
  }
}
