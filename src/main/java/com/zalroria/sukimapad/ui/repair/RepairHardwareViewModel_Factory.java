/*
 * Builds RepairHardwareViewModel objects. create returns one shared, stateless factory kept in
 * InstanceHolder, while each get call makes a new view model.
 */
package com.zalroria.sukimapad.ui.repair;

import dagger.internal.Factory;

public final class RepairHardwareViewModel_Factory implements Factory<RepairHardwareViewModel> {
  @Override
  public RepairHardwareViewModel get() {
    return newInstance();
  }

  public static RepairHardwareViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RepairHardwareViewModel newInstance() {
    return new RepairHardwareViewModel();
  }

  /**
   * Loaded only on the first create call, so the shared factory is built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final RepairHardwareViewModel_Factory INSTANCE = new RepairHardwareViewModel_Factory();
  }
}
