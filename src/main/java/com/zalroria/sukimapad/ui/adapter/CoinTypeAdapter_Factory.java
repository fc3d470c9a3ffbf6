/*
 * Dagger Factory that builds a new CoinTypeAdapter on every get(). create() returns one shared
 * factory held in a lazily loaded nested holder class.
 */
package com.zalroria.sukimapad.ui.adapter;

import dagger.internal.Factory;

public final class CoinTypeAdapter_Factory implements Factory<CoinTypeAdapter> {
  @Override
  public CoinTypeAdapter get() {
    return newInstance();
  }

  public static CoinTypeAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoinTypeAdapter newInstance() {
    return new CoinTypeAdapter();
  }

  private static final class InstanceHolder {
    private static final CoinTypeAdapter_Factory INSTANCE = new CoinTypeAdapter_Factory();
  }
}
