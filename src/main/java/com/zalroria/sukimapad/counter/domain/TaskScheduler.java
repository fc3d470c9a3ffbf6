/*
 * Abstracts delayed posting, cancellation and uptime so the counting logic does not depend on
 * Handler directly; mainThread() backs it with a main-looper Handler and SystemClock.
 */
package com.zalroria.sukimapad.counter.domain;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 自己定义的调度器
 */
public interface TaskScheduler {

    void postDelayed(Runnable task, long delayMillis);

    /**
     * In the Handler version, every pending post of this same Runnable instance is dropped.
     */
    void remove(Runnable task);

    /**
     * SystemClock.uptimeMillis does not advance during deep sleep.
     */
    long uptimeMillis();

    /**
     * 主线程
     */
    static TaskScheduler mainThread() {
        Handler handler = new Handler(Looper.getMainLooper());
        return new TaskScheduler() {
            @Override
            public void postDelayed(Runnable task, long delayMillis) {
                handler.postDelayed(task, delayMillis);
            }

            @Override
            public void remove(Runnable task) {
                handler.removeCallbacks(task);
            }

            @Override
            public long uptimeMillis() {
                return SystemClock.uptimeMillis();
            }
        };
    }
}
