/*
 * Implements LangAction by forwarding the version, key and list persistence to MyLang's
 * SharedPreferences helpers. It takes language packages from LanguageServer for getLanguagePackage
 * and from LanguageLocal for updateLocalLanguagePackage.
 */
package com.zalroria.sukimapad.multiLang;

import java.util.Set;

/**
 * 语言操作
 */
public class MyLangAction implements LangAction {

    @Override
    public void saveLanguageVersion(int version) {
        MyLang.saveLanguageVersion(version);
    }

    @Override
    public int loadLanguageVersion() {
        return MyLang.loadLanguageVersion();
    }

    @Override
    public void saveLanguageKey(String key) {
        MyLang.saveLanguageKeyInLocal(key);
    }

    @Override
    public String loadLanguageKey() {
        return MyLang.loadLanguageKeyInLocal();
    }

    @Override
    public void saveLanguageList(Set<String> list) {
        MyLang.saveLanguageListInLocal(list);
    }

    @Override
    public Set<String> loadLanguageList() {
        return MyLang.loadLanguageListInLocal();
    }

    @Override
    public void getLanguagePackage(GetLangPackCallback callback) {
        // The method reference hands each result from the loader straight to the caller's onLoad.
        LanguageServer.getLanguagePackage(callback::onLoad);
    }

    @Override
    public void updateLocalLanguagePackage(GetLangPackCallback callback){
        LanguageLocal.getLanguagePackage(callback::onLoad);
    }
}
