/*
 * Fills the activity's mPresenter and mDialog fields from their providers. injectMembers takes one
 * value from each provider, presenter first, and the static setters let a caller assign either
 * field directly. The activity triggers this through the component built in its initInject.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.curve;

import android.app.Dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GasRealTimeCurveWebActivity_MembersInjector
    implements MembersInjector<GasRealTimeCurveWebActivity> {
  private final Provider<GasRealTimeCurvePresenter> mPresenterProvider;

  private final Provider<Dialog> mDialogProvider;

  public GasRealTimeCurveWebActivity_MembersInjector(
      Provider<GasRealTimeCurvePresenter> mPresenterProvider, Provider<Dialog> mDialogProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDialogProvider = mDialogProvider;
  }

  public static MembersInjector<GasRealTimeCurveWebActivity> create(
      Provider<GasRealTimeCurvePresenter> mPresenterProvider, Provider<Dialog> mDialogProvider) {
    return new GasRealTimeCurveWebActivity_MembersInjector(mPresenterProvider, mDialogProvider);
  }

  @Override
  public void injectMembers(GasRealTimeCurveWebActivity instance) {
    // Fields are assigned directly with no null checks, so whatever the providers return ends up
    // in the activity.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDialog(instance, mDialogProvider.get());
  }

  public static void injectMPresenter(
      GasRealTimeCurveWebActivity instance, GasRealTimeCurvePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMDialog(GasRealTimeCurveWebActivity instance, Dialog mDialog) {
    instance.mDialog = mDialog;
  }
}
