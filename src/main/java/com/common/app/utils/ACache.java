/*
 * A small on-disk cache that writes each value with Java serialization into its own file under the
 * app cache directory. get prepares the directory and returns a cache bound to it. put,
 * getAsObject and remove all map a key to a file through file(key). I/O and class failures are
 * logged through AppLogUtils and show up as a null result rather than an exception.
 */
package com.common.app.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 简单文件缓存：每个 key 一个文件（cacheDir/ACache/key），值以 Java 序列化保存
 */
public final class ACache {
    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        // The directory is created on first use. If it is missing and cannot be made, get throws
        // IllegalStateException.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IllegalStateException("can't make dirs in " + dir.getAbsolutePath());
        }
        return new ACache(dir);
    }

    public void put(String key, Serializable value) {
        // FileOutputStream truncates any earlier value for the key. A write that fails midway is
        // logged, and the partial file then reads back as null.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            AppLogUtils.e("ACache put " + key, e);
        }
    }

    /**
     * @return the stored object, or null when the key is missing or unreadable
     */
    public Object getAsObject(String key) {
        File file = file(key);
        // A missing file returns null without logging. Only read failures are logged.
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // The caller must cast the result, and the value's class must still be loadable,
            // otherwise null comes back.
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            AppLogUtils.e("ACache get " + key, e);
            return null;
        }
    }

    public boolean remove(String key) {
        // Returns false when no file exists for the key.
        return file(key).delete();
    }

    private File file(String key) {
        // The file name is the decimal String.hashCode of the key, so a negative hash gives a name
        // with a leading minus.
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }
}
