/*
 * Wraps ApplicationModule.provideClearableCookieJar as a Factory of ClearableCookieJar. The module
 * and a context provider are held, and the context is fetched on each get and passed to the module
 * method. Any caching comes from the DoubleCheck wrapper the component adds.
 */
package com.telvotra.mobile.lrspms.injector.module;

import android.content.Context;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideClearableCookieJarFactory
    implements Factory<ClearableCookieJar> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideClearableCookieJarFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClearableCookieJar get() {
    // Resolves the context first, so asking for the jar also creates the context singleton if it
    // does not exist yet.
    return proxyProvideClearableCookieJar(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideClearableCookieJarFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideClearableCookieJarFactory(module, contextProvider);
  }

  public static ClearableCookieJar proxyProvideClearableCookieJar(
      ApplicationModule instance, Context context) {
    // A null jar from the module becomes a NullPointerException with the given message.
    return Preconditions.checkNotNull(
        instance.provideClearableCookieJar(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
