/*
 * Reports a file's size; the isFile() check keeps directories and missing paths at 0.
 */
package com.common.app.utils;

import java.io.File;

/**
 * 文件工具
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * @return 文件字节数；null、不存在或不是文件时为 0
     */
    public static long getFileSize(File file) {
        return file != null && file.isFile() ? file.length() : 0L;
    }
}
