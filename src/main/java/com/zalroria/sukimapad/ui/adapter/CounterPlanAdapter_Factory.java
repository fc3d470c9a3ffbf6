/*
 * Dagger Factory that builds a new CounterPlanAdapter on every get(). create() returns one shared
 * factory held in a lazily loaded nested holder class.
 */
package com.zalroria.sukimapad.ui.adapter;

import dagger.internal.Factory;

public final class CounterPlanAdapter_Factory implements Factory<CounterPlanAdapter> {
  @Override
  public CounterPlanAdapter get() {
    return newInstance();
  }

  public static CounterPlanAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CounterPlanAdapter newInstance() {
    return new CounterPlanAdapter();
  }

  private static final class InstanceHolder {
    private static final CounterPlanAdapter_Factory INSTANCE = new CounterPlanAdapter_Factory();
  }
}
