/*
 * Declares the hook a component uses to inject RepairHardwareActivity's fields.
 */
package com.zalroria.sukimapad.ui.repair;

public interface RepairHardwareActivity_GeneratedInjector {
  void injectRepairHardwareActivity(RepairHardwareActivity repairHardwareActivity);
}
