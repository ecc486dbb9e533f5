/*
 * Wraps ApplicationModule.provideRetrofit as a Factory of Retrofit, holding providers for the
 * OkHttp client and SharedPreferences. Each get fetches both and passes them to the module method.
 * Caching, and so the one-time base URL read, comes from the DoubleCheck wrapper the component
 * adds.
 */
package com.telvotra.mobile.lrspms.injector.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApplicationModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApplicationModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ApplicationModule_ProvideRetrofitFactory(
      ApplicationModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public Retrofit get() {
    // The client is fetched before the preferences; both come from providers, so either one may be
    // built here on first use.
    return proxyProvideRetrofit(
        module, okHttpClientProvider.get(), sharedPreferencesProvider.get());
  }

  public static ApplicationModule_ProvideRetrofitFactory create(
      ApplicationModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ApplicationModule_ProvideRetrofitFactory(
        module, okHttpClientProvider, sharedPreferencesProvider);
  }

  /**
   * Static entry point that calls the module directly. A null Retrofit becomes a
   * NullPointerException with the given message.
   */
  public static Retrofit proxyProvideRetrofit(
      ApplicationModule instance,
      OkHttpClient okHttpClient,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(okHttpClient, sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
