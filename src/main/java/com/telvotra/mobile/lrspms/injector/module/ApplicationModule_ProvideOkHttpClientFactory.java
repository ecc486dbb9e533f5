/*
 * Wraps ApplicationModule.provideOkHttpClient as a Factory of OkHttpClient. The context provider
 * is held and read on each get. Without the component's DoubleCheck wrapper, each get would build
 * a new client with its own cache and interceptors.
 */
package com.telvotra.mobile.lrspms.injector.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideOkHttpClientFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // Asking for the client triggers the context provider first; the context is then passed to the
    // module method.
    return proxyProvideOkHttpClient(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideOkHttpClientFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideOkHttpClientFactory(module, contextProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient(ApplicationModule instance, Context context) {
    // A null client from the module becomes a NullPointerException with the given message.
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
