/*
 * Wires HistoryActivity into Hilt. The constructor registers a listener that calls inject() once
 * the activity's context is available. inject() takes the activity component from a lazily built
 * ActivityComponentManager, casts it to the generated injector and fills the activity's fields.
 * The same manager backs generatedComponent(), and the factory override lets Hilt build this
 * screen's @HiltViewModel classes.
 */
package com.zalroria.sukimapad.ui.history;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zalroria.sukimapad.BaseCheckBluetoothVDBActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of HistoryActivity: injects it through HistoryActivity_GeneratedInjector when its context becomes
 * available (at the start of ComponentActivity.onCreate, before the view model is made) and hands
 * out Hilt's view model factory.
 */
public abstract class Hilt_HistoryActivity<VDB extends ViewDataBinding, VM extends ViewModel> extends BaseCheckBluetoothVDBActivity<VDB, VM> implements GeneratedComponentManagerHolder {
  /**
   * Built on first use by componentManager(). It is volatile so that, under double-checked
   * locking, a thread that sees it non-null also sees a fully constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Guards creation only. Once the manager exists, reads go through the volatile field without
   * taking the lock.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector runs, so a repeated context-available callback or a direct call to
   * inject() does nothing.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it. Registering the listener here
   * puts it in place before onCreate dispatches it.
   */
  Hilt_HistoryActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  /**
   * Subclasses may override this to supply another manager. It runs at most once per instance,
   * inside the lock.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The outer test skips the lock on the common path; the inner one stops two threads from both
    // creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((HistoryActivity_GeneratedInjector) this.generatedComponent()).injectHistoryActivity(UnsafeCasts.<HistoryActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory: view models whose keys Hilt registered are built from its map,
    // and any other class falls back to the given factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
