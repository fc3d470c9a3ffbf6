package com.zalroria.sukimapad.multiLang.model;

import java.util.List;

/**
 * The changes of one language; language_code names its file remote_<code>.xml.
 */
public class LangPackDifference {
    /**
     * Gson maps fields by name, so language_code, language and resource must match the JSON keys.
     */
    public String language_code;
    private String language;
    public List<LangPackString> resource;

    public String getLanguage() {
        return language;
    }

    public List<LangPackString> getResource() {
        return resource;
    }
}
