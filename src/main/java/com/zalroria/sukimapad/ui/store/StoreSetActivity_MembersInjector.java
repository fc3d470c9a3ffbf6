/*
 * Dagger members injector that fills the store and coin adapter fields of StoreSetActivity from
 * two providers. injectMembers takes one value from each provider and assigns it through the
 * static setters, store adapter first and then coin adapter. The static setters can also be called
 * directly with ready instances.
 */
package com.zalroria.sukimapad.ui.store;

import com.zalroria.sukimapad.ui.adapter.CoinTypeAdapter;
import com.zalroria.sukimapad.ui.adapter.StoreSetAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StoreSetActivity_MembersInjector implements MembersInjector<StoreSetActivity> {
  private final Provider<StoreSetAdapter> mStoreAdapterProvider;

  private final Provider<CoinTypeAdapter> mCoinAdapterProvider;

  public StoreSetActivity_MembersInjector(Provider<StoreSetAdapter> mStoreAdapterProvider,
      Provider<CoinTypeAdapter> mCoinAdapterProvider) {
    this.mStoreAdapterProvider = mStoreAdapterProvider;
    this.mCoinAdapterProvider = mCoinAdapterProvider;
  }

  public static MembersInjector<StoreSetActivity> create(
      Provider<StoreSetAdapter> mStoreAdapterProvider,
      Provider<CoinTypeAdapter> mCoinAdapterProvider) {
    return new StoreSetActivity_MembersInjector(mStoreAdapterProvider, mCoinAdapterProvider);
  }

  @Override
  public void injectMembers(StoreSetActivity instance) {
    // Each get may give a new or a shared instance, depending on how the provider is scoped.
    injectMStoreAdapter(instance, mStoreAdapterProvider.get());
    injectMCoinAdapter(instance, mCoinAdapterProvider.get());
  }

  public static void injectMStoreAdapter(StoreSetActivity instance,
      StoreSetAdapter mStoreAdapter) {
    // Writes the field directly, so the field must not be private in StoreSetActivity.
    instance.mStoreAdapter = mStoreAdapter;
  }

  public static void injectMCoinAdapter(StoreSetActivity instance, CoinTypeAdapter mCoinAdapter) {
    instance.mCoinAdapter = mCoinAdapter;
  }
}
