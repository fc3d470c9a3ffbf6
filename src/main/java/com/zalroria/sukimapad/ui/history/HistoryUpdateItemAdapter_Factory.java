/*
 * Supplies HistoryUpdateItemAdapter instances. get returns a new adapter on every call, while
 * create always returns one shared factory.
 */
package com.zalroria.sukimapad.ui.history;

import dagger.internal.Factory;

public final class HistoryUpdateItemAdapter_Factory implements Factory<HistoryUpdateItemAdapter> {
  @Override
  public HistoryUpdateItemAdapter get() {
    return newInstance();
  }

  public static HistoryUpdateItemAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HistoryUpdateItemAdapter newInstance() {
    return new HistoryUpdateItemAdapter();
  }

  /**
   * This holder class delays building the shared factory until create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final HistoryUpdateItemAdapter_Factory INSTANCE = new HistoryUpdateItemAdapter_Factory();
  }
}
