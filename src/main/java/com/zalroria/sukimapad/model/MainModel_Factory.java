/*
 * Dagger factory for MainModel: create wraps an ApiService provider, and each get asks that
 * provider for an ApiService and builds a new MainModel through newInstance, so no instance is
 * cached here.
 */
package com.zalroria.sukimapad.model;

import com.zalroria.sukimapad.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainModel_Factory implements Factory<MainModel> {
  private final Provider<ApiService> apiServiceProvider;

  public MainModel_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MainModel get() {
    return newInstance(apiServiceProvider.get());
  }

  public static MainModel_Factory create(Provider<ApiService> apiServiceProvider) {
    return new MainModel_Factory(apiServiceProvider);
  }

  public static MainModel newInstance(ApiService apiService) {
    return new MainModel(apiService);
  }
}
