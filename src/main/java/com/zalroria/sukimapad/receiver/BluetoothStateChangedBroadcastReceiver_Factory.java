/*
 * Supplies BluetoothStateChangedBroadcastReceiver instances to Dagger. create() returns one shared
 * factory held in a lazily loaded holder class, while get() and newInstance() build a fresh
 * receiver on every call.
 */
package com.zalroria.sukimapad.receiver;

import dagger.internal.Factory;

public final class BluetoothStateChangedBroadcastReceiver_Factory implements Factory<BluetoothStateChangedBroadcastReceiver> {
  @Override
  public BluetoothStateChangedBroadcastReceiver get() {
    return newInstance();
  }

  public static BluetoothStateChangedBroadcastReceiver_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BluetoothStateChangedBroadcastReceiver newInstance() {
    return new BluetoothStateChangedBroadcastReceiver();
  }

  private static final class InstanceHolder {
    private static final BluetoothStateChangedBroadcastReceiver_Factory INSTANCE = new BluetoothStateChangedBroadcastReceiver_Factory();
  }
}
