/*
 * Declares the entry point through which a HistoryActivity receives its dependencies.
 */
package com.zalroria.sukimapad.ui.history;

public interface HistoryActivity_GeneratedInjector {
  void injectHistoryActivity(HistoryActivity historyActivity);
}
