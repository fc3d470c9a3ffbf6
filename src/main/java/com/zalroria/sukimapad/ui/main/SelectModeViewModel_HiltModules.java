/*
 * Registers SelectModeViewModel with Hilt's view-model lookup. One module binds the class into a
 * map keyed by its fully qualified name, and the other adds that same name to a key set held in
 * the singleton component.
 */
package com.zalroria.sukimapad.ui.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = SelectModeViewModel.class
)
public final class SelectModeViewModel_HiltModules {
  private SelectModeViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must be the same string that KeyModule provides, so that both entries refer to
     * this one view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.zalroria.sukimapad.ui.main.SelectModeViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(SelectModeViewModel vm);
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.zalroria.sukimapad.ui.main.SelectModeViewModel";
    }
  }
}
