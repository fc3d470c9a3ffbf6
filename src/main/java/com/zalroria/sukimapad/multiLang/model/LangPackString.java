package com.zalroria.sukimapad.multiLang.model;

/**
 * One text of a pack: added or replaced, or deleted, under its master id.
 */
public class LangPackString {
    private String masterID;
    private String word;
    /**
     * The field names are the JSON keys. A missing new_or_replace or deleted reads as false.
     */
    private boolean new_or_replace;
    private boolean deleted;

    public String getMasterID() {
        return masterID;
    }

    public String getWord() {
        return word;
    }

    public boolean isNewOrReplace() {
        return new_or_replace;
    }

    public boolean isDeleted() {
        return deleted;
    }
}
