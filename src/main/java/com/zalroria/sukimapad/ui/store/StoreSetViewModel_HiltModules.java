/*
 * Registers StoreSetViewModel with Hilt in two places. BindsModule, in the view-model component,
 * puts the injected instance into the view-model map under the class's full name, and KeyModule,
 * in the activity-retained component, adds that same name to the key set. The two string keys must
 * both match the fully qualified class name.
 */
package com.zalroria.sukimapad.ui.store;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * A generated module to teach Hilt how to create instances of {@link StoreSetViewModel}.
 */
public final class StoreSetViewModel_HiltModules {
  private StoreSetViewModel_HiltModules() {}

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.zalroria.sukimapad.ui.store.StoreSetViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(StoreSetViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must stay equal to the key in BindsModule and to the class's fully qualified name.
      return "com.zalroria.sukimapad.ui.store.StoreSetViewModel";
    }
  }
}
