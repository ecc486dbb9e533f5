/*
 * Fills MainActivity's three @Inject fields from one Provider each. injectMembers calls get() on
 * every Provider each time and assigns preferences, then the API service, then the dialog. The
 * static inject methods let a caller set a single field on its own. Direct assignment works
 * because those fields in MainActivity are package-visible rather than private.
 */
package com.telvotra.mobile.lrspms.ui.main;

import android.app.Dialog;
import android.content.SharedPreferences;

import com.telvotra.mobile.lrspms.model.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<SharedPreferences> mSharedPreferencesProvider;
  private final Provider<ApiService> mApiServiceProvider;
  private final Provider<Dialog> mDialogProvider;

  public MainActivity_MembersInjector(Provider<SharedPreferences> mSharedPreferencesProvider, Provider<ApiService> mApiServiceProvider, Provider<Dialog> mDialogProvider) {
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.mApiServiceProvider = mApiServiceProvider;
    this.mDialogProvider = mDialogProvider;
  }

  /**
   * Gives the same result as the constructor; the providers are only stored here and are not
   * called until injectMembers runs.
   */
  public static MembersInjector<MainActivity> create(
      Provider<SharedPreferences> mSharedPreferencesProvider, Provider<ApiService> mApiServiceProvider, Provider<Dialog> mDialogProvider) {
    return new MainActivity_MembersInjector(mSharedPreferencesProvider, mApiServiceProvider, mDialogProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
    injectMApiService(instance, mApiServiceProvider.get());
    injectMDialog(instance, mDialogProvider.get());
  }

  public static void injectMSharedPreferences(MainActivity instance, SharedPreferences mSharedPreferences) {
    instance.mSharedPreferences = mSharedPreferences;
  }

  public static void injectMApiService(MainActivity instance, ApiService mApiService) {
    instance.mApiService = mApiService;
  }

  public static void injectMDialog(MainActivity instance, Dialog mDialog) {
    instance.mDialog = mDialog;
  }
}
