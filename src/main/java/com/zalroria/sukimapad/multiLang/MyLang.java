/*
 * Gives the app one static entry point to the MLang localization object, and stores the language
 * version, the chosen language key and the language list in SharedPreferences. The files directory
 * and a single MyLangAction are created when the class loads, and every MLang.getInstance call
 * receives them. The MyLangAction calls back into the save and load helpers here.
 * getDefaultLanguageKey turns the device language into a three-letter key, and getLanguageId turns
 * such a key into a number.
 */
package com.zalroria.sukimapad.multiLang;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.common.app.BaseApp;
import com.zalroria.sukimapad.BuildConfig;
import com.zalroria.sukimapad.multiLang.util.Util;

import java.io.File;
import java.util.Set;

/**
 * 我的多语言帮助类
 */
public class MyLang {

    /**
     * Runs when the class is first loaded, so BaseApp.getInstance() must already return the
     * application by then; the directory is then fixed for the whole process.
     */
    private static final File filesDir = getFilesDirFixed(getContext());

    /**
     * The same action object goes to every MLang.getInstance call; its methods delegate back into
     * the preference helpers below.
     */
    private static final LangAction action = new MyLangAction();

    /**
     * Any Exception thrown while getting MLang is printed and swallowed, so the caller never sees
     * the failure.
     */
    public static void init(Context context) {
        try {
            MyLang.preload(context); // 预加载
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Context getContext() {
        return com.common.app.BaseApp.getInstance();
    }

    /**
     * 获取单例
     */
    public static MLang getInstance() {
        // The arguments are the same on every call: the application context, filesDir and action.
        return MLang.getInstance(getContext(), filesDir, action);
    }

    /**
     * 获取单例
     */
    public static void preload(Context context) {
        // Same call as getInstance, but with the caller's context, and the returned MLang is
        // discarded, so it runs only for its side effects inside MLang.
        MLang.getInstance(context, filesDir, action);
    }

    public static File getFilesDirFixed(Context context) {
        // The second argument is the package's private files path, e.g. application ID "a.b" gives
        // "/data/data/a.b/files".
        return Util.getFilesDirFixed(context, "/data/data/" + BuildConfig.APPLICATION_ID + "/files");
    }

    /**
     * 加载语言包
     */
    public static void loadLanguage(MLang.FinishLoadCallback callback) {
        MyLang.getInstance().loadLanguage(MyLang.getContext(), callback);
    }

    /**
     * 应用语言包
     */
    public static void applyLanguage(String languageTag, MLang.FinishLoadCallback callback) {
        MyLang.getInstance().applyLanguage(MyLang.getContext(), languageTag, callback);
    }

    /**
     * 获取文本
     */
    public static String getString(String id, int defaultId) {
        return MyLang.getInstance().getString(MyLang.getContext(), id, defaultId);
    }

    /**
     * 保存语言版本
     */
    public static void saveLanguageVersion(int version) {
        // Each value has its own preferences file ("language_version", "language_locale",
        // "language_list") under the same entry name "language"; apply() updates memory at once
        // and writes to disk asynchronously.
        SharedPreferences sharedPreferences = MyLang.getContext().getSharedPreferences("language_version", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("language", version);
        editor.apply();
    }

    /**
     * 获取语言版本
     * @return 版本ID，默认为0
     */
    public static int loadLanguageVersion() {
        SharedPreferences sharedPreferences = MyLang.getContext().getSharedPreferences("language_version", Context.MODE_PRIVATE);
        // Returns 0 until saveLanguageVersion has run once.
        return sharedPreferences.getInt("language", 0);
    }

    /**
     * 保存语言Key
     */
    public static void saveLanguageKeyInLocal(String key) {
        SharedPreferences sharedPreferences = MyLang.getContext().getSharedPreferences("language_locale", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("language", key);
        editor.apply();
    }

    /**
     * 获取语言Key
     * @return Key
     */
    public static String loadLanguageKeyInLocal() {
        SharedPreferences sharedPreferences = MyLang.getContext().getSharedPreferences("language_locale", Context.MODE_PRIVATE);
        // Returns null, not an empty string, when no key was saved; getLanguageId treats null like
        // "JPN".
        return sharedPreferences.getString("language", null);
    }

    /**
     * 保存语言列表
     */
    public static void saveLanguageListInLocal(Set<String> list) {
        SharedPreferences sharedPreferences = MyLang.getContext().getSharedPreferences("language_list", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putStringSet("language", list);
        editor.apply();
    }

    /**
     * 获取语言列表
     * @return 语言列表
     */
    public static Set<String> loadLanguageListInLocal() {
        SharedPreferences sharedPreferences = MyLang.getContext().getSharedPreferences("language_list", Context.MODE_PRIVATE);
        // Returns null when nothing was saved; the SharedPreferences contract forbids changing the
        // returned set, so copy it before editing.
        return sharedPreferences.getStringSet("language", null);
    }

    /**
     * 获取默认语言Key
     */
    public static String getDefaultLanguageKey() {
        String key = "JPN";
        // Only the language part of the locale is compared, so zh-CN and zh-TW both give "CHN"; an
        // unlisted language such as "fr" keeps "JPN".
        String language = MyLang.getContext().getResources().getConfiguration().locale.getLanguage();
        switch (language) {
            case "es": // 西班牙
                key = "ESP";
                break;
            case "zh": // 中文
                key = "CHN";
                break;
            case "en": // 英文
                key = "ENG";
                break;
            case "uk": // 乌克兰
                key = "UKR";
                break;
            case "ko": // 韩文
                key = "KOR";
                break;
            case "pt": // 巴西
                // Portuguese maps to "QGB", which getLanguageId turns into 12.
                key = "QGB";
                break;
        }

        return key;
    }

    /**
     * 获取语言ID
     * @return ID
     */
    public static int getLanguageId(String key) {
        // A null or empty key and "JPN" both give 1; every key getDefaultLanguageKey can return
        // maps to a non-zero id, e.g. "KOR" gives 11 and "ESP" gives 3.
        int id = 1; // 日文
        if (!TextUtils.isEmpty(key)) {
            if (!key.equals("JPN")) {
                if (key.equals("ENG")) {
                    id = 2; // 英文
                }else if (key.equals("CHN")) {
                    id = 4; // 中文
                }else if (key.equals("UKR")) {
                    id = 10; // 乌克兰
                }else if (key.equals("KOR")) {
                    id = 11; // 韩文
                }else if (key.equals("ESP")) {
                    id = 3; // 西班牙
                }else if (key.equals("QGB")) {
                    id = 12; // 巴西
                }else {
                    // Any other text gives 0, including lower-case forms such as "eng", because
                    // equals is case-sensitive.
                    id = 0;
                }
            }
        }

        return id;
    }
}
