/*
 * Registers CounterViewModel with Hilt's view model lookup. KeyModule adds its fully qualified
 * class name to the key set in the activity-retained component, and BindsModule maps the same
 * string to the injected instance in the view model component. The two strings must match for the
 * view model to be found.
 */
package com.zalroria.sukimapad.counter.activity;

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

public final class CounterViewModel_HiltModules {
  /**
   * Private constructor: the class only groups the two nested modules.
   */
  private CounterViewModel_HiltModules() {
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
      return "com.zalroria.sukimapad.counter.activity.CounterViewModel";
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete CounterViewModel as a ViewModel under the same key string that KeyModule
     * provides.
     */
    @Binds
    @IntoMap
    @StringKey("com.zalroria.sukimapad.counter.activity.CounterViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(CounterViewModel vm);
  }
}
