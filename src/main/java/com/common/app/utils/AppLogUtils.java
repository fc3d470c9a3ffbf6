/*
 * A logging facade over android.util.Log. The level methods join their arguments with spaces, turn
 * Throwables into stack traces and print the result under either the global tag or an explicit
 * one. A single Config object holds the on/off switch and the global tag. Its setters change
 * behaviour for every later call, and json pretty-prints JSON text before logging it at debug
 * level.
 */
package com.common.app.utils;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

/**
 * 日志工具：全局 tag 与开关由 {@link #getConfig()} 设置，多个参数以空格连接，Throwable 输出堆栈
 */
public final class AppLogUtils {
    private static final Config CONFIG = new Config();

    private AppLogUtils() {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static void d(Object... contents) {
        // The global tag is read at each call, so a setGlobalTag call affects messages logged
        // after it.
        log(Log.DEBUG, CONFIG.globalTag, contents);
    }

    public static void dTag(String tag, Object... contents) {
        log(Log.DEBUG, tag, contents);
    }

    public static void i(Object... contents) {
        log(Log.INFO, CONFIG.globalTag, contents);
    }

    public static void w(Object... contents) {
        log(Log.WARN, CONFIG.globalTag, contents);
    }

    public static void e(Object... contents) {
        log(Log.ERROR, CONFIG.globalTag, contents);
    }

    /**
     * 以缩进格式输出 JSON；不是 JSON 的内容原样输出
     */
    public static void json(String tag, Object content) {
        String text = String.valueOf(content);
        try {
            // JsonParser throws a RuntimeException for text that is not JSON, and the catch then
            // keeps the original text.
            text = new GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(text));
        } catch (RuntimeException ignored) {
            // not JSON: logged as is
        }
        log(Log.DEBUG, tag, text);
    }

    private static void log(int priority, String tag, Object... contents) {
        // When the switch is off, everything is dropped, json output included.
        if (!CONFIG.logSwitch) {
            return;
        }
        StringBuilder message = new StringBuilder();
        if (contents != null) {
            for (Object content : contents) {
                // A space is inserted only between items. Example: e("ACache put k", ex) logs
                // "ACache put k", a space, then the stack trace of ex.
                if (message.length() > 0) {
                    message.append(' ');
                }
                // null arguments print as "null" through String.valueOf.
                message.append(content instanceof Throwable
                        ? Log.getStackTraceString((Throwable) content) : String.valueOf(content));
            }
        }
        Log.println(priority, tag, message.toString());
    }

    /**
     * Only AppLogUtils can create a Config. The setters return this so calls can be chained.
     */
    public static final class Config {
        private boolean logSwitch = true;
        private String globalTag = "AppLogUtils";

        private Config() {
        }

        public Config setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }

        public Config setGlobalTag(String globalTag) {
            this.globalTag = globalTag;
            return this;
        }
    }
}
