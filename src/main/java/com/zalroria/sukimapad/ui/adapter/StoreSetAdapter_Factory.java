/*
 * Dagger Factory that builds a new StoreSetAdapter on every get(). create() returns one shared
 * factory held in a lazily loaded nested holder class.
 */
package com.zalroria.sukimapad.ui.adapter;

import dagger.internal.Factory;

public final class StoreSetAdapter_Factory implements Factory<StoreSetAdapter> {
  @Override
  public StoreSetAdapter get() {
    return newInstance();
  }

  public static StoreSetAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StoreSetAdapter newInstance() {
    return new StoreSetAdapter();
  }

  private static final class InstanceHolder {
    private static final StoreSetAdapter_Factory INSTANCE = new StoreSetAdapter_Factory();
  }
}
