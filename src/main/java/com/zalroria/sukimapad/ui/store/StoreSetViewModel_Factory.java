/*
 * Dagger factory that builds StoreSetViewModel from a MainModel provider. get takes a MainModel on
 * each call and passes it to newInstance, so every call builds a new view model. create and
 * newInstance let other code build the factory or the view model without injection.
 */
package com.zalroria.sukimapad.ui.store;

import com.zalroria.sukimapad.model.MainModel;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StoreSetViewModel_Factory implements Factory<StoreSetViewModel> {
  private final Provider<MainModel> mainModelProvider;

  public StoreSetViewModel_Factory(Provider<MainModel> mainModelProvider) {
    this.mainModelProvider = mainModelProvider;
  }

  @Override
  public StoreSetViewModel get() {
    return newInstance(mainModelProvider.get());
  }

  public static StoreSetViewModel_Factory create(Provider<MainModel> mainModelProvider) {
    return new StoreSetViewModel_Factory(mainModelProvider);
  }

  public static StoreSetViewModel newInstance(MainModel mainModel) {
    return new StoreSetViewModel(mainModel);
  }
}
