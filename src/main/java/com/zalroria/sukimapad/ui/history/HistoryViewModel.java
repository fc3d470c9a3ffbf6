/*
 * Backs the history screen. It reads the current user and store from AccountManager, finds the
 * numeric range of machine indices in a record list, maps RecycleRecord objects into
 * UploadRecycleEntity payloads, and forwards JSON uploads to MainModel. Results reach callers only
 * through the callbacks they pass in. modifyCounter also publishes loading-dialog show and dismiss
 * states on mUIStateResult, which the view reads through getUIStateResult.
 */
package com.zalroria.sukimapad.ui.history;

import android.util.Pair;

import androidx.lifecycle.SavedStateHandle;

import com.common.app.base.viewmodel.BaseModelViewModel;
import com.common.app.callback.OnValueCallback;
import com.common.app.uistate.UIState;
import com.common.app.utils.AppLogUtils;
import com.zalroria.sukimapad.constant.ColumnConvert;
import com.zalroria.sukimapad.greendao.entity.RecycleRecord;
import com.zalroria.sukimapad.manager.AccountManager;
import com.zalroria.sukimapad.model.MainModel;
import com.zalroria.sukimapad.model.entity.UploadRecycleEntity;
import com.kunminx.architecture.domain.message.MutableResult;
import com.kunminx.architecture.domain.message.Result;

import java.util.List;

import javax.inject.Inject;

public class HistoryViewModel extends BaseModelViewModel<MainModel> {

    private final SavedStateHandle mSavedStateHandle;
    private final MainModel mMainModel;
    /**
     * Only modifyCounter writes to this, and getUIStateResult exposes it as a read-only Result.
     */
    private final MutableResult<UIState> mUIStateResult = new MutableResult<>();


    @Inject
    public HistoryViewModel(SavedStateHandle savedStateHandle, MainModel mainModel) {
        mSavedStateHandle = savedStateHandle;
        mMainModel = mainModel;
    }

    /**
     * This method and the two store getters read AccountManager fresh on each call, and this view
     * model caches nothing.
     */
    public String getUserId() {
        return AccountManager.getUser().getUserCode();
    }

    public String getStoreName() {
        return AccountManager.getStore().getStoreName();
    }

    public int getStoreId() {
        return AccountManager.getStore().getStoreId();
    }

    /**
     * Machine indices that are not numbers (such as "--") are skipped. Example: indices
     * "3","--","1","7" give (1,7); with no numeric index the result is (MAX_VALUE, MIN_VALUE).
     */
    public Pair<Integer, Integer> findMinMaxSerialNumber(List<RecycleRecord> recycleList) {

        int minValue = Integer.MAX_VALUE;
        int maxValue = Integer.MIN_VALUE;
        // 遍历列表，同时比较最小值和最大值
        for (int i = 0; i < recycleList.size(); i++) {
            String machineIndex = recycleList.get(i).getMachine_index();
            // The 1–9 digit limit keeps parseInt from overflowing, because the largest accepted
            // value, 999,999,999, fits in an int. Null, empty, signed or longer strings are
            // skipped.
            if (machineIndex == null || !machineIndex.matches("\\d{1,9}")) continue;
            int currentValue = Integer.parseInt(machineIndex);
            if (currentValue < minValue) {
                minValue = currentValue;
            }
            if (currentValue > maxValue) {
                maxValue = currentValue;
            }
        }
        // Callers must read min > max as meaning that no numeric index was found.
        return new Pair<>(minValue, maxValue);
    }

    /**
     * This variant takes the communicate id from the caller, and its cell code is the
     * comma-separated form from ColumnConvert.
     */
    public UploadRecycleEntity getUploadRecycleEntity(long communicateId, RecycleRecord recycle) {
        UploadRecycleEntity uploadRecycleEntity = new UploadRecycleEntity();
        uploadRecycleEntity.setBatch_code(recycle.getBatchNumber());
        uploadRecycleEntity.setCommunicate_id(communicateId);
        uploadRecycleEntity.setManagement_code(recycle.getManagement_code());
        uploadRecycleEntity.setDevice_id(recycle.getDeviceId());
        uploadRecycleEntity.setStore_id(recycle.getStoreId());
        uploadRecycleEntity.setStore_name(recycle.getStoreName());
        uploadRecycleEntity.setIn_charge_user_account("sampleuser");
        uploadRecycleEntity.setIn_charge_user_name(recycle.getOperate_user());
        uploadRecycleEntity.setCell_code(recycle.getColumnIndex() + "");
        // This call replaces the plain index string set just above, so the comma-separated form is
        // what ends up in the payload.
        uploadRecycleEntity.setCell_code(ColumnConvert.intToCommaString(recycle.getColumnIndex()));
        uploadRecycleEntity.setCreate_datetime(recycle.getOperate_data());
        uploadRecycleEntity.setCoin_100_counter(recycle.getCoinCount100());
        uploadRecycleEntity.setCoin_500_counter(recycle.getCoinCount500());
        uploadRecycleEntity.setMachine_type_name(recycle.getMachineTypeName());
        uploadRecycleEntity.setProduct_name(recycle.getProductName());
        uploadRecycleEntity.setRejected_coin_count(recycle.getDischarge_counter());
        uploadRecycleEntity.setMachine_index(recycle.getMachine_index());
        uploadRecycleEntity.setShelf_number(recycle.getShelf_number());
        uploadRecycleEntity.setLayer(recycle.getLayer());
        uploadRecycleEntity.setDirection(recycle.getDirection());
        uploadRecycleEntity.setResume_category(recycle.getResume_category());
        return uploadRecycleEntity;
    }

