/*
 * Keeps one OkHttp builder, with a 15 s connect timeout and 30 s read and write timeouts, and
 * lazily builds a single Retrofit from it against the management base URL. Double-checked locking
 * on the volatile sRetrofit builds that instance once, even under concurrent first calls. build is
 * package-private so the upload manager can reuse the same converter and call-adapter setup.
 */
package com.common.app.retrofit;

import com.common.app.constant.BackendConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 管理接口的 Retrofit（base url: {@link BackendConfig#mgmtBaseUrl()}）
 *
 * 拦截器须在首次 {@link #getRetrofit()} 之前加到 {@link #getOkhttpClientBuilder()}。
 */
public final class RetrofitManager {
    /**
     * The builder is shared and mutable. builder.build() in build takes a snapshot of it, so
     * changes after the first getRetrofit call do not reach the client already made.
     */
    private static final OkHttpClient.Builder sOkHttpClientBuilder = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS);
    /**
     * volatile lets a thread that skips the lock still see a fully constructed Retrofit.
     */
    private static volatile Retrofit sRetrofit;

    private RetrofitManager() {
    }

    public static OkHttpClient.Builder getOkhttpClientBuilder() {
        return sOkHttpClientBuilder;
    }

    public static Retrofit getRetrofit() {
        if (sRetrofit == null) {
            synchronized (RetrofitManager.class) {
                // The second check stops a thread that waited on the lock from building a second
                // instance.
                if (sRetrofit == null) {
                    sRetrofit = build(sOkHttpClientBuilder, BackendConfig.mgmtBaseUrl());
                }
            }
        }
        return sRetrofit;
    }

    /**
     * String bodies and String results go through the scalars converter untouched; everything
     * else is JSON through Gson.
     */
    static Retrofit build(OkHttpClient.Builder builder, String baseUrl) {
        // Retrofit asks converter factories in the order they were added, so scalars must come
        // before Gson, which would otherwise claim String too. The RxJava 2 call adapter lets
        // service methods return RxJava 2 types.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
