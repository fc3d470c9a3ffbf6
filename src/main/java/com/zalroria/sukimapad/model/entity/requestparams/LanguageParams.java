/*
 * Request body for the language pack download; Gson writes the version under the key version_code.
 */
package com.zalroria.sukimapad.model.entity.requestparams;

import com.google.gson.annotations.SerializedName;

public class LanguageParams {
    @SerializedName("version_code")
    private int languageVersionCode;

    public LanguageParams(int languageVersionCode) {
        this.languageVersionCode = languageVersionCode;
    }
}
