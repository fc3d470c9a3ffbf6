package com.zalroria.sukimapad.multiLang;

import com.zalroria.sukimapad.multiLang.model.LangPackageBean;

import java.util.Set;

/**
 * After each pack arrives, MLang saves the language list, key and version through this interface.
 */
public interface LangAction {
    int loadLanguageVersion();

    void saveLanguageVersion(int languageVersion);

    void saveLanguageKey(String languageKey);

    String loadLanguageKey();

    Set<String> loadLanguageList();

    void saveLanguageList(Set<String> languageList);

    // Delivers the language pack to persist and apply.
    void getLanguagePackage(LangAction.GetLangPackCallback callback);

    // Delivers the locally available language pack.
    void updateLocalLanguagePackage(LangAction.GetLangPackCallback callback);

    /**
     * A separate callback from the top-level GetLangPackCallback. It uses onLoad, not onNext.
     */
    interface GetLangPackCallback {
        void onLoad(LangPackageBean languagePackageBean);
    }
}
