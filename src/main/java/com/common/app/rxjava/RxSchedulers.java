/*
 * Provides an RxJava 2 transformer that moves an Observable's subscription onto the io scheduler
 * and its results onto the Android main thread.
 */
package com.common.app.rxjava;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava 2 线程切换
 */
public final class RxSchedulers {

    private RxSchedulers() {
    }

    /**
     * 在 io 线程订阅，在主线程接收结果
     */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        // subscribeOn puts the upstream work on the io pool. observeOn then delivers onNext,
        // onError and onComplete on the main thread, for use with compose.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