    /**
     * This variant takes the communicate id from the record itself and sends the column index as a
     * plain decimal string; for example, index 12 becomes "12".
     */
    public UploadRecycleEntity getUploadRecycleEntity(RecycleRecord recycle) {
        UploadRecycleEntity uploadRecycleEntity = new UploadRecycleEntity();
        uploadRecycleEntity.setBatch_code(recycle.getBatchNumber());
        uploadRecycleEntity.setManagement_code(recycle.getManagement_code());
        uploadRecycleEntity.setCommunicate_id(recycle.getCommunicate_id());
        uploadRecycleEntity.setDevice_id(recycle.getDeviceId());
        uploadRecycleEntity.setStore_id(recycle.getStoreId());
        uploadRecycleEntity.setStore_name(recycle.getStoreName());
        uploadRecycleEntity.setIn_charge_user_account("sampleuser");
        uploadRecycleEntity.setIn_charge_user_name(recycle.getOperate_user());
        uploadRecycleEntity.setCell_code(recycle.getColumnIndex() + "");
        uploadRecycleEntity.setCreate_datetime(recycle.getOperate_data());
        uploadRecycleEntity.setCoin_100_counter(recycle.getCoinCount100());
        uploadRecycleEntity.setCoin_500_counter(recycle.getCoinCount500());
        uploadRecycleEntity.setMachine_type_name(recycle.getMachineTypeName());
        uploadRecycleEntity.setProduct_name(recycle.getProductName());
        uploadRecycleEntity.setRejected_coin_count(recycle.getDischarge_counter());
        uploadRecycleEntity.setMachine_index(recycle.getMachine_index());
        uploadRecycleEntity.setShelf_number(recycle.getShelf_number());
        uploadRecycleEntity.setLayer(recycle.getLayer());
        uploadRecycleEntity.setDirection(recycle.getDirection());
        uploadRecycleEntity.setResume_category(recycle.getResume_category());
        return uploadRecycleEntity;
    }

    //上传接口
    public void uploadCounter(String json, Runnable callback) {

        try {

            mMainModel.uploadCounter(json, (data) -> {
                callback.run();
            }, (error) -> {

            });
        } catch (Exception e) {
            AppLogUtils.i("异常 " + e.toString());
        }


    }

    /**
     * The loading state is shown before the request. The success path, the error path and the
     * catch block each dismiss it before running their own callback.
     */
    public void modifyCounter(String json, Runnable callback, OnValueCallback.ValueCallback<String> errorCallback) {
        mUIStateResult.setValue(new UIState(UIState.SHOW_LOADING_DIALOG, ""));
        try {
            mMainModel.modifyCounter(json, (success) -> {
                mUIStateResult.setValue(new UIState(UIState.DISMISS_LOADING_DIALOG));
                callback.run();
            }, (error) -> {
                mUIStateResult.setValue(new UIState(UIState.DISMISS_LOADING_DIALOG));
                errorCallback.call(error);
            });
        } catch (Exception e) {
            AppLogUtils.i("异常 " + e.toString());
            mUIStateResult.setValue(new UIState(UIState.DISMISS_LOADING_DIALOG));
            // An exception thrown while starting the call reaches errorCallback as its toString
            // text, through the same channel as a reported error.
            errorCallback.call(e.toString());
        }
    }

    /**
     * Success runs callback and a reported error runs error2CacheCallback. An exception thrown
     * while starting the call is only logged, and neither callback runs.
     */
    public void uploadSummaryData(String json, Runnable callback, Runnable error2CacheCallback) {
        try {
            mMainModel.uploadSummaryData(json, (data) -> {
                AppLogUtils.i("总结4");
                callback.run();
            }, (error) -> {
                AppLogUtils.i("总结5" + error);
                error2CacheCallback.run();
            });
        } catch (Exception e) {
            AppLogUtils.i("异常 " + e.toString());
        }
    }

    public Result<UIState> getUIStateResult() {
        return mUIStateResult;
    }
}
