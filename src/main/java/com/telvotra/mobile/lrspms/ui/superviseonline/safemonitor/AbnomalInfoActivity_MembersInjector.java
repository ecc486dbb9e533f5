/*
 * Sets the two @Inject fields of AbnomalInfoActivity from providers. The constructor or create
 * captures one provider per field, and each injectMembers call asks both providers for a value and
 * writes it through the static helpers, presenter first and dialog second. The helpers assign the
 * fields directly, so those fields cannot be private.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor;

import android.app.Dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbnomalInfoActivity_MembersInjector implements MembersInjector<AbnomalInfoActivity> {
    private final Provider<SafeMonitorPresenter> mPresenterProvider;
  private final Provider<Dialog> mDialogProvider;

  public AbnomalInfoActivity_MembersInjector(Provider<SafeMonitorPresenter> mPresenterProvider, Provider<Dialog> mDialogProvider) {  
    this.mPresenterProvider = mPresenterProvider;
    this.mDialogProvider = mDialogProvider;
  }

  public static MembersInjector<AbnomalInfoActivity> create(Provider<SafeMonitorPresenter> mPresenterProvider, Provider<Dialog> mDialogProvider) {  
      return new AbnomalInfoActivity_MembersInjector(mPresenterProvider, mDialogProvider);
  }

  @Override
  public void injectMembers(AbnomalInfoActivity instance) {  
    // get() runs on every injection, so whether the same presenter and dialog are reused depends
    // on how each provider was set up.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDialog(instance, mDialogProvider.get());
  }

  public static void injectMPresenter(AbnomalInfoActivity instance, SafeMonitorPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMDialog(AbnomalInfoActivity instance, Dialog mDialog) {
    instance.mDialog = mDialog;
  }
}
