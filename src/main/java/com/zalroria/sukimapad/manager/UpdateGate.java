/*
 * Builds the APK URL for a version and checks that it is reachable with a one-byte ranged GET
 * through OkHttp, then reports the result on the main thread. A URL that cannot be parsed reports
 * false without touching the network. Any 2xx response counts as reachable. Transport failures and
 * non-2xx codes count as unreachable. Each check builds its own client with five-second timeouts
 * and follows redirects.
 */
package com.zalroria.sukimapad.manager;

import android.os.Handler;
import android.os.Looper;

import com.common.app.utils.AppLogUtils;
import com.zalroria.sukimapad.model.entity.AppVersionEntity;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Decides whether an OTA download is worth offering by probing the derived APK URL first.
 * Only the I/O is here.
 */
public final class UpdateGate {

    /**
     * Called once for each checkApkReachable call, always on the main thread.
     */
    public interface Callback {
        void onResult(boolean canDownload);
    }

    private static final long TIMEOUT_SECONDS = 5;
    /**
     * Bound to the main looper so results arrive on the UI thread, even though OkHttp calls back
     * on its worker threads.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The APK URL: {@code <version_path>/<app_name>_<version_name>.apk}. */
    public static String apkUrl(AppVersionEntity version) {
        // For example, app_name "pad" and version_name "1.2" give "pad_1.2.apk"; File.separator is
        // "/" on Android, which matches the URL path separator.
        String apkName = version.getApp_name() + "_" + version.getVersion_name() + ".apk";
        return version.getVersion_path() + File.separator + apkName;
    }

    /** Probes {@link #apkUrl} off-thread and invokes the callback on the main thread. */
    public static void checkApkReachable(AppVersionEntity version, Callback callback) {
        String url = apkUrl(version);
        // HttpUrl.parse returns null for malformed strings and for schemes other than http or
        // https.
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            AppLogUtils.i("update url invalid: " + url);
            // Posted instead of called directly, so the callback always runs later on the main
            // thread, as it does in the network paths.
            MAIN.post(() -> callback.onResult(false));
            return;
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .followRedirects(true)
                .build();
        // A ranged GET for the first byte only.
        Request request = new Request.Builder().url(parsed)
                .header("Range", "bytes=0-0").get().build();
        // enqueue runs the call asynchronously, so this method returns before the probe finishes.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AppLogUtils.i("update url unreachable: " + url + " " + e);
                MAIN.post(() -> callback.onResult(false));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // isSuccessful covers 200 to 299, so both 206 (Range honoured) and 200 (Range
                // ignored) count as reachable.
                boolean reachable = response.isSuccessful();
                AppLogUtils.i("update url " + url + " -> " + response.code());
                // Closing without reading the body releases the connection.
                response.close();
                MAIN.post(() -> callback.onResult(reachable));
            }
        });
    }

    private UpdateGate() {
    }
}
