package com.zalroria.sukimapad.multiLang.model;

import java.util.List;

/**
 * Reply of app/customer/international_resource: the packs newer than the version asked for.
 */
public class LangPackageBean {
    /**
     * The field names are the JSON keys. Missing ints read as 0, and a missing language_list reads
     * as null.
     */
    private int is_success;
    private int language_version_code;
    private List<LangPackDifference> language_list;

    public int getIs_success() {
        return is_success;
    }

    public int getLanguage_version_code() {
        return language_version_code;
    }

    public List<LangPackDifference> getLanguage_list() {
        return language_list;
    }
}
