/*
 * Installs a process-wide crash handler that, on an uncaught exception, writes a report under the
 * app's files directory, schedules a relaunch of SplashActivity through AlarmManager and then ends
 * the process. uncaughtException drives the flow. It counts the reports written in the last minute
 * to pick the restart delay, writes the new report, trims old ones, schedules the restart and
 * kills the process. Each stage is guarded so that a failure in one does not stop the next. The
 * RxJava 2 and 3 global error handlers log undeliverable and I/O or interruption errors, and pass
 * any other error to the current thread's uncaught handler.
 */
package com.zalroria.sukimapad.crash;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.zalroria.sukimapad.BuildConfig;
import com.zalroria.sukimapad.ui.splash.SplashActivity;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 *  - 全域未捕捉例外：寫到 {filesDir}/crash/yyyyMMdd-HHmmss-SSS.txt，並排 RESTART_DELAY_MS 後
 *    重開 SplashActivity，再 killProcess。當前 crash 序號 > CRASH_LOOP_COUNT（60 秒內）時，
 *    改用 CRASH_LOOP_DELAY_MS（1 分鐘）拉長 crash loop。
 *  - RxJava 2/3 不可投遞例外：只 log，不重啟 process。
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";

    /**
     * Normal delay between the crash and the scheduled relaunch.
     */
    private static final long RESTART_DELAY_MS = 2_000L;
    private static final long CRASH_LOOP_DELAY_MS = 60_000L;
    /**
     * A report counts toward the crash-loop check when its file modification time is younger than
     * this.
     */
    private static final long CRASH_LOOP_WINDOW_MS = 60_000L;
    /**
     * This is compared with the count taken before the new report is written, so a value of 3
     * means the fourth crash within a minute gets the long delay.
     */
    private static final int CRASH_LOOP_COUNT = 3;
    private static final int MAX_CRASH_FILES = 20;
    private static final String CRASH_DIR = "crash";
    /**
     * A fixed request code makes every scheduled restart target the same PendingIntent, so
     * FLAG_CANCEL_CURRENT replaces any earlier one.
     */
    private static final int RESTART_REQUEST_CODE = 193;

    /**
     * Call once at app start. The application context is kept so the handler does not hold an
     * Activity for the life of the process.
     */
    public static void install(Application app) {
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(app.getApplicationContext()));
        installRxJava2ErrorHandler();
        installRxJava3ErrorHandler();
    }

    private final Context mContext;
    /**
     * Set on the first crash. It is volatile so that a crash on another thread, or a throw from
     * inside this handler, sees it and goes straight to killProcess without writing or scheduling
     * again.
     */
    private volatile boolean mHandling;

    private CrashHandler(Context context) {
        mContext = context;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (mHandling) {
            killProcess();
            return;
        }
        mHandling = true;

        // Stays at the normal delay unless the loop check raises it; if that check throws, the
        // normal delay is used.
        long delayMs = RESTART_DELAY_MS;
        try {
            Log.e(TAG, "uncaught exception in " + t.getName(), e);
            File dir = new File(mContext.getFilesDir(), CRASH_DIR);
            // Counted before writeCrashFile, so the current report is not included. Example:
            // reports 10 s, 30 s and 50 s old give a count of 3, which selects the 60 s delay.
            if (countRecentCrashes(dir) >= CRASH_LOOP_COUNT) {
                delayMs = CRASH_LOOP_DELAY_MS;
            }
            writeCrashFile(dir, t, e);
            pruneCrashFiles(dir);
        } catch (Throwable writeErr) {
            Log.e(TAG, "write crash file failed", writeErr);
        }
        // A separate try block means a failed report write still leads to a restart.
        try {
            scheduleRestart(delayMs);
        } catch (Throwable scheduleErr) {
            Log.e(TAG, "schedule restart failed", scheduleErr);
        }

        // Reached on every path, so the process never continues after an uncaught exception.
        killProcess();
    }

    private static void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
        // Runs only if killProcess has not already ended the process.
        System.exit(10);
    }

    private void writeCrashFile(File dir, Thread t, Throwable e) throws IOException {
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("mkdirs failed: " + dir);
        }
        // Locale.US keeps the digits ASCII. The fixed-width pattern makes names sort lexically in
        // time order, which pruneCrashFiles relies on.
        String ts = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(new Date());
        File file = new File(dir, ts + ".txt");
        StringWriter trace = new StringWriter();
        // The trace is rendered into memory before the file is opened.
        e.printStackTrace(new PrintWriter(trace));
        // try-with-resources closes the writer and the underlying stream even if a println throws.
        try (PrintWriter pw = new PrintWriter(new OutputStreamWriter(
                new FileOutputStream(file), StandardCharsets.UTF_8))) {
            pw.println("time: " + ts);
            pw.println("app: " + BuildConfig.APPLICATION_ID + " " + BuildConfig.VERSION_NAME
                    + " (" + BuildConfig.VERSION_CODE + ") " + BuildConfig.BUILD_TYPE);
            pw.println("device: " + Build.MANUFACTURER + " " + Build.MODEL
                    + " Android " + Build.VERSION.RELEASE
                    + " (SDK " + Build.VERSION.SDK_INT + ")");
            pw.println("thread: " + t.getName() + " (id " + t.getId() + ")");
            pw.println();
            pw.print(trace);
            pw.flush();
        }
    }

    private static File[] listCrashFiles(File dir) {
        // listFiles returns null when the directory does not exist or cannot be read. Mapping that
        // to an empty array makes the first crash count zero and makes pruning a no-op.
        File[] files = dir.listFiles((d, name) -> name.endsWith(".txt"));
        return files == null ? new File[0] : files;
    }

    private static int countRecentCrashes(File dir) {
        long now = System.currentTimeMillis();
        int count = 0;
        for (File f : listCrashFiles(dir)) {
            if (now - f.lastModified() < CRASH_LOOP_WINDOW_MS) {
                count++;
            }
        }
        return count;
    }

    private static void pruneCrashFiles(File dir) {
        File[] files = listCrashFiles(dir);
        if (files.length <= MAX_CRASH_FILES) {
            return;
        }
        // Timestamp names sort oldest first. With 23 files the loop deletes indices 0 to 2 and
        // leaves 20. Delete results are not checked.
        Arrays.sort(files, (a, b) -> a.getName().compareTo(b.getName()));
        for (int i = 0; i < files.length - MAX_CRASH_FILES; i++) {
            files[i].delete();
        }
    }

    private void scheduleRestart(long delayMs) {
        Intent launch = new Intent(mContext, SplashActivity.class);
        // NEW_TASK is required to start an activity from a non-Activity context. CLEAR_TASK drops
        // any leftover task so the relaunch starts fresh at the splash screen.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pi = PendingIntent.getActivity(mContext, RESTART_REQUEST_CODE, launch,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        // Without an alarm service no restart is scheduled, but the caller still kills the
        // process.
        if (am == null) return;
        // Uses the elapsed-realtime base so that wall-clock changes do not shift the trigger; the
        // WAKEUP type wakes the device.
        long triggerAt = SystemClock.elapsedRealtime() + delayMs;
        // From Android 12, exact alarms need permission. Without it the code falls back to set(),
        // which the system may defer past triggerAt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !am.canScheduleExactAlarms()) {
            am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, pi);
        } else {
            am.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, pi);
        }
    }

    // --- RxJava 錯誤處理 ---

    private static boolean isIgnorableCause(Throwable e) {
        // Matches on the type of e itself.
        return e instanceof IOException
                || e instanceof SocketException
                || e instanceof InterruptedIOException
                || e instanceof InterruptedException;
    }

    private static void forwardToUncaughtHandler(Throwable e) {
        Thread t = Thread.currentThread();
        // When the thread has no handler of its own, this returns its ThreadGroup, which passes
        // the error on to the default handler set in install. A null result is skipped.
        Thread.UncaughtExceptionHandler handler = t.getUncaughtExceptionHandler();
        if (handler != null) handler.uncaughtException(t, e);
    }

    private static void installRxJava2ErrorHandler() {
        RxJavaPlugins.setErrorHandler(e -> {
            // Checked first, so an undeliverable error is never forwarded, whatever it wraps.
            if (e instanceof UndeliverableException) {
                Log.w(TAG, "RxJava2 undeliverable exception ignored", e);
                return;
            }
            if (isIgnorableCause(e)) {
                Log.w(TAG, "RxJava2 error ignored", e);
                return;
            }
            Log.e(TAG, "RxJava2 fatal error", e);
            // Forwarded on the calling thread, which normally reaches uncaughtException and ends
            // the process.
            forwardToUncaughtHandler(e);
        });
    }

    private static void installRxJava3ErrorHandler() {
        // Same policy using RxJava 3 types. The two plugin classes are separate, so each library
        // needs its own handler.
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(e -> {
            if (e instanceof io.reactivex.rxjava3.exceptions.UndeliverableException) {
                Log.w(TAG, "RxJava3 undeliverable exception ignored", e);
                return;
            }
            if (isIgnorableCause(e)) {
                Log.w(TAG, "RxJava3 error ignored", e);
                return;
            }
            Log.e(TAG, "RxJava3 fatal error", e);
            forwardToUncaughtHandler(e);
        });
    }
}
