/*
 * Injects RepairHardwareActivity's fields. injectMembers takes a fresh adapter from the provider
 * and assigns it straight to mAdapter, which is why that field cannot be private.
 */
package com.zalroria.sukimapad.ui.repair;

import com.zalroria.sukimapad.ui.adapter.RepairHardwareAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepairHardwareActivity_MembersInjector implements MembersInjector<RepairHardwareActivity> {
  private final Provider<RepairHardwareAdapter> mAdapterProvider;

  public RepairHardwareActivity_MembersInjector(Provider<RepairHardwareAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<RepairHardwareActivity> create(
      Provider<RepairHardwareAdapter> mAdapterProvider) {
    return new RepairHardwareActivity_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(RepairHardwareActivity instance) {
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Static, so a caller can set the field without holding an injector instance.
   */
  public static void injectMAdapter(RepairHardwareActivity instance,
      RepairHardwareAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
