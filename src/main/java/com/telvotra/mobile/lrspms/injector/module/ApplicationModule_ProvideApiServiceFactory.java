/*
 * Supplies the ApiService by passing a Retrofit instance to the module's provideApiService. The
 * Retrofit is fetched from its provider inside get(), and a null result is rejected with a
 * NullPointerException.
 */
package com.telvotra.mobile.lrspms.injector.module;

import com.telvotra.mobile.lrspms.model.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Holds the Retrofit provider, not an instance, so Retrofit is not built until the ApiService is
 * first requested.
 */
public final class ApplicationModule_ProvideApiServiceFactory implements Factory<ApiService> {
  /**
   * The module instance whose provideApiService method builds the service.
   */
  private final ApplicationModule module;

  /**
   * A provider is kept rather than a Retrofit instance; it is called only inside get().
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApplicationModule_ProvideApiServiceFactory(
      ApplicationModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // Each call asks the provider for Retrofit and calls the module again. Whether the same
    // service comes back depends on how the component wraps this factory.
    return proxyProvideApiService(module, retrofitProvider.get());
  }

  /**
   * Static creation helper; it only stores its two arguments.
   */
  public static ApplicationModule_ProvideApiServiceFactory create(
      ApplicationModule module, Provider<Retrofit> retrofitProvider) {
    return new ApplicationModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  /**
   * Lets a caller that already holds a Retrofit get the service without going through a provider.
   * A null from the module throws NullPointerException with the message below.
   */
  public static ApiService proxyProvideApiService(ApplicationModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideApiService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
