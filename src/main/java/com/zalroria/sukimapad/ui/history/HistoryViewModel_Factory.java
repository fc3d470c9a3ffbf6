/*
 * Creates HistoryViewModel instances from two providers. get asks each provider for a value on
 * every call, so the providers' own scoping decides whether the saved-state handle and the model
 * are shared. create wraps the providers, and newInstance calls the constructor directly with
 * ready values.
 */
package com.zalroria.sukimapad.ui.history;

import androidx.lifecycle.SavedStateHandle;

import com.zalroria.sukimapad.model.MainModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryViewModel_Factory implements Factory<HistoryViewModel> {
  private final Provider<SavedStateHandle> mSavedStateHandleProvider;

  private final Provider<MainModel> mainModelProvider;

  public HistoryViewModel_Factory(Provider<SavedStateHandle> mSavedStateHandleProvider,
      Provider<MainModel> mainModelProvider) {
    this.mSavedStateHandleProvider = mSavedStateHandleProvider;
    this.mainModelProvider = mainModelProvider;
  }

  @Override
  public HistoryViewModel get() {
    // The argument order must match the constructor: the saved-state handle first, then the model.
    return newInstance(mSavedStateHandleProvider.get(), mainModelProvider.get());
  }

  public static HistoryViewModel_Factory create(
      Provider<SavedStateHandle> mSavedStateHandleProvider, Provider<MainModel> mainModelProvider) {
    return new HistoryViewModel_Factory(mSavedStateHandleProvider, mainModelProvider);
  }

  public static HistoryViewModel newInstance(SavedStateHandle mSavedStateHandle,
      MainModel mainModel) {
    return new HistoryViewModel(mSavedStateHandle, mainModel);
  }
}
