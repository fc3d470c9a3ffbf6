/*
 * Dagger Factory that builds a new RepairHardwareAdapter on every get(). create() returns one
 * shared factory held in a lazily loaded nested holder class.
 */
package com.zalroria.sukimapad.ui.adapter;

import dagger.internal.Factory;

public final class RepairHardwareAdapter_Factory implements Factory<RepairHardwareAdapter> {
  @Override
  public RepairHardwareAdapter get() {
    return newInstance();
  }

  public static RepairHardwareAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RepairHardwareAdapter newInstance() {
    return new RepairHardwareAdapter();
  }

  private static final class InstanceHolder {
    private static final RepairHardwareAdapter_Factory INSTANCE = new RepairHardwareAdapter_Factory();
  }
}
