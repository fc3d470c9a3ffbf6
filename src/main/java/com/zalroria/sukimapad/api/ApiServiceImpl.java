/*
 * Passes every ApiService call to one of two Retrofit-generated proxies and adds no logic of its
 * own. The counter upload, summary upload and counter modify calls go to the proxy built from
 * RetrofitManagers. Every other call goes to the one built from RetrofitManager, so moving a
 * method between them changes which Retrofit setup serves it.
 */
package com.zalroria.sukimapad.api;

import com.common.app.model.entity.BaseResponse;
import com.common.app.retrofit.RetrofitManager;
import com.common.app.retrofit.RetrofitManagers;
import com.zalroria.sukimapad.model.entity.AppVersionEntity;
import com.zalroria.sukimapad.model.entity.BatchCodeEntity;
import com.zalroria.sukimapad.model.entity.MachineListEntity;
import com.zalroria.sukimapad.model.entity.ResultEntity;
import com.zalroria.sukimapad.model.entity.StoreEntity;
import com.zalroria.sukimapad.model.entity.User;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class ApiServiceImpl implements ApiService {
    /**
     * Proxy for the login, logout, store, machine, batch code, version and language calls.
     */
    private final ApiService mApiService;
    /**
     * Proxy used only by uploadCounter, uploadSummaryData and modifyCounter.
     */
    private final ApiService mUploadApiService;

    /**
     * Dagger builds this through ApiServiceImpl_Factory. Both Retrofit instances must be available
     * at construction, because both proxies are created here rather than on first use.
     */
    @Inject
    public ApiServiceImpl() {
        this.mApiService = RetrofitManager.getRetrofit().create(ApiService.class);
        this.mUploadApiService = RetrofitManagers.getRetrofit().create(ApiService.class);
    }

    @Override
    public Observable<BaseResponse<User>> login(String request) {
        return mApiService.login(request);
    }

    @Override
    public Observable<BaseResponse<String>> logout(String request) {
        return mApiService.logout(request);
    }

    @Override
    public Observable<BaseResponse<List<StoreEntity>>> storeList(String request) {
        return mApiService.storeList(request);
    }

    @Override
    public Observable<BaseResponse<AppVersionEntity>> getVersionInfo(String request) {
        return mApiService.getVersionInfo(request);
    }

    @Override
    public Observable<String> internationalLanguage(String request) {
        return mApiService.internationalLanguage(request);
    }

    /**
     * From here the upload-side methods route to mUploadApiService instead of mApiService.
     */
    @Override
    public Observable<BaseResponse<ResultEntity>> uploadCounter(String request) {
        return mUploadApiService.uploadCounter(request);
    }

    @Override
    public Observable<BaseResponse<ResultEntity>> uploadSummaryData(String request) {
        return mUploadApiService.uploadSummaryData(request);
    }

    @Override
    public Observable<BaseResponse<ResultEntity>> modifyCounter(String request) {
        return mUploadApiService.modifyCounter(request);
    }

    @Override
    public Observable<BaseResponse<MachineListEntity>> machineList(String request) {
        return mApiService.machineList(request);
    }

    @Override
    public Observable<BaseResponse<BatchCodeEntity>> getNewBatchCode(String request) {
        return mApiService.getNewBatchCode(request);
    }
}
