/*
 * Sets MyApp's mApiService field to a lazy handle over the ApiService provider, so the service is
 * only obtained on the first get() and not during injection.
 */
package com.zalroria.sukimapad;

import com.zalroria.sukimapad.api.ApiService;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MyApp_MembersInjector implements MembersInjector<MyApp> {
  private final Provider<ApiService> mApiServiceProvider;

  public MyApp_MembersInjector(Provider<ApiService> mApiServiceProvider) {
    this.mApiServiceProvider = mApiServiceProvider;
  }

  public static MembersInjector<MyApp> create(Provider<ApiService> mApiServiceProvider) {
    return new MyApp_MembersInjector(mApiServiceProvider);
  }

  @Override
  public void injectMembers(MyApp instance) {
    // DoubleCheck.lazy calls the provider at most once, and every later get() returns that same
    // instance.
    injectMApiService(instance, DoubleCheck.lazy(mApiServiceProvider));
  }

  public static void injectMApiService(MyApp instance, Lazy<ApiService> mApiService) {
    instance.mApiService = mApiService;
  }
}
