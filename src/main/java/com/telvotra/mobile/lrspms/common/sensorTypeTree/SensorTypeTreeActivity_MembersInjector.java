/*
 * Puts the presenter and progress dialog into the activity's package-visible fields for Dagger.
 * injectMembers asks each provider for a value at the moment of injection and assigns them through
 * the two static helpers, presenter first, then dialog. The helpers can also be called alone with
 * ready objects.
 */
package com.telvotra.mobile.lrspms.common.sensorTypeTree;

import android.app.Dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SensorTypeTreeActivity_MembersInjector implements MembersInjector<SensorTypeTreeActivity> {
  private final Provider<SensorTypeTreePresenter> mPresenterProvider;
  private final Provider<Dialog> mDialogProvider;

  public SensorTypeTreeActivity_MembersInjector(Provider<SensorTypeTreePresenter> mPresenterProvider, Provider<Dialog> mDialogProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDialogProvider = mDialogProvider;
  }

  public static MembersInjector<SensorTypeTreeActivity> create(Provider<SensorTypeTreePresenter> mPresenterProvider, Provider<Dialog> mDialogProvider) {
    return new SensorTypeTreeActivity_MembersInjector(mPresenterProvider, mDialogProvider);
  }

  @Override
  public void injectMembers(SensorTypeTreeActivity instance) {
    // Each injection calls get again, so whether instances are shared depends on the providers'
    // scoping.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDialog(instance, mDialogProvider.get());
  }

  public static void injectMPresenter(SensorTypeTreeActivity instance, SensorTypeTreePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMDialog(SensorTypeTreeActivity instance, Dialog mDialog) {
    instance.mDialog = mDialog;
  }
}
