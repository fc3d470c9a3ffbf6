/*
 * Supplies MainViewModel instances for Dagger: get pulls a MainModel from the held provider on
 * each call and passes it to the constructor, so every call makes a new view model, while create
 * and newInstance are static entry points for building the factory or the view model directly.
 */
package com.zalroria.sukimapad.ui.main;

import com.zalroria.sukimapad.model.MainModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<MainModel> mainModelProvider;

  public MainViewModel_Factory(Provider<MainModel> mainModelProvider) {
    this.mainModelProvider = mainModelProvider;
  }

  @Override
  public MainViewModel get() {
    return newInstance(mainModelProvider.get());
  }

  public static MainViewModel_Factory create(Provider<MainModel> mainModelProvider) {
    return new MainViewModel_Factory(mainModelProvider);
  }

  public static MainViewModel newInstance(MainModel mainModel) {
    return new MainViewModel(mainModel);
  }
}
