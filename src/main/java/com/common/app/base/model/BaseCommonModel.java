/*
 * Base for data models that run network requests as RxJava Observables and keep every resulting
 * subscription in one CompositeDisposable. httpRequest applies the shared scheduler transformer,
 * routes a BaseResponse to the success or failure callback, runs the optional end callback and
 * registers the subscription. dispose then cancels all registered requests at once.
 */
package com.common.app.base.model;

import androidx.annotation.Nullable;

import com.common.app.callback.OnValueCallback;
import com.common.app.internationalization.AppLanguageTextUtils;
import com.common.app.model.entity.BaseResponse;
import com.common.app.rxjava.RxSchedulers;
import com.common.app.utils.ThrowableUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 基础公共模型类
 *
 */
public abstract class BaseCommonModel {
    private final CompositeDisposable mCompositeDisposable;

    public BaseCommonModel() {
        mCompositeDisposable = new CompositeDisposable();
    }

    /**
     * 添加相关订阅对象，统一管理
     *
     * @param disposable 订阅对象
     */
    public void addDisposable(Disposable disposable) {
        // An already disposed subscription is not stored, since clearing it later would do
        // nothing.
        if (disposable.isDisposed()) {
            return;
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * 停止请求并清除请求订阅对象
     */
    public void dispose() {
        // clear disposes every held subscription but, unlike disposing the composite itself,
        // leaves it usable, so later requests can still be added.
        mCompositeDisposable.clear();
    }

    /**
     * 基础公共的网络请求
     *
     * @param observable 被观察对象
     * @param <T> 返回内容类型
     * @param successCall 成功回调
     * @param failCall 失败回调
     */
    protected <T> void httpRequest(Observable<BaseResponse<T>> observable, @Nullable OnValueCallback.ValueCallback<T> successCall,
                                   @Nullable OnValueCallback.ValueCallback<String> failCall) {
        httpRequest(observable, successCall, failCall, null);
    }

    /**
     * 基础公共的网络请求
     *
     * @param observable 被观察对象
     * @param <T> 返回内容类型
     * @param successCall 成功回调
     * @param failCall 失败回调
     * @param runnable 请求结束回调
     */
    protected <T> void httpRequest(Observable<BaseResponse<T>> observable, @Nullable OnValueCallback.ValueCallback<T> successCall,
                                   @Nullable OnValueCallback.ValueCallback<String> failCall, @Nullable Runnable runnable) {
        Disposable disposable = observable.compose(RxSchedulers.schedulersTransformer())
                .doFinally(() -> {
                    if (runnable != null) {
                        runnable.run();
                    }
                })
                .subscribe(response -> {
                    // A response that arrives but is not successful goes to failCall with a
                    // message built from its error code and text, while thrown errors go through
                    // ThrowableUtils; a null callback just drops that outcome.
                    if (response.isSuccessful()) {
                        if (successCall != null) {
                            successCall.call(response.getData());
                        }
                    } else {
                        if (failCall != null) {
                            failCall.call(AppLanguageTextUtils.getErrorMsg(response.getErrCode(), response.getErrMsg()));
                        }
                    }
                }, throwable -> {
                    if (failCall != null) {
                        failCall.call(ThrowableUtils.getErrorMsg(throwable));
                    }
                });
        addDisposable(disposable);
    }
}
