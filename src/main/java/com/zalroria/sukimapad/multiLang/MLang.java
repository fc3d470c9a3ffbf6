/*
 * Keeps the active translation map and one XML file per language, named remote_<code>.xml under
 * filesDir, in step with language packs delivered through a LangAction. Loading runs in two
 * phases: the saved language's file fills the map at once, then the pack callback rewrites each
 * language's file, saves the list, key and version, reloads the selected file and notifies page
 * texts. applyLanguage switches to an existing file or falls back to a full load.
 * applyLocalLanguage fills the map straight from a local pack without touching files.
 */
package com.zalroria.sukimapad.multiLang;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.zalroria.sukimapad.local.AppPageText;
import com.zalroria.sukimapad.local.OnDataChanged;
import com.zalroria.sukimapad.multiLang.model.LangPackDifference;
import com.zalroria.sukimapad.multiLang.model.LangPackString;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;

public class MLang {
    /**
     * Every key written to a file carries this prefix, so master ID "12" is stored as "a12";
     * lookups try the bare key before the prefixed one.
     */
    public final static String WORD_PREFIX = "a";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile MLang Instance = null;
    private final HashMap<String, String> localeValues = new HashMap<>();
    private final File filesDir;
    private final LangAction action;
    /**
     * Set by the last getLocaleFileStrings call. It is true after a parse failure or after an
     * "&lt;" was turned back into "<".
     */
    private boolean reloadLastFile;

    /**
     * The constructor starts loadLanguage with no callback, so the LangAction must already work
     * when the instance is created.
     */
    public MLang(Context context, File filesDir, LangAction action) {
        this.filesDir = filesDir;
        this.action = action;
        loadLanguage(context, null);
    }

    /**
     * Only the first call's arguments are used; later calls return that instance and ignore their
     * own arguments.
     */
    public static MLang getInstance(Context context, File filesDir, LangAction action) {
        if (Instance == null) {
            synchronized (MLang.class) {
                if (Instance == null) {
                    Instance = new MLang(context, filesDir, action);
                }
            }
        }
        return Instance;
    }

    public void loadLanguage(Context context, FinishLoadCallback callback) {
        // Phase 1: seed localeValues from the persisted language file so
        // translations are available before the language pack arrives.
        File file = remoteLocaleFile(action.loadLanguageKey());
        if (file != null && file.exists()) {
            HashMap<String, String> values = getLocaleFileStrings(file, false);
            localeValues.clear();
            localeValues.putAll(values);
        }
        // Phase 2: fetch the language pack, persist every language to disk
        // and reload the selected one.
        action.getLanguagePackage(remote -> {
            // The pack must carry a non-null list, since the loop dereferences it directly.
            List<LangPackDifference> languagePackage = remote.getLanguage_list();

            // LinkedHashSet keeps pack order and drops repeated codes, so the first code becomes
            // the fallback default below; a repeated code still has its file written once per
            // entry.
            Set<String> languageList = new LinkedHashSet<>();
            for (LangPackDifference difference : languagePackage) {
                languageList.add(difference.language_code);
                // With version code 0 each file is rebuilt from this pack alone; any other code
                // merges the pack into the existing file.
                saveRemoteLocaleStrings(context, remote.getLanguage_version_code(), difference, callback);
            }
            action.saveLanguageList(languageList);

            // Only pick a default when no language key is saved yet; a saved
            // non-empty key is kept as-is.
            if (TextUtils.isEmpty(action.loadLanguageKey()) && !languageList.isEmpty()) {
                // For example, with the list [ja, en] a default of "en" is saved, while a default
                // of "zh" falls back to "ja", the first in the list.
                String defaultLanguage = MyLang.getDefaultLanguageKey();
                if (languageList.contains(defaultLanguage)) {
                    action.saveLanguageKey(defaultLanguage);
                } else {
                    action.saveLanguageKey(languageList.iterator().next());
                }
            }

            action.saveLanguageVersion(remote.getLanguage_version_code());

            // Reloading from disk puts the new values through the same parsing as phase 1; if the
            // selected file still does not exist, the phase 1 values stay in place.
            File newFile = remoteLocaleFile(action.loadLanguageKey());
            if (newFile != null && newFile.exists()) {
                HashMap<String, String> newValues = getLocaleFileStrings(newFile, false);
                localeValues.clear();
                localeValues.putAll(newValues);
            }
            if (callback != null) {
                callback.finishLoad();
            }
            notifyLanguageChange();
        });
    }

