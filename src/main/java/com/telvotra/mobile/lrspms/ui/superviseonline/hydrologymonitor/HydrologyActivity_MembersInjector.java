package com.telvotra.mobile.lrspms.ui.superviseonline.hydrologymonitor;

import android.app.Dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter and dialog fields of a HydrologyActivity. Every injectMembers call takes a
 * fresh value from each provider.
 */
public final class HydrologyActivity_MembersInjector implements MembersInjector<HydrologyActivity> {
  private final Provider<HydrologyPresenter> mPresenterProvider;

  private final Provider<Dialog> mDialogProvider;

  public HydrologyActivity_MembersInjector(Provider<HydrologyPresenter> mPresenterProvider, Provider<Dialog> mDialogProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDialogProvider = mDialogProvider;
  }

  public static MembersInjector<HydrologyActivity> create(Provider<HydrologyPresenter> mPresenterProvider, Provider<Dialog> mDialogProvider) {
    return new HydrologyActivity_MembersInjector(mPresenterProvider, mDialogProvider);
  }

  @Override
  public void injectMembers(HydrologyActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDialog(instance, mDialogProvider.get());
  }

  public static void injectMPresenter(HydrologyActivity instance, HydrologyPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMDialog(HydrologyActivity instance, Dialog mDialog) {
    instance.mDialog = mDialog;
  }
}
