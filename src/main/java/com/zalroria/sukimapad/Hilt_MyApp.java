/*
 * Builds the app-wide Hilt singleton component and injects the MyApp instance into it once, at the
 * start of onCreate. componentManager wraps a supplier that builds the component with an
 * ApplicationContextModule over this application. generatedComponent reads the component from that
 * manager, and hiltInternalInject casts it to the MyApp injector.
 */
package com.zalroria.sukimapad;

import androidx.annotation.CallSuper;

import com.common.app.BaseApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of the @HiltAndroidApp application: owns the singleton component and injects MyApp
 * before its onCreate body runs.
 */
public abstract class Hilt_MyApp extends BaseApp implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The supplier is only called by the manager and not while this field initializes, so no
   * component is built during construction.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerMyApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_MyApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so BaseApp's onCreate and the rest of MyApp's onCreate
    // already see injected fields.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag turns any second call into a no-op, so fields are injected at most once.
    if (!injected) {
      injected = true;
      // Safe because MyApp is the only subclass.
      ((MyApp_GeneratedInjector) generatedComponent()).injectMyApp(UnsafeCasts.<MyApp>unsafeCast(this));
    }
  }
}
