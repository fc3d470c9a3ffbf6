package com.zalroria.sukimapad.multiLang;

import com.zalroria.sukimapad.multiLang.model.LangPackageBean;
import com.zalroria.sukimapad.multiLang.util.GsonUtil;

public class LanguageLocal {
    public static void getLanguagePackage(GetLangPackCallback callback) {
        String json = "";
        LangPackageBean languagePackageBean = GsonUtil.GsonToBean(json, LangPackageBean.class);
        // The callback runs only when is_success equals 1. Anything else, or no pack, is dropped.
        if (languagePackageBean != null && languagePackageBean.getIs_success() == 1) {
            callback.onNext(languagePackageBean);
        }
    }
}
