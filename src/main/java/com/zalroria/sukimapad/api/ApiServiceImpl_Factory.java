/*
 * Dagger factory for ApiServiceImpl. create returns one shared factory, lazily built by the holder
 * class, while get and newInstance construct a fresh ApiServiceImpl on each call.
 */
package com.zalroria.sukimapad.api;

import dagger.internal.Factory;

public final class ApiServiceImpl_Factory implements Factory<ApiServiceImpl> {
    @Override
    public ApiServiceImpl get() {
        return newInstance();
    }

    public static ApiServiceImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ApiServiceImpl newInstance() {
        return new ApiServiceImpl();
    }

    private static final class InstanceHolder {
        private static final ApiServiceImpl_Factory INSTANCE = new ApiServiceImpl_Factory();
    }
}
