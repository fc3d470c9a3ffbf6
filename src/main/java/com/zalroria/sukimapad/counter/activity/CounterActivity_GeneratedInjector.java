/*
 * Declares the Hilt entry point that the activity component uses to inject CounterActivity.
 */
package com.zalroria.sukimapad.counter.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CounterActivity_GeneratedInjector {
  void injectCounterActivity(CounterActivity hiltInternalUnsafeCounterActivity);
}
