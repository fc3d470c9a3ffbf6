/*
 * Declares the Retrofit endpoints the app calls. Every one is a JSON POST whose body is a
 * ready-made String, not an object for Retrofit to serialize. Each method returns an RxJava
 * Observable. Most wrap a typed entity in BaseResponse; internationalLanguage instead yields the
 * raw response body as a String. Relative paths resolve against the base URL of whichever Retrofit
 * instance creates the proxy, so one interface can back several clients.
 */
package com.zalroria.sukimapad.api;

import com.common.app.model.entity.BaseResponse;
import com.zalroria.sukimapad.model.entity.AppVersionEntity;
import com.zalroria.sukimapad.model.entity.BatchCodeEntity;
import com.zalroria.sukimapad.model.entity.MachineListEntity;
import com.zalroria.sukimapad.model.entity.ResultEntity;
import com.zalroria.sukimapad.model.entity.StoreEntity;
import com.zalroria.sukimapad.model.entity.User;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiService {
    /**
     * log in
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("capsule_machine/manager/login")
    Observable<BaseResponse<User>> login(@Body String request);

    /**
     * log out
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("capsule_machine/manager/logout")
    Observable<BaseResponse<String>> logout(@Body String request);

    /**
     * store list
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("capsule_machine/manager/store/list")
    Observable<BaseResponse<List<StoreEntity>>> storeList(@Body String request);

    /**
     * machine list
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("capsule_machine/manager/machine/list")
    Observable<BaseResponse<MachineListEntity>> machineList(@Body String request);

    /**
     * get batch code
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("capsule_machine/manager/get_new_batch_code")
    Observable<BaseResponse<BatchCodeEntity>> getNewBatchCode(@Body String request);

    /**
     * 版本检测
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("capsule_machine/manager/app_version")
    Observable<BaseResponse<AppVersionEntity>> getVersionInfo(@Body String request);

    /**
     * 国际化
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("app/customer/international_resource")
    Observable<String> internationalLanguage(@Body String request);

    /**
     * 上传金币数
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("capsule_machine/upload_counter")
    Observable<BaseResponse<ResultEntity>> uploadCounter(@Body String request);

    /**
     * Summary upload: it shares the ResultEntity reply shape of the counter upload and modify
     * calls, and its body is passed through as already-built text.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("capsule_machine/upload_summary_data")
    Observable<BaseResponse<ResultEntity>> uploadSummaryData(@Body String request);
    /**
     * 修改金币数
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("capsule_machine/modify_counter")
    Observable<BaseResponse<ResultEntity>> modifyCounter(@Body String request);
}
