package com.common.app.callback;

/**
 * 值回调相关接口
 *
 */
@SuppressWarnings("unused")
public interface OnValueCallback {
    /**
     * Single-value callback used for request success and failure messages.
     */
    @SuppressWarnings("unused")
    @FunctionalInterface
    interface ValueCallback<T> {
        /**
         * 回调
         *
         * @param value 内容
         */
        void call(T value);
    }

    /**
     * Two-value form of ValueCallback.
     */
    @SuppressWarnings("unused")
    @FunctionalInterface
    interface Value2Callback<T1, T2> {
        /**
         * 回调
         *
         * @param value1 内容1
         * @param value2 内容2
         */
        void call(T1 value1, T2 value2);

    }

    /**
     * Three-value form of ValueCallback.
     */
    @SuppressWarnings("unused")
    @FunctionalInterface
    interface Value3Callback<T1, T2, T3> {
        /**
         * 回调
         *
         * @param value1 内容1
         * @param value2 内容2
         * @param value3 内容3
         */
        void call(T1 value1, T2 value2, T3 value3);
    }
}
