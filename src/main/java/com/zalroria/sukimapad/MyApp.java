/*
 * Application class that sets up app-wide services at startup in the main process. A static block
 * registers default pull-to-refresh header and footer factories. onCreate then configures logging
 * and backend config, adds interceptors to two OkHttp client builders, and sets up the language
 * service, crash screens, the EventBus index, toasts and the coin machine part manager. The
 * instance interceptor adds account headers to requests on RetrofitManager's client and reads the
 * current user at request time.
 */
package com.zalroria.sukimapad;

import android.util.Log;

import androidx.core.content.ContextCompat;

import com.common.app.constant.BackendConfig;
import com.common.app.retrofit.RetrofitManager;
import com.common.app.retrofit.RetrofitManagers;
import com.common.app.utils.AppLogUtils;
import com.common.app.utils.ToastUtil;
import com.zalroria.sukimapad.api.ApiService;
import com.zalroria.sukimapad.crash.CrashHandler;
import com.zalroria.sukimapad.eventbus.AppModuleEventBusIndex;
import com.zalroria.sukimapad.interceptor.HttpResponseInterceptor;
import com.zalroria.sukimapad.manager.AccountManager;
import com.zalroria.sukimapad.manager.CoinMachinePartManager;
import com.zalroria.sukimapad.model.entity.User;
import com.zalroria.sukimapad.multiLang.LanguageServer;
import com.zalroria.sukimapad.multiLang.MyLang;
import com.zalroria.sukimapad.ui.login.LoginActivity;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dagger.Lazy;
import dagger.hilt.android.HiltAndroidApp;

import java.util.Optional;

import javax.inject.Inject;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.crash.CaocConfig;
import me.goldze.mvvmhabit.utils.KLog;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/***
 * Application
 *
 */
@HiltAndroidApp
public class MyApp extends Hilt_MyApp {
    /**
     * Dagger Lazy defers building ApiService until get() is called, so passing it to
     * LanguageServer in onCreate does not create the service yet.
     */
    @Inject
    Lazy<ApiService> mApiService;

    static {//设置全局的Header构建器
        // Runs once when the class loads, before onCreate. Every SmartRefreshLayout created later
        // uses these factories unless it sets its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            MaterialHeader materialHeader = new MaterialHeader(context);
            materialHeader.setColorSchemeColors(ContextCompat.getColor(context, com.zalroria.namco.coin.recycle.R.color.color_52C3F1));
            return materialHeader;
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //全局设置（优先级最低）
            ClassicsFooter classicsFooter = new ClassicsFooter(context);
            classicsFooter.setDrawableSize(20);
            classicsFooter.setBackgroundColor(ContextCompat.getColor(context, com.zalroria.namco.coin.recycle.R.color.color_white));
            // Applied to each layout the footer is created for, so load-more stays off while the
            // content does not fill the view.
            layout.setEnableLoadMoreWhenContentNotFull(false);
            return classicsFooter;
        });
    }

    /**
     * Rebuilds each outgoing request with the same URL, method and body, adding four fixed-name
     * headers.
     */
    private final Interceptor mOkHttpHeaderInterceptor = chain -> {
        Request originalRequest = chain.request();
        //添加请求头
        Request.Builder requestBuilder = originalRequest.newBuilder();
        HttpUrl httpUrl = originalRequest.url();
        // AccountManager.getUser() is read for every request. If there is no user, or its token or
        // id is null, Signature and User-Id are sent as empty strings.
        Request request = requestBuilder
                .url(httpUrl.newBuilder().build())
                .method(originalRequest.method(), originalRequest.body())
                .addHeader("Saas-Customer", "1")
                .addHeader("Content-Type", "application/json")
                .addHeader("Signature", Optional.ofNullable(AccountManager.getUser()).map(User::getToken).orElse(""))
                .addHeader("User-Id", Optional.ofNullable(AccountManager.getUser()).map(User::getUserId).orElse(""))
                .build();
        // Passes the rebuilt request on and returns the response without changing it.
        return chain.proceed(request);
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Installed before the main-process check, so every process of the app runs this call.
        CrashHandler.install(this);
        Log.e("testLog", "MyApp onCreate");
        // Any other process returns here and skips all the setup below.
        if (!isAppMainProcess()) {
            return;
        }
        // isDebug controls log output, KLog and each of the CaocConfig options below.
        boolean isDebug = isAppDebug();
        AppLogUtils.getConfig().setLogSwitch(isDebug);
        AppLogUtils.getConfig().setGlobalTag("testLog");
        //        初始化 BackendConfig
        BackendConfig.init(this);
//        初始化 RetrofitManager
        RetrofitManager.getOkhttpClientBuilder()
                .addInterceptor(mOkHttpHeaderInterceptor)
                .addInterceptor(new HttpResponseInterceptor())
        ;
        // The second client builder gets only the response interceptor, so its requests carry none
        // of the account headers.
        RetrofitManagers.getOkhttpClientBuilder()
                .addInterceptor(new HttpResponseInterceptor())
        ;
        LanguageServer.setApiService(mApiService);
        MyLang.init(this);//init mylang平台
        BaseApplication.setApplication(this);
        KLog.init(isDebug);
        //全局异常捕捉初始化
        CaocConfig.Builder.create()
                .backgroundMode(0)
                .enabled(isDebug)
                .showErrorDetails(isDebug)
                .showRestartButton(isDebug)
                .trackActivities(isDebug)
                .minTimeBetweenCrashesMs(2000)
                .errorDrawable(R.mipmap.icons)
                .restartActivity(LoginActivity.class)
                .apply();
        // Installed again after CaocConfig.apply, this time only in the main process.
        CrashHandler.install(this);
        initEventBusIndex();
        ToastUtil.setView();
        // Called for its side effect; the returned instance is not kept here.
        CoinMachinePartManager.getInstance(this);
    }

    /**
     * 使用索引加速
     */
    private void initEventBusIndex() {
        // Builds a bus with the AppModuleEventBusIndex subscriber index and makes it the default
        // bus. installDefaultEventBus throws if a default bus already exists, so this must run
        // before any EventBus.getDefault() call.
        EventBus
                .builder()
                .addIndex(new AppModuleEventBusIndex())
                .installDefaultEventBus();
    }
}
