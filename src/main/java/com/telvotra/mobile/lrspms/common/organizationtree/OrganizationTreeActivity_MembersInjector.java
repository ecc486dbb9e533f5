/*
 * Fills the three @Inject fields of OrganizationTreeActivity from Dagger providers. injectMembers
 * asks each provider for one instance and assigns the presenter, the dialog and the shared
 * preferences in that order. Each static inject method sets a single field by direct assignment,
 * which needs those fields to be visible within the package rather than private.
 */
package com.telvotra.mobile.lrspms.common.organizationtree;

import android.app.Dialog;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrganizationTreeActivity_MembersInjector
    implements MembersInjector<OrganizationTreeActivity> {
  private final Provider<OrganizationTreePresenter> mPresenterProvider;

  private final Provider<Dialog> mDialogProvider;

  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  public OrganizationTreeActivity_MembersInjector(
      Provider<OrganizationTreePresenter> mPresenterProvider,
      Provider<Dialog> mDialogProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDialogProvider = mDialogProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  /**
   * Factory method that only wraps the constructor; the providers are kept as given.
   */
  public static MembersInjector<OrganizationTreeActivity> create(
      Provider<OrganizationTreePresenter> mPresenterProvider,
      Provider<Dialog> mDialogProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    return new OrganizationTreeActivity_MembersInjector(
        mPresenterProvider, mDialogProvider, mSharedPreferencesProvider);
  }

  @Override
  public void injectMembers(OrganizationTreeActivity instance) {
    // Each call asks the providers again, so whether an activity gets a new or a shared instance
    // depends on how each provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDialog(instance, mDialogProvider.get());
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
  }

  public static void injectMPresenter(
      OrganizationTreeActivity instance, OrganizationTreePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMDialog(
      OrganizationTreeActivity instance, Dialog mDialog) {
    instance.mDialog = mDialog;
  }

  public static void injectMSharedPreferences(
      OrganizationTreeActivity instance, SharedPreferences mSharedPreferences) {
    instance.mSharedPreferences = mSharedPreferences;
  }
}
