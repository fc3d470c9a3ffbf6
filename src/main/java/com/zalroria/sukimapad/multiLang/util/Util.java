package com.zalroria.sukimapad.multiLang.util;

import android.content.Context;

import java.io.File;

public class Util {
    /**
     * The context's files directory, or the given path when the context has none.
     */
    public static File getFilesDirFixed(Context context, String fallbackPath) {
        // A null context also uses the fallback path, and the fallback directory is created when
        // missing.
        File dir = context != null ? context.getFilesDir() : null;
        if (dir == null) {
            dir = new File(fallbackPath);
            dir.mkdirs();
        }
        return dir;
    }
}