    private void notifyLanguageChange() {
        AppPageText.PAGE_TEXT_MAP.forEach((key, value) -> {
            if (value instanceof OnDataChanged) {
                ((OnDataChanged) value).dataChanged();
            }
        });
    }

    // 使用本地 语言包.
    public void applyLocalLanguage(String languageKey, FinishLoadCallback callback) {
        // This path writes no file and saves no key or version. Keys are raw master IDs without
        // the prefix and words are not escaped, so getString finds them on its first, bare-key
        // lookup.
        action.updateLocalLanguagePackage(bean -> {
            List<LangPackDifference> packDifferences = bean.getLanguage_list();
            for (LangPackDifference languagePackage : packDifferences) {
                // Matches on getLanguage(); if no entry matches, the map keeps its old values but
                // the callback and notification still run.
                if (!languageKey.equals(languagePackage.getLanguage())) continue;

                HashMap<String, String> values = new HashMap<>();
                List<LangPackString> resource = languagePackage.getResource();
                for (LangPackString string : resource) {
                    values.put(string.getMasterID(), string.getWord());
                }
                localeValues.clear();
                localeValues.putAll(values);
                break;
            }
            if (callback != null) {
                callback.finishLoad();
            }
            notifyLanguageChange();
        });
    }

    public void applyLanguage(Context context, String languageKey, FinishLoadCallback callback) {
        File newFile = remoteLocaleFile(languageKey);
        if (newFile != null && newFile.exists()) {
            HashMap<String, String> newValues = getLocaleFileStrings(newFile, false);
            localeValues.clear();
            localeValues.putAll(newValues);
            if (callback != null) {
                callback.finishLoad();
            }
            notifyLanguageChange();
        } else {
            // loadLanguage starts before the key below is saved, so its phase 1 reads the previous
            // key; whether phase 2 sees the new key depends on whether LangAction calls back
            // before returning.
            loadLanguage(context, callback);
        }
        action.saveLanguageKey(languageKey);
    }

    public String getString(Context context, String stringKey, int resourceId) {
        return getStringInternal(context, stringKey, resourceId);
    }

