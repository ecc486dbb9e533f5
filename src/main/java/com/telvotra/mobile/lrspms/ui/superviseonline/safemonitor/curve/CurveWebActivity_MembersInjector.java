package com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.curve;

import android.app.Dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter and dialog fields of a CurveWebActivity. Every injectMembers call takes a
 * fresh value from each provider.
 */
public final class CurveWebActivity_MembersInjector implements MembersInjector<CurveWebActivity> {
  private final Provider<CurvePresenter> mPresenterProvider;

  private final Provider<Dialog> mDialogProvider;

  public CurveWebActivity_MembersInjector(Provider<CurvePresenter> mPresenterProvider, Provider<Dialog> mDialogProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDialogProvider = mDialogProvider;
  }

  public static MembersInjector<CurveWebActivity> create(Provider<CurvePresenter> mPresenterProvider, Provider<Dialog> mDialogProvider) {
    return new CurveWebActivity_MembersInjector(mPresenterProvider, mDialogProvider);
  }

  @Override
  public void injectMembers(CurveWebActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDialog(instance, mDialogProvider.get());
  }

  public static void injectMPresenter(CurveWebActivity instance, CurvePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMDialog(CurveWebActivity instance, Dialog mDialog) {
    instance.mDialog = mDialog;
  }
}
