/*
 * Assigns VideoMenuActivity's three injected fields from Dagger providers. Each injectMembers call
 * takes one value from each provider, in the order presenter, loading dialog, preferences. The
 * static inject methods let a caller set a single field directly.
 */
package com.telvotra.mobile.lrspms.ui.industrialvideo;

import android.app.Dialog;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class VideoMenuActivity_MembersInjector
        implements MembersInjector<VideoMenuActivity> {
    private final Provider<VideoPresenter> mPresenterProvider;
    private final Provider<Dialog> mLoadingDialogProvider;
    private final Provider<SharedPreferences> mSharedPreferencesProvider;

    public VideoMenuActivity_MembersInjector(Provider<VideoPresenter> mPresenterProvider,
                                              Provider<Dialog> mLoadingDialogProvider,
                                              Provider<SharedPreferences> mSharedPreferencesProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mLoadingDialogProvider = mLoadingDialogProvider;
        this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    }

    public static MembersInjector<VideoMenuActivity> create(
            Provider<VideoPresenter> mPresenterProvider,
            Provider<Dialog> mLoadingDialogProvider,
            Provider<SharedPreferences> mSharedPreferencesProvider) {
        return new VideoMenuActivity_MembersInjector(
                mPresenterProvider,
                mLoadingDialogProvider,
                mSharedPreferencesProvider);
    }

    @Override
    public void injectMembers(VideoMenuActivity instance) {
        // Each call asks each provider again. Whether that yields a new instance or a shared one
        // depends on how the provider is scoped, not on this class.
        injectMPresenter(instance, mPresenterProvider.get());
        injectMLoadingDialog(instance, mLoadingDialogProvider.get());
        injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
    }

    public static void injectMPresenter(
            VideoMenuActivity instance, VideoPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectMLoadingDialog(
            VideoMenuActivity instance, Dialog mLoadingDialog) {
        instance.mLoadingDialog = mLoadingDialog;
    }

    public static void injectMSharedPreferences(
            VideoMenuActivity instance, SharedPreferences mSharedPreferences) {
        instance.mSharedPreferences = mSharedPreferences;
    }
}
