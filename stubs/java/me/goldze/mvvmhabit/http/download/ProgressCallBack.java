/*
 * Stand-in for me.goldze.mvvmhabit.http.download.ProgressCallBack of the MVVMHabit library, which
 * no registry serves: the download target (folder and file name) and the callbacks that
 * DownLoadManager calls on the main thread.
 */
package me.goldze.mvvmhabit.http.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class ProgressCallBack<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String destFileDir;
    private final String destFileName;

    public ProgressCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void onSuccess(T t);

    public abstract void progress(long progress, long total);

    public void onStart() {
    }

    public void onCompleted() {
    }

    public abstract void onError(Throwable e);

    /**
     * Writes the body to destFileDir/destFileName on the calling thread and posts progress to the
     * main thread whenever another percent (or, with no length, another 64 KB) has arrived.
     */
    public void saveFile(ResponseBody body) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("mkdirs failed: " + dir);
        }
        long total = body.contentLength();
        long step = total > 0 ? Math.max(1, total / 100) : 64 * 1024;
        byte[] buffer = new byte[8192];
        long done = 0;
        long reported = 0;
        try (InputStream in = body.byteStream();
             OutputStream out = new FileOutputStream(new File(dir, destFileName))) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (done - reported >= step || done == total) {
                    reported = done;
                    long sent = done;
                    MAIN.post(() -> progress(sent, total));
                }
            }
        }
    }
}
