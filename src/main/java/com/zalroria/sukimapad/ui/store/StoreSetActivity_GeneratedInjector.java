/*
 * Declares the method an injection component implements to fill a StoreSetActivity's fields.
 */
package com.zalroria.sukimapad.ui.store;

public interface StoreSetActivity_GeneratedInjector {
  void injectStoreSetActivity(StoreSetActivity storeSetActivity);
}
