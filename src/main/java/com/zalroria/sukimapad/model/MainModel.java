/*
 * Wraps ApiService calls for the version check, login, logout, store and machine lists, counter
 * uploads and batch codes. Most methods turn a small map or params object into JSON with
 * GsonUtils, encode it with RequestEncoder, and pass the call and callbacks to the inherited
 * httpRequest; the three upload methods send the caller's JSON as is. Batch-code requests are
 * shared per store across every MainModel through a static map and lock, so overlapping callers
 * get one network call and one result.
 */
package com.zalroria.sukimapad.model;

import com.common.app.base.model.BaseCommonModel;
import com.common.app.callback.OnValueCallback;
import com.common.app.rxjava.RxSchedulers;
import com.common.app.utils.AppLogUtils;
import com.common.app.utils.GsonUtils;
import com.common.app.utils.ThrowableUtils;
import com.zalroria.sukimapad.api.ApiService;
import com.zalroria.sukimapad.api.RequestEncoder;
import com.zalroria.sukimapad.manager.AccountManager;
import com.zalroria.sukimapad.model.entity.AppVersionEntity;
import com.zalroria.sukimapad.model.entity.BatchCodeEntity;
import com.zalroria.sukimapad.model.entity.MachineListEntity;
import com.zalroria.sukimapad.model.entity.ResultEntity;
import com.zalroria.sukimapad.model.entity.StoreEntity;
import com.zalroria.sukimapad.model.entity.User;
import com.zalroria.sukimapad.model.entity.requestparams.LoginParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MainModel extends BaseCommonModel {

    /**
     * A request started at t=0 still takes in a caller at t=59,999 ms. A caller at t=60,000 ms
     * starts a new request and replaces the map entry, so the old request answers only its own
     * waiters.
     */
    private static final long BATCH_CODE_IN_FLIGHT_STALE_MS = 60_000L;
    /**
     * Static, so it guards the map and every waiters list for all MainModel instances.
     */
    private static final Object BATCH_CODE_LOCK = new Object();
    /**
     * Maps a store id to the request currently sent for it. HashMap is not thread-safe, so it is
     * only used under BATCH_CODE_LOCK.
     */
    private static final Map<Integer, BatchCodeRequest> sBatchCodeInFlight = new HashMap<>();

    private final ApiService mApiService;

    @Inject
    public MainModel(ApiService apiService) {
        this.mApiService = apiService;
    }

    public void getVersionInfo(OnValueCallback.ValueCallback<AppVersionEntity> onSuccess,
                               OnValueCallback.ValueCallback<String> onFailure) {
        Map<String,String> params = Map.of("app_name", "CoinRecyclePad", "os_type", "android");
        String encryptParams = RequestEncoder.encode(GsonUtils.toJson(params));
        httpRequest(mApiService.getVersionInfo(encryptParams), onSuccess, onFailure);
    }

    public void login(String userName, String password, OnValueCallback.ValueCallback<User> onSuccess, OnValueCallback.ValueCallback<String> onFailure) {
        String encryptParams = RequestEncoder.encode(GsonUtils.toJson(new LoginParams(userName, password)));
        httpRequest(mApiService.login(encryptParams), onSuccess, onFailure);
    }

    public void logout(OnValueCallback.ValueCallback<String> onSuccess, OnValueCallback.ValueCallback<String> onFailure) {
        httpRequest(mApiService.logout(""), onSuccess, onFailure);
    }

    public void storeList(OnValueCallback.ValueCallback<List<StoreEntity>> onSuccess, OnValueCallback.ValueCallback<String> onFailure) {
        // page_index is always "0"; no other page is sent.
        Map<String,String> params = Map.of("page_index", "0");
        String encryptParams = RequestEncoder.encode(GsonUtils.toJson(params));
        httpRequest(mApiService.storeList(encryptParams), onSuccess, onFailure);
    }

    /**
     * The JSON is logged under the tag testLog, then sent without RequestEncoder, as in
     * modifyCounter and uploadSummaryData.
     */
    public void uploadCounter(String json, OnValueCallback.ValueCallback<ResultEntity> onSuccess, OnValueCallback.ValueCallback<String> onFailure) {
        AppLogUtils.dTag("testLog", "request: " + json);
        httpRequest(mApiService.uploadCounter(json), onSuccess, onFailure);
    }

    public void modifyCounter(String json, OnValueCallback.ValueCallback<ResultEntity> onSuccess, OnValueCallback.ValueCallback<String> onFailure) {
        AppLogUtils.dTag("testLog", "request: " + json);
        httpRequest(mApiService.modifyCounter(json), onSuccess, onFailure);
    }

    public void uploadSummaryData(String json, OnValueCallback.ValueCallback<ResultEntity> onSuccess, OnValueCallback.ValueCallback<String> onFailure) {
        AppLogUtils.dTag("testLog", "request: " + json);
        httpRequest(mApiService.uploadSummaryData(json), onSuccess, onFailure);
    }

    /**
     * Subscribes itself instead of using httpRequest. A successful response passes its data to
     * onSuccess, otherwise its error message goes to onFailure, and a thrown error becomes text
     * through ThrowableUtils.
     */
    public void machineList(OnValueCallback.ValueCallback<MachineListEntity> onSuccess, OnValueCallback.ValueCallback<String> onFailure) {
        StoreEntity store = AccountManager.getStore();
        // With no store chosen in AccountManager, this fails at once with an empty message and
        // sends nothing.
        if (store == null) {
            onFailure.call("");
            return;
        }
        Map<String,String> params = Map.of("store_id", String.valueOf(store.getStoreId()));
        String encryptParams = RequestEncoder.encode(GsonUtils.toJson(params));

        addDisposable(mApiService.machineList(encryptParams)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        onSuccess.call(response.getData());
                    } else {
                        onFailure.call(response.getErrMsg());
                    }
                }, error -> onFailure.call(ThrowableUtils.getErrorMsg(error)))
        );
    }

    /**
     * Example: models A and B both ask for store 7 within a minute. A's call sends the request,
     * B's waiter joins it, and both callbacks get the same response or error.
     */
    public void getNewBatchCode(int storeId, OnValueCallback.ValueCallback<BatchCodeEntity> onSuccess, OnValueCallback.ValueCallback<String> onFailure) {
        BatchCodeWaiter caller = new BatchCodeWaiter(onSuccess, onFailure);
        // Lets the dispose handler tell this model's waiters from those added through other
        // models.
        caller.owner = this;
        BatchCodeRequest request;
        synchronized (BATCH_CODE_LOCK) {
            BatchCodeRequest inFlight = sBatchCodeInFlight.get(storeId);
            // A joining caller returns without a network call and is answered when the shared
            // request finishes.
            if (inFlight != null && System.currentTimeMillis() - inFlight.startedAt < BATCH_CODE_IN_FLIGHT_STALE_MS) {
                inFlight.waiters.add(caller);
                AppLogUtils.i("批次号请求进行中，合并请求 storeId=" + storeId);
                return;
            }
            request = new BatchCodeRequest();
            request.waiters.add(caller);
            // put overwrites a stale entry, and the stale request keeps its own waiters.
            sBatchCodeInFlight.put(storeId, request);
        }

        Map<String, String> params = Map.of("store_id", String.valueOf(storeId));
        String encryptParams = RequestEncoder.encode(GsonUtils.toJson(params));

        addDisposable(mApiService.getNewBatchCode(encryptParams)
                .compose(RxSchedulers.schedulersTransformer())
                .doOnDispose(() -> {
                    for (BatchCodeWaiter waiter : finishBatchCodeRequest(storeId, request)) {
                        // Waiters of this model get onFailure with an empty message. The map entry
                        // is already gone, so the first re-sent call from another model starts a
                        // new request and later ones join it.
                        if (waiter.owner == this) {
                            waiter.onFailure.call("");
                        } else {
                            // A caller from another model is still waiting, so the request is sent again for it.
                            waiter.owner.getNewBatchCode(storeId, waiter.onSuccess, waiter.onFailure);
                        }
                    }
                })
                .subscribe(response -> {
                    for (BatchCodeWaiter waiter : finishBatchCodeRequest(storeId, request)) {
                        if (response.isSuccessful()) {
                            waiter.onSuccess.call(response.getData());
                        } else {
                            waiter.onFailure.call(response.getErrMsg());
                        }
                    }
                }, error -> {
                    String errorMsg = ThrowableUtils.getErrorMsg(error);
                    for (BatchCodeWaiter waiter : finishBatchCodeRequest(storeId, request)) {
                        waiter.onFailure.call(errorMsg);
                    }
                })
        );
    }

    /**
     * The entry is removed only if it is still this request, so a newer request that replaced a
     * stale one stays registered. Copying and then clearing means a second call, such as a dispose
     * after a result, returns an empty list, so no waiter is answered twice. Callbacks run after
     * the lock is released.
     */
    private static List<BatchCodeWaiter> finishBatchCodeRequest(int storeId, BatchCodeRequest request) {
        synchronized (BATCH_CODE_LOCK) {
            if (sBatchCodeInFlight.get(storeId) == request) {
                sBatchCodeInFlight.remove(storeId);
            }
            List<BatchCodeWaiter> waiters = new ArrayList<>(request.waiters);
            request.waiters.clear();
            return waiters;
        }
    }

    /**
     * startedAt is stamped at construction and drives the staleness check in getNewBatchCode.
     */
    private static final class BatchCodeRequest {
        final long startedAt = System.currentTimeMillis();
        final List<BatchCodeWaiter> waiters = new ArrayList<>();
    }

    /**
     * owner is set by getNewBatchCode right after construction, not by the constructor.
     */
    private static final class BatchCodeWaiter {
        final OnValueCallback.ValueCallback<BatchCodeEntity> onSuccess;
        final OnValueCallback.ValueCallback<String> onFailure;
        // The model whose call added this waiter.
        MainModel owner;

        BatchCodeWaiter(OnValueCallback.ValueCallback<BatchCodeEntity> onSuccess, OnValueCallback.ValueCallback<String> onFailure) {
            this.onSuccess = onSuccess;
            this.onFailure = onFailure;
        }
    }

}
