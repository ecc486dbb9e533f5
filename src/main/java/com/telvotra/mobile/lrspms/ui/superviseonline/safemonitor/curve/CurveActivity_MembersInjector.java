/*
 * Sets CurveActivity's two @Inject fields, mPresenter and mDialog, from Dagger providers. Each
 * injectMembers call asks both providers for a value, so whether the activity gets a fresh
 * presenter or dialog depends on how those providers are scoped. The fields are package-private,
 * which lets these static setters in the same package assign them directly.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.curve;

import android.app.Dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurveActivity_MembersInjector implements MembersInjector<CurveActivity> {
  private final Provider<CurvePresenter> mPresenterProvider;

  private final Provider<Dialog> mDialogProvider;

  public CurveActivity_MembersInjector(
      Provider<CurvePresenter> mPresenterProvider, Provider<Dialog> mDialogProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDialogProvider = mDialogProvider;
  }

  public static MembersInjector<CurveActivity> create(
      Provider<CurvePresenter> mPresenterProvider, Provider<Dialog> mDialogProvider) {
    return new CurveActivity_MembersInjector(mPresenterProvider, mDialogProvider);
  }

  @Override
  public void injectMembers(CurveActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDialog(instance, mDialogProvider.get());
  }

  public static void injectMPresenter(
      CurveActivity instance, CurvePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMDialog(
      CurveActivity instance, Dialog mDialog) {
    instance.mDialog = mDialog;
  }
}