    /**
     * For example, key "12" with only "a12" -> "Hello" in the map misses first, then returns
     * "Hello". With neither entry and resourceId 0 the result is "LOC_ERR:12"; an empty stored
     * string gives the same marker.
     */
    private String getStringInternal(Context context, String stringKey, int resourceId) {
        String value = localeValues.get(stringKey);
        if (value == null) {
            value = localeValues.get(WORD_PREFIX + stringKey);
        }
        if (value == null && resourceId != 0) {
            try {
                // An unknown resource id throws and is only logged, leaving value null so the
                // LOC_ERR marker is used.
                value = context.getString(resourceId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(value)) {
            value = "LOC_ERR:" + stringKey;
        }
        return value;
    }

    public void saveRemoteLocaleStrings(Context context, int localVersionCode,
                                        LangPackDifference languagePackage, FinishLoadCallback callback) {
        // A null pack or an empty resource list leaves the existing file untouched.
        if (languagePackage == null || languagePackage.resource.isEmpty()) {
            return;
        }
        File file = remoteLocaleFile(languagePackage.language_code);
        if (file == null) {
            return;
        }
        try {
            HashMap<String, String> localeValues = null;
            if (localVersionCode == 0) {
                localeValues = new HashMap<>();
            } else {
                // Reading with preserveEscapes true escapes the parser-decoded text again, so it
                // can be written back unchanged next to newly escaped words.
                localeValues = getLocaleFileStrings(file, true);
            }

            for (int i = 0; i < languagePackage.resource.size(); i++) {
                LangPackString string = languagePackage.resource.get(i);
                // New or replaced entries need both a master ID and a word; an entry missing
                // either is skipped, and a missing word is logged. Deleted entries remove the
                // prefixed key.
                if (string.isNewOrReplace()) {
                    if (TextUtils.isEmpty(string.getMasterID())) continue;
                    if (TextUtils.isEmpty(string.getWord())) {
                        Log.i("zsl", "masterId = " + string.getMasterID());
                        continue;
                    }
                    localeValues.put(WORD_PREFIX + string.getMasterID(), escapeString(string.getWord()));
                } else if (string.isDeleted()) {
                    localeValues.remove(WORD_PREFIX + string.getMasterID());
                }
            }

            // The whole file is rewritten from the map in HashMap iteration order, so line order
            // can change between writes.
            BufferedWriter writer = new BufferedWriter(new FileWriter(file));
            writer.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
            writer.write("<resources>\n");
            for (Map.Entry<String, String> entry : localeValues.entrySet()) {
                writer.write(String.format("<string name=\"%1$s\">%2$s</string>\n", entry.getKey().startsWith(WORD_PREFIX) ? entry.getKey() : WORD_PREFIX + entry.getKey(), entry.getValue()));
            }
            writer.write("</resources>");
            writer.close();
        } catch (Exception e) {
            // Any read or write failure is only logged, and the caller goes on to the next
            // language.
            Log.i("zsl", e.toString());
        }
    }

    private File remoteLocaleFile(String languageCode) {
        File file = new File(filesDir, "remote_" + languageCode + ".xml");
        try {
            File base = filesDir != null ? filesDir : new File("");
            String basePath = base.getCanonicalPath();
            // The trailing separator stops a sibling such as "/data/files2" from passing as inside
            // "/data/files"; a code that climbs out, such as "a/../../x", gets null.
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            if (file.getCanonicalPath().startsWith(basePath)) {
                return file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Text containing "[CDATA" is written raw. Otherwise "<" and ">" are escaped, and "&" is
     * escaped unless it already starts an entity. For example, "A & B <i>" becomes "A &amp; B
     * &lt;i&gt;", and "A&B" becomes "A&amp;B".
     */
    private String escapeString(String value) {
        if (value.contains("[CDATA")) {
            return value;
        } else {
            // The lookahead leaves named entities and numeric references such as "&#38;"
            // untouched.
            return value.replaceAll("&(?!(amp|lt|gt|quot|apos|#[0-9]+|#x[0-9a-fA-F]+);)", "&amp;")
                    .replace("<", "&lt;").replace(">", "&gt;");
        }
    }

    private HashMap<String, String> getLocaleFileStrings(File file) {
        return getLocaleFileStrings(file, false);
    }

    /**
     * Maps each string element's name attribute to its text, and returns an empty map when the
     * file is missing or parsing fails. reloadLastFile is reset first, so it reflects only this
     * call.
     */
    private HashMap<String, String> getLocaleFileStrings(File localeFile, boolean preserveEscapes) {
        FileInputStream stream = null;
        try {
            reloadLastFile = false;
            if (!localeFile.exists()) {
                return new HashMap<>();
            }
            HashMap<String, String> stringMap = new HashMap<>();
            XmlPullParser parser = Xml.newPullParser();
            stream = new FileInputStream(localeFile);
            parser.setInput(stream, "UTF-8");
            int eventType = parser.getEventType();
            String name = null;
            String value = null;
            String attrName = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    name = parser.getName();
                    if (parser.getAttributeCount() > 0) {
                        // Only the first attribute's value is taken, whatever its name;
                        // <resources> has none, so its whitespace text is ignored.
                        attrName = parser.getAttributeValue(0);
                    }
                } else if (eventType == XmlPullParser.TEXT) {
                    if (attrName != null) {
                        value = parser.getText();
                        if (value != null) {
                            value = value.trim();
                            if (preserveEscapes) {
                                value = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "\\'");
                            } else {
                                // Literal backslash-n pairs become newlines before the remaining
                                // backslashes are dropped; in the reverse order "\n" would turn
                                // into "n". For example, "It\'s\nok" becomes "It's", a newline and
                                // "ok".
                                value = value.replace("\\n", "\n").replace("\\", "");
                                String old = value;
                                value = value.replace("&lt;", "<");
                                if (!reloadLastFile && !value.equals(old)) {
                                    reloadLastFile = true;
                                }
                            }
                        }
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    name = null;
                    value = null;
                    attrName = null;
                }
                // An entry is kept only for a string element with a non-empty name attribute and
                // non-empty trimmed text; the state is then cleared, so later text events in the
                // same element are ignored.
                if (name != null && name.equals("string") && value != null && attrName != null && value.length() != 0 && attrName.length() != 0) {
                    stringMap.put(attrName, value);
                    name = null;
                    value = null;
                    attrName = null;
                }
                eventType = parser.next();
            }
            return stringMap;
        } catch (Exception e) {
            e.printStackTrace();
            reloadLastFile = true;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return new HashMap<>();
    }


    public interface FinishLoadCallback {
        void finishLoad();
    }
}
