package com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor;

import android.app.Dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter and dialog fields of a GasFocusActivity. Every injectMembers call takes a
 * fresh value from each provider.
 */
public final class GasFocusActivity_MembersInjector implements MembersInjector<GasFocusActivity> {
  private final Provider<SafeMonitorPresenter> mPresenterProvider;

  private final Provider<Dialog> mDialogProvider;

  public GasFocusActivity_MembersInjector(Provider<SafeMonitorPresenter> mPresenterProvider, Provider<Dialog> mDialogProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDialogProvider = mDialogProvider;
  }

  public static MembersInjector<GasFocusActivity> create(Provider<SafeMonitorPresenter> mPresenterProvider, Provider<Dialog> mDialogProvider) {
    return new GasFocusActivity_MembersInjector(mPresenterProvider, mDialogProvider);
  }

  @Override
  public void injectMembers(GasFocusActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDialog(instance, mDialogProvider.get());
  }

  public static void injectMPresenter(GasFocusActivity instance, SafeMonitorPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMDialog(GasFocusActivity instance, Dialog mDialog) {
    instance.mDialog = mDialog;
  }
}
