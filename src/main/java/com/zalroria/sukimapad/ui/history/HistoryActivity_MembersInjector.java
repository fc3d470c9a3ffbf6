/*
 * Fills the historyAdapter field of HistoryActivity. injectMembers takes one adapter from the
 * provider on each call and hands it to injectHistoryAdapter, which assigns the field.
 */
package com.zalroria.sukimapad.ui.history;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryActivity_MembersInjector implements MembersInjector<HistoryActivity> {
  private final Provider<HistoryAdapter> historyAdapterProvider;

  public HistoryActivity_MembersInjector(Provider<HistoryAdapter> historyAdapterProvider) {
    this.historyAdapterProvider = historyAdapterProvider;
  }

  public static MembersInjector<HistoryActivity> create(
      Provider<HistoryAdapter> historyAdapterProvider) {
    return new HistoryActivity_MembersInjector(historyAdapterProvider);
  }

  @Override
  public void injectMembers(HistoryActivity instance) {
    injectHistoryAdapter(instance, historyAdapterProvider.get());
  }

  /**
   * Assigns the field directly without a setter, so historyAdapter must stay visible to this
   * package.
   */
  public static void injectHistoryAdapter(HistoryActivity instance, HistoryAdapter historyAdapter) {
    instance.historyAdapter = historyAdapter;
  }
}
