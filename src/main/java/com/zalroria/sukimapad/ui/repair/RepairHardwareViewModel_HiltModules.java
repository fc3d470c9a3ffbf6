/*
 * Registers RepairHardwareViewModel with Hilt's view model lookup under its full class name.
 * BindsModule puts the view model into a map keyed by that name in the view model component.
 * KeyModule adds the same name to a key set in the activity-retained component. Both strings must
 * match exactly, or the view model cannot be found.
 */
package com.zalroria.sukimapad.ui.repair;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RepairHardwareViewModel_HiltModules {
  private RepairHardwareViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zalroria.sukimapad.ui.repair.RepairHardwareViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(RepairHardwareViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.zalroria.sukimapad.ui.repair.RepairHardwareViewModel";
    }
  }
}
