/*
 * Supplies, as a Dagger factory, the String from
 * StoreSetViewModel_HiltModules.KeyModule.provide(), failing if it is null. Both get() and the
 * static provide() return that value, and create() hands out one shared stateless instance.
 */
package com.zalroria.sukimapad.ui.store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StoreSetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StoreSetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(StoreSetViewModel_HiltModules.KeyModule.provide());
  }

  // Holder idiom: the JVM builds INSTANCE on the first create() call, with no explicit locking.
  private static final class InstanceHolder {
    private static final StoreSetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StoreSetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
