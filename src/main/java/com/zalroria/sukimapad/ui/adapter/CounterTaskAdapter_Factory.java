/*
 * Dagger Factory that asks the stored Provider for the item list on each get() and passes it to a
 * new CounterTaskAdapter. create() builds a new factory on every call because each factory must
 * hold its given provider.
 */
package com.zalroria.sukimapad.ui.adapter;

import com.zalroria.sukimapad.model.entity.RecycleEntity;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class CounterTaskAdapter_Factory implements Factory<CounterTaskAdapter> {
  private final Provider<List<RecycleEntity>> itemsProvider;

  public CounterTaskAdapter_Factory(Provider<List<RecycleEntity>> itemsProvider) {
    this.itemsProvider = itemsProvider;
  }

  @Override
  public CounterTaskAdapter get() {
    return newInstance(itemsProvider.get());
  }

  public static CounterTaskAdapter_Factory create(Provider<List<RecycleEntity>> itemsProvider) {
    return new CounterTaskAdapter_Factory(itemsProvider);
  }

  public static CounterTaskAdapter newInstance(List<RecycleEntity> items) {
    return new CounterTaskAdapter(items);
  }
}
