/*
 * Fills a LoginActivity's injected fields. The three providers are kept from construction, and
 * injectMembers pulls one value from each and stores it through the matching static helper, in the
 * order ApiService, loading dialog, preferences. The static helpers write the activity's
 * package-visible fields directly and can also be called alone to set a single field.
 */
package com.telvotra.mobile.lrspms.ui.login;

import android.app.Dialog;
import android.content.SharedPreferences;

import com.telvotra.mobile.lrspms.model.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the ApiService, loading dialog and preferences fields of a LoginActivity. Every
 * injectMembers call takes a fresh value from each provider.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<ApiService> mApiServiceProvider;

  private final Provider<Dialog> mLoadingDialogProvider;

  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  /**
   * Providers are stored as given and not called until injectMembers runs, so building the
   * injector creates no dependency yet.
   */
  public LoginActivity_MembersInjector(Provider<ApiService> mApiServiceProvider, Provider<Dialog> mLoadingDialogProvider, Provider<SharedPreferences> mSharedPreferencesProvider) {
    this.mApiServiceProvider = mApiServiceProvider;
    this.mLoadingDialogProvider = mLoadingDialogProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<ApiService> mApiServiceProvider, Provider<Dialog> mLoadingDialogProvider, Provider<SharedPreferences> mSharedPreferencesProvider) {
    return new LoginActivity_MembersInjector(mApiServiceProvider, mLoadingDialogProvider, mSharedPreferencesProvider);
  }

  /**
   * Nothing is checked for null; whatever a provider returns is stored as it is.
   */
  @Override
  public void injectMembers(LoginActivity instance) {
    injectMApiService(instance, mApiServiceProvider.get());
    injectMLoadingDialog(instance, mLoadingDialogProvider.get());
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
  }

  public static void injectMApiService(LoginActivity instance, ApiService mApiService) {
    instance.mApiService = mApiService;
  }

  public static void injectMLoadingDialog(LoginActivity instance, Dialog mLoadingDialog) {
    instance.mLoadingDialog = mLoadingDialog;
  }

  public static void injectMSharedPreferences(LoginActivity instance, SharedPreferences mSharedPreferences) {
    instance.mSharedPreferences = mSharedPreferences;
  }
}
