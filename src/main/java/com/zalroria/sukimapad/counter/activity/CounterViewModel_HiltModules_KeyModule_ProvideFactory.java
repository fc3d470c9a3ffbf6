/*
 * Supplies the view model key string from KeyModule.provide as a Dagger factory; create() returns
 * one shared instance, and provide() fails if the key comes back null.
 */
package com.zalroria.sukimapad.counter.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CounterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CounterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CounterViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized on the first create(), which builds the single instance then.
   */
  private static final class InstanceHolder {
    private static final CounterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CounterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
