/*
 * Wraps ApplicationModule.provideApplication as a Factory of MyApplication. Each get calls the
 * module method, so caching comes only from the DoubleCheck wrapper the component adds.
 */
package com.telvotra.mobile.lrspms.injector.module;

import com.telvotra.mobile.lrspms.MyApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApplicationFactory
    implements Factory<MyApplication> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public MyApplication get() {
    return proxyProvideApplication(module);
  }

  public static ApplicationModule_ProvideApplicationFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationFactory(module);
  }

  /**
   * Throws NullPointerException with the given message when the module returns null.
   */
  public static MyApplication proxyProvideApplication(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
