/*
 * Dagger module that binds the ApiService interface to ApiServiceImpl, giving one shared instance
 * per Singleton-scoped component.
 */
package com.zalroria.sukimapad.di;

import com.zalroria.sukimapad.api.ApiService;
import com.zalroria.sukimapad.api.ApiServiceImpl;

import dagger.Binds;
import dagger.Module;

import javax.inject.Singleton;

@Module
public abstract class AbstractApiServiceModule {
    @Singleton
    @Binds
    abstract ApiService bindAppModuleApiService(ApiServiceImpl apiService);
}
