/*
 * Copies injected values into the package-private @Inject fields of AutomationActivity. create
 * wraps three providers. injectMembers asks each provider for a value at the time of the call, in
 * the order presenter, loading dialog, preferences, and hands it to the matching static setter.
 * The static setters can also be called alone to set a single field. No value is checked, so
 * whatever a provider returns, null included, is assigned as is.
 */
package com.telvotra.mobile.lrspms.ui.automation;

import android.app.Dialog;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutomationActivity_MembersInjector implements MembersInjector<AutomationActivity> {
  private final Provider<AutomationPresenter> mPresenterProvider;

  private final Provider<Dialog> mLoadingDialogProvider;

  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  public AutomationActivity_MembersInjector(Provider<AutomationPresenter> mPresenterProvider,
      Provider<Dialog> mLoadingDialogProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mLoadingDialogProvider = mLoadingDialogProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  public static MembersInjector<AutomationActivity> create(
      Provider<AutomationPresenter> mPresenterProvider,
      Provider<Dialog> mLoadingDialogProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    return new AutomationActivity_MembersInjector(mPresenterProvider, mLoadingDialogProvider, mSharedPreferencesProvider);
  }

  /**
   * The providers are asked for values here rather than in the constructor, so each injection gets
   * whatever they supply at that moment.
   */
  @Override
  public void injectMembers(AutomationActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMLoadingDialog(instance, mLoadingDialogProvider.get());
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
  }

  public static void injectMPresenter(AutomationActivity instance, AutomationPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMLoadingDialog(AutomationActivity instance, Dialog mLoadingDialog) {
    instance.mLoadingDialog = mLoadingDialog;
  }

  public static void injectMSharedPreferences(AutomationActivity instance,
      SharedPreferences mSharedPreferences) {
    instance.mSharedPreferences = mSharedPreferences;
  }
}
