/*
 * Implements ApplicationComponent with one provider per ApplicationModule method, each wrapped in
 * DoubleCheck so the module method runs at most once and later calls return the cached instance.
 * The Builder requires an ApplicationModule, and initialize then creates the providers in
 * dependency order. Each getter just calls get on its provider, so nothing is built until it is
 * first requested. Asking for ApiService pulls in Retrofit, which pulls in the OkHttp client and
 * SharedPreferences, and the client in turn pulls in the context.
 */
package com.telvotra.mobile.lrspms.injector.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.telvotra.mobile.lrspms.MyApplication;
import com.telvotra.mobile.lrspms.injector.module.ApplicationModule;
import com.telvotra.mobile.lrspms.injector.module.ApplicationModule_ProvideApiServiceFactory;
import com.telvotra.mobile.lrspms.injector.module.ApplicationModule_ProvideApplicationFactory;
import com.telvotra.mobile.lrspms.injector.module.ApplicationModule_ProvideClearableCookieJarFactory;
import com.telvotra.mobile.lrspms.injector.module.ApplicationModule_ProvideContextFactory;
import com.telvotra.mobile.lrspms.injector.module.ApplicationModule_ProvideOkHttpClientFactory;
import com.telvotra.mobile.lrspms.injector.module.ApplicationModule_ProvideRetrofitFactory;
import com.telvotra.mobile.lrspms.injector.module.ApplicationModule_ProvideSharedPreferencesFactory;
import com.telvotra.mobile.lrspms.model.api.ApiService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Context> provideContextProvider;

  private Provider<MyApplication> provideApplicationProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<ClearableCookieJar> provideClearableCookieJarProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<ApiService> provideApiServiceProvider;

  /**
   * Private, so the only way to get an instance is Builder.build, which has already checked that
   * the module is set.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideContextProvider =
        DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(builder.applicationModule));

    this.provideApplicationProvider =
        DoubleCheck.provider(ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule));

    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSharedPreferencesFactory.create(builder.applicationModule));

    this.provideClearableCookieJarProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideClearableCookieJarFactory.create(
                builder.applicationModule, provideContextProvider));

    // The OkHttp provider is assigned inside the argument list, so Retrofit and getOkHttpClient
    // share one cached client instance.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideRetrofitFactory.create(
                builder.applicationModule,
                this.provideOkHttpClientProvider =
                    DoubleCheck.provider(
                        ApplicationModule_ProvideOkHttpClientFactory.create(
                            builder.applicationModule, provideContextProvider)),
                provideSharedPreferencesProvider));

    // ApiService is built from the cached Retrofit, so the base URL read when Retrofit is first
    // requested stays in effect for this component's lifetime.
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApiServiceFactory.create(
                builder.applicationModule, provideRetrofitProvider));
  }

  @Override
  public Context getContext() {
    return provideContextProvider.get();
  }

  @Override
  public MyApplication getApplication() {
    return provideApplicationProvider.get();
  }

  @Override
  public SharedPreferences getSharedPreferences() {
    return provideSharedPreferencesProvider.get();
  }

  @Override
  public ClearableCookieJar getClearableCookieJar() {
    return provideClearableCookieJarProvider.get();
  }

  @Override
  public Retrofit getRetrofit() {
    return provideRetrofitProvider.get();
  }

  @Override
  public OkHttpClient getOkHttpClient() {
    return provideOkHttpClientProvider.get();
  }

  @Override
  public ApiService getApiService() {
    return provideApiServiceProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public ApplicationComponent build() {
      // Fails with IllegalStateException when applicationModule was never set, because every
      // factory above needs the module.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // checkNotNull throws NullPointerException, so a null module is rejected here rather than at
      // build.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
