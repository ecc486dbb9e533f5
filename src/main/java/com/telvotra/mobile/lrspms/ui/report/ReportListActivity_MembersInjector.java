/*
 * Fills ReportListActivity's three injected fields from Dagger providers. Each injectMembers call
 * takes one object from each provider, in the order presenter, loading dialog, shared preferences,
 * and writes each with a static helper; the helpers can also set a single field alone. The fields
 * are package-private, which lets this class in the same package assign them directly.
 */
package com.telvotra.mobile.lrspms.ui.report;

import android.app.Dialog;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportListActivity_MembersInjector implements MembersInjector<ReportListActivity> {
  private final Provider<ReportListPresenter> mPresenterProvider;

  private final Provider<Dialog> mLoadingDialogProvider;

  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  public ReportListActivity_MembersInjector(Provider<ReportListPresenter> mPresenterProvider, Provider<Dialog> mLoadingDialogProvider, Provider<SharedPreferences> mSharedPreferencesProvider) {  
    this.mPresenterProvider = mPresenterProvider;
    this.mLoadingDialogProvider = mLoadingDialogProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  /**
   * Static factory that gives the same result as the constructor.
   */
  public static MembersInjector<ReportListActivity> create(Provider<ReportListPresenter> mPresenterProvider, Provider<Dialog> mLoadingDialogProvider, Provider<SharedPreferences> mSharedPreferencesProvider) {  
      return new ReportListActivity_MembersInjector(mPresenterProvider, mLoadingDialogProvider, mSharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ReportListActivity instance) {  
    // Calls get() on each provider every time; whether that returns a new or a shared object
    // depends on the provider's binding.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMLoadingDialog(instance, mLoadingDialogProvider.get());
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
  }

  public static void injectMPresenter(ReportListActivity instance, ReportListPresenter mPresenter) {  
    instance.mPresenter = mPresenter;
  }

  public static void injectMLoadingDialog(ReportListActivity instance, Dialog mLoadingDialog) {  
    instance.mLoadingDialog = mLoadingDialog;
  }

  public static void injectMSharedPreferences(ReportListActivity instance, SharedPreferences mSharedPreferences) {  
    instance.mSharedPreferences = mSharedPreferences;
  }
}
