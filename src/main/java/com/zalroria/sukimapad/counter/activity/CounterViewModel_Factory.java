/*
 * Supplies CounterViewModel instances to Dagger: each get() takes a MainModel from the provider
 * and passes it to the constructor through newInstance, so every call builds a new view model.
 */
package com.zalroria.sukimapad.counter.activity;

import com.zalroria.sukimapad.model.MainModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CounterViewModel_Factory implements Factory<CounterViewModel> {
  /**
   * Read on every get(), so whatever the provider returns at that moment is injected.
   */
  private final Provider<MainModel> mainModelProvider;

  public CounterViewModel_Factory(Provider<MainModel> mainModelProvider) {
    this.mainModelProvider = mainModelProvider;
  }

  @Override
  public CounterViewModel get() {
    return newInstance(mainModelProvider.get());
  }

  public static CounterViewModel_Factory create(Provider<MainModel> mainModelProvider) {
    return new CounterViewModel_Factory(mainModelProvider);
  }

  public static CounterViewModel newInstance(MainModel mainModel) {
    return new CounterViewModel(mainModel);
  }
}
