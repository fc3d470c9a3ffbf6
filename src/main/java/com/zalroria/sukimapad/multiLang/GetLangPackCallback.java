/*
 * Receives a language pack; LanguageServer calls onNext only on success.
 */
package com.zalroria.sukimapad.multiLang;

import com.zalroria.sukimapad.multiLang.model.LangPackageBean;

public interface GetLangPackCallback {
    void onNext(LangPackageBean remote);
}
