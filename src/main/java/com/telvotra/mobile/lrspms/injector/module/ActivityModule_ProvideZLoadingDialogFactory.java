/*
 * Wraps ActivityModule.provideZLoadingDialog as a Factory of Dialog. Each get calls the module
 * method again, with no caching.
 */
package com.telvotra.mobile.lrspms.injector.module;

import android.app.Dialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideZLoadingDialogFactory implements Factory<Dialog> {
  private final ActivityModule module;

  public ActivityModule_ProvideZLoadingDialogFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Dialog get() {
    return proxyProvideZLoadingDialog(module);
  }

  public static ActivityModule_ProvideZLoadingDialogFactory create(ActivityModule module) {
    return new ActivityModule_ProvideZLoadingDialogFactory(module);
  }

  /**
   * Rejects a null result with a NullPointerException carrying the given message, instead of
   * handing null to the injected field.
   */
  public static Dialog proxyProvideZLoadingDialog(ActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.provideZLoadingDialog(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
