/*
 * Upload counterpart of RetrofitManager. It has its own OkHttp builder and its own lazily built,
 * double-checked Retrofit against the upload base URL, while the converters and call adapter come
 * from RetrofitManager.build.
 */
package com.common.app.retrofit;

import com.common.app.constant.BackendConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * 数据上传接口的 Retrofit（base url: {@link BackendConfig#uploadBaseUrl()}），用法同 {@link RetrofitManager}
 */
public final class RetrofitManagers {
    /**
     * A separate builder, so interceptors added here reach only the upload client and not the
     * management client.
     */
    private static final OkHttpClient.Builder sOkHttpClientBuilder = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS);
    private static volatile Retrofit sRetrofit;

    private RetrofitManagers() {
    }

    public static OkHttpClient.Builder getOkhttpClientBuilder() {
        return sOkHttpClientBuilder;
    }

    public static Retrofit getRetrofit() {
        if (sRetrofit == null) {
            synchronized (RetrofitManagers.class) {
                if (sRetrofit == null) {
                    // Reuses RetrofitManager.build, so both clients parse responses the same way.
                    sRetrofit = RetrofitManager.build(sOkHttpClientBuilder, BackendConfig.uploadBaseUrl());
                }
            }
        }
        return sRetrofit;
    }
}
