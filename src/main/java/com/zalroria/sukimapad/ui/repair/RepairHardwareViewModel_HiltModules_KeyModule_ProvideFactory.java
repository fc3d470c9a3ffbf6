/*
 * Supplies the view model's key string to the activity-retained component. get and provide both
 * call KeyModule.provide and fail if it returns null, and create hands out one shared instance
 * kept in InstanceHolder.
 */
package com.zalroria.sukimapad.ui.repair;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepairHardwareViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RepairHardwareViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RepairHardwareViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RepairHardwareViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RepairHardwareViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
