/*
 * setApiService must run before getLanguagePackage: until a Lazy is set, the request is skipped
 * with a log line and the callback is not called. The body is the LanguageParams JSON passed
 * through RequestEncoder.encode, and threading comes from the RxSchedulers transformer.
 */
package com.zalroria.sukimapad.multiLang;

import com.common.app.rxjava.RxSchedulers;
import com.common.app.utils.AppLogUtils;
import com.common.app.utils.GsonUtils;
import com.zalroria.sukimapad.api.ApiService;
import com.zalroria.sukimapad.api.RequestEncoder;
import com.zalroria.sukimapad.model.entity.requestparams.LanguageParams;
import com.zalroria.sukimapad.multiLang.model.LangPackageBean;
import com.zalroria.sukimapad.multiLang.util.GsonUtil;

import dagger.Lazy;

// Requests the language pack for the locally stored language version and
// hands successful results to the callback.
public class LanguageServer {
    /**
     * Volatile so a service set on one thread is seen by callers on another.
     */
    private static volatile Lazy<ApiService> sApiService = null;

    public static void getLanguagePackage(GetLangPackCallback callback) {
        // Read once into a local so the null check and the call use the same reference, even if
        // setApiService runs in between.
        Lazy<ApiService> apiServiceLazy = sApiService;
        if (apiServiceLazy == null) {
            AppLogUtils.i("LanguageServer: ApiService not set, skip language download");
            return;
        }
        int version = MyLang.loadLanguageVersion();
        String encrypted = RequestEncoder.encode(GsonUtils.toJson(new LanguageParams(version)));
        apiServiceLazy.get().internationalLanguage(encrypted)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(
                        ret -> {
                            try {
                                LangPackageBean bean = GsonUtil.GsonToBean(ret, LangPackageBean.class);
                                // A null bean, an is_success other than 1, a parse exception or a
                                // request error all end without calling the callback, so callers
                                // get no failure signal.
                                if (bean != null && bean.getIs_success() == 1) {
                                    callback.onNext(bean);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        },
                        error -> {
                            // Errors are ignored.
                        }
                );
    }


    public static void setApiService(Lazy<ApiService> lazy) {
        sApiService = lazy;
    }
}
