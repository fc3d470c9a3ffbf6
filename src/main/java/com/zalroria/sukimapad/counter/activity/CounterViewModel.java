/*
 * Runs coin-counting sessions for one host or for a master with slave columns, keeping the results
 * across rounds. handleIntent starts a new CounterUseCase for each start intent and passes every
 * other intent to the current one. The use case reports back through handleStateChanged and
 * emitEffect, which publish state and one-shot effects as LiveData. Each COMPLETED state adds a
 * RoundRecord and adds its counts to the accumulated fields and the per-column map, which persist
 * until resetState. completeProcess turns those totals into a stored and uploaded RecycleRecord
 * and per-column dispense records; with no completed round it saves zero counts and column code 0.
 */
package com.zalroria.sukimapad.counter.activity;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.app.utils.GsonUtils;
import com.common.app.utils.LogUtils;
import com.common.app.utils.TimeUtil;
import com.zalroria.sukimapad.MyApp;
import com.zalroria.sukimapad.constant.AppData;
import com.zalroria.sukimapad.constant.ColumnConvert;
import com.zalroria.sukimapad.counter.domain.CounterUseCase;
import com.zalroria.sukimapad.counter.model.CoinType;
import com.zalroria.sukimapad.counter.model.CounterEffect;
import com.zalroria.sukimapad.counter.model.CounterIntent;
import com.zalroria.sukimapad.counter.model.CounterState;
import com.zalroria.sukimapad.counter.model.RoundRecord;
import com.zalroria.sukimapad.greendao.controller.RecycleRecordController;
import com.zalroria.sukimapad.greendao.entity.RecycleRecord;
import com.zalroria.sukimapad.manager.AccountManager;
import com.zalroria.sukimapad.manager.CoinMachinePartManager;
import com.zalroria.sukimapad.model.MainModel;
import com.zalroria.sukimapad.model.entity.UploadRecycleEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 数币工作流ViewModel
 * 
 * 设计模式：MVI ViewModel - 连接逻辑层和视图层
 * 
 * 职责：
 * 1. 管理数币用例的生命周期
 * 2. 接收MVI意图并转换为业务操作
 * 3. 将业务状态转换为可观察的状态流
 * 4. 处理副作用事件
 * 
 * 模式：MVI处理 + 状态管理
 */
public class CounterViewModel extends ViewModel {

    /**
     * Starts as CounterState.idle(), so getValue() is non-null before any round; updates arrive
     * through postValue, so they may come from any thread.
     */
    private final MutableLiveData<CounterState> state = new MutableLiveData<>(CounterState.idle());
    /**
     * Holds the latest one-shot event and has no initial value; clearEffect sets it back to null
     * after handling, so observers must ignore null.
     */
    private final MutableLiveData<CounterEffect> effect = new MutableLiveData<>();

    private final MainModel mMainModel;
    /**
     * Replaced on every Start or StartMultiSlave; while it is null, other intents,
     * acknowledgeJammed and onCleared do nothing.
     */
    private CounterUseCase useCase;
    /**
     * Only the first multi-slave start after construction or resetState zeroes the accumulators;
     * later starts keep adding to them.
     */
    private boolean isFirstStart = true;
    
    // 累计数据
    private int accumulatedDischargeCount = 0;
    /**
     * Sum of getTotalCount over completed rounds; this is the figure shown in the completed
     * dialog.
     */
    private int accumulatedTotalCount = 0;
    /**
     * The two recycling counts and the dispenser count are written unchanged into the
     * RecycleRecord by processRecycleRecord.
     */
    private int realRecycling100Count;
    private int realRecycling500Count;
    private int realDispenserCount;
    /**
     * Per-column sums across rounds, keyed by column index; getColumnDataMapFromState prefers it
     * over the current state whenever it is non-empty.
     */
    private final Map<Integer, CounterState.ColumnData> savedColumnDataMap = new HashMap<>();
    
    /**
     * Batch code of the latest start, copied into the RecycleRecord and from there into the
     * upload.
     */
    private String batchCode;
    
    // 记录相关字段
    private long totalDurationMs = 0;
    /**
     * Not cleared by resetState; only clearRecords empties it, together with totalDurationMs.
     */
    private final List<RoundRecord> roundRecords = new ArrayList<>();
    /**
     * Set by every start; each completed round's duration is measured from this value.
     */
    private long sessionStartMs = 0;

    @Inject
    public CounterViewModel(MainModel mainModel) {
        this.mMainModel = mainModel;
    }

    /**
     * 处理MVI意图
     * @param intent 用户意图
     */
    public void handleIntent(CounterIntent intent) {
        // Start intents are checked first; any other intent reaches the use case only if one
        // exists.
        if (intent instanceof CounterIntent.Start) {
            startCounting((CounterIntent.Start) intent);
        } else if (intent instanceof CounterIntent.StartMultiSlave) {
            startMultiSlaveCounting((CounterIntent.StartMultiSlave) intent);
        } else if (useCase != null) {
            // 其他意图委托给当前的用例
            useCase.handleIntent(intent);
        }
    }

    /**
     * 启动单台主机数币
     */
    private void startCounting(CounterIntent.Start startIntent) {
        // 记录会话开始时间
        startSession();
        
        // The previous use case is stopped before its reference is replaced, so afterwards only
        // the new one receives intents and jam acknowledgements.
        if (useCase != null) {
            useCase.stop();
        }

        // 创建并启动用例
        useCase = new CounterUseCase(
                1, // 单台主机
                startIntent.getCoinType(),
                startIntent.getColumnIndex(),
                startIntent.getBatchCode(),
                this::handleStateChanged,
                this::emitEffect
        );

        // Unlike the multi-slave path, this start leaves isFirstStart and the accumulators
        // untouched, so earlier rounds keep counting toward the totals.
        batchCode = startIntent.getBatchCode();

        useCase.start();
    }

    /**
     * 启动Master-Slave多台主机数币
     */
    private void startMultiSlaveCounting(CounterIntent.StartMultiSlave startIntent) {
        // 记录会话开始时间
        startSession();
        
        Map<Integer, int[]> slaveColumnsMap = startIntent.getSlaveColumnsMap();
        
        if (useCase != null) {
            useCase.stop();
        }

        // 创建并启动用例
        useCase = new CounterUseCase(
                slaveColumnsMap,
                startIntent.getCoinType(),
                startIntent.getBatchCode(),
                this::handleStateChanged,
                this::emitEffect
        );

        batchCode = startIntent.getBatchCode();
        
        // Example: two multi-slave rounds totalling 120 and 80 coins leave accumulatedTotalCount
        // at 200 until resetState sets isFirstStart again.
        if (isFirstStart) {
            realDispenserCount = 0;
            accumulatedDischargeCount = 0;
            realRecycling100Count = 0;
            realRecycling500Count = 0;
            accumulatedTotalCount = 0;
            savedColumnDataMap.clear();
            isFirstStart = false;
        }
        useCase.start();
    }
    
    /**
     * 开始会话计时
     */
    public void startSession() {
        // Called by both start paths; calling it again moves the start point, which shortens the
        // next recorded duration.
        sessionStartMs = System.currentTimeMillis();
    }
    
    /**
     * 处理完成状态的记录逻辑
     */
    public void processCompletedState(CounterState newState) {
        // 记录本次数币的耗时和硬币数量
        long endTimeMs = System.currentTimeMillis();
        // Example: a session started at 10000 ms and completed at 13500 ms records 3500 ms, which
        // is also added to totalDurationMs.
        long durationMs = endTimeMs - sessionStartMs;
        totalDurationMs += durationMs;

        // The round number is the list size plus one, so numbering starts again at 1 after
        // clearRecords.
        roundRecords.add(new RoundRecord(
                roundRecords.size() + 1,
                durationMs,
                newState.getTotalCount(),
                newState.getDischargeCount(),
                newState.getDispenserCount(),
                newState.getCoinCount100(),
                newState.getCoinCount500(),
                sessionStartMs,
                endTimeMs
        ));
        
        LogUtils.flow("本次数币完成 | 耗时：%dms | 硬币数：%d枚 | 排出数：%d枚",
                durationMs, newState.getTotalCount(), newState.getDischargeCount());
    }
    
    /**
     * 获取所有记录
     * @return 记录列表的副本
     */
    public List<RoundRecord> getRoundRecords() {
        // A new list, so callers cannot add or remove entries; the RoundRecord objects themselves
        // are shared.
        return new ArrayList<>(roundRecords);
    }
    
    /**
     * 清空记录
     */
    public void clearRecords() {
        // Leaves the accumulated counts and column map alone; those are cleared by resetState.
        roundRecords.clear();
        totalDurationMs = 0;
    }
    
    /**
     * 打印记录日志
     */
    public void printRecordLog() {
        // Discharge and recycle totals are summed from the round records, but the coin total uses
        // accumulatedTotalCount, so the two can disagree after clearRecords or resetState.
        int totalDischarge = 0;
        int totalRecycle100 = 0;
        int totalRecycle500 = 0;
        
        for (RoundRecord r : roundRecords) {
            totalDischarge += r.getDischargeCount();
            totalRecycle100 += r.getRecycling100Count();
            totalRecycle500 += r.getRecycling500Count();
        }
        
        LogUtils.flow("数币流程完成 | 总耗时：%dms | 总硬币数：%d枚 | 总排出数：%d枚 | 100硬币：%d枚 | 500硬币：%d枚",
                totalDurationMs, accumulatedTotalCount, totalDischarge, totalRecycle100, totalRecycle500);

        // One log line per round, labelled by its position in the list.
        for (int i = 0; i < roundRecords.size(); i++) {
            RoundRecord record = roundRecords.get(i);
            LogUtils.flow("%s次数币 | 耗时：%dms | 硬币数：%d枚 | 排出数：%d枚 | 出币数：%d | 100硬币：%d枚 | 500硬币：%d枚",
                    "第" + (i + 1) + "次",
                    record.getDurationMs(),
                    record.getCoinCount(),
                    record.getDischargeCount(),
                    record.getDispenserCount(),
                    record.getRecycling100Count(),
                    record.getRecycling500Count());
        }
    }

    /**
     * 处理状态变化回调
     */
    private void handleStateChanged(CounterState newState) {
        // postValue allows callbacks from worker threads; several posts before the main thread
        // runs may reach observers only as the last one.
        state.postValue(newState);
        // Order matters: the round is recorded and accumulated before the dialog effect, so the
        // dialog total already includes this round.
        if (newState.getType() == CounterState.StateType.COMPLETED) {
            processCompletedState(newState);

            // 更新计数数据
            updateCountingData(newState);

            emitEffect(new CounterEffect.ShowCompletedDialog(accumulatedTotalCount));
            
            // 检查异常
            if (newState.hasDispenserError()) {
                // The error slaves are added by string concatenation, so their text comes from the
                // value's toString.
                String errorMsg = "数币机出币数异常，异常从机: " + newState.getDispenserErrorSlaves();
                emitEffect(new CounterEffect.ShowDispenserError(errorMsg));
            }
        }
    }

    /**
     * 发射副作用事件
     */
    private void emitEffect(CounterEffect newEffect) {
        // setValue must run on the main thread; from other threads each effect is handed to the
        // main looper in order so none is merged away.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            effect.setValue(newEffect);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> effect.setValue(newEffect));
        }
    }

    /**
     * 通知用例卡币已手动处理
     */
    public void acknowledgeJammed(int slaveNodeId) {
        // Ignored when no use case has been started yet.
        if (useCase != null) {
            useCase.acknowledgeJammed(slaveNodeId);
        }
    }

    /**
     * 更新计数数据
     */
    public void updateCountingData(CounterState state) {

        // 累加排币数量
        realDispenserCount += state.getDispenserCount();
        // Added to once per completed round; resetState resets these counts along with the total
        // and column map.
        accumulatedDischargeCount += state.getDischargeCount();
        realRecycling100Count += state.getCoinCount100();
        realRecycling500Count += state.getCoinCount500();
        accumulatedTotalCount += state.getTotalCount(); // 总数币

        // 保存本次各货道数据到累积数据中
        Map<Integer, CounterState.ColumnData> stateColumnData = state.getColumnDataMap();
        // Columns seen before are replaced by a new ColumnData with summed counts and the earlier
        // coin type; e.g. column 3 with 40 coins, then 25, holds 65.
        for (Map.Entry<Integer, CounterState.ColumnData> entry : stateColumnData.entrySet()) {
            int columnIndex = entry.getKey();
            CounterState.ColumnData newData = entry.getValue();
            
            if (savedColumnDataMap.containsKey(columnIndex)) {
                CounterState.ColumnData existingData = savedColumnDataMap.get(columnIndex);
                CounterState.ColumnData accumulatedData = new CounterState.ColumnData(
                        existingData.getCoinCount() + newData.getCoinCount(),
                        existingData.getDispenserCount() + newData.getDispenserCount(),
                        existingData.getDischargeCount() + newData.getDischargeCount(),
                        existingData.getCoinType()
                );
                savedColumnDataMap.put(columnIndex, accumulatedData);
            } else {
                // A column seen for the first time stores the state's own ColumnData object.
                savedColumnDataMap.put(columnIndex, newData);
            }
        }
        LogUtils.state("格子计数数据: " + GsonUtils.toJson(savedColumnDataMap));
        LogUtils.state("详细数据 - " +
                "出币:" + realDispenserCount +
                " 排出:" + accumulatedDischargeCount +
                " 100硬币:" + realRecycling100Count +
                " 500硬币:" + realRecycling500Count);
    }
    
    /**
     * 处理回收记录
     */
    public void processRecycleRecord() {
        // The same timestamp serves as communicate_id and as the formatted operate date, so the
        // two always match.
        long operateTime = System.currentTimeMillis();
        String operateDate = TimeUtil.getDateToString(operateTime);
        
        RecycleRecord record = new RecycleRecord();
        record.setDeviceId(AppData.getAndroidId());
        record.setStoreId(AccountManager.getStore().getStoreId());
        record.setCommunicate_id(operateTime);
        record.setStoreName(AccountManager.getStore().getStoreName());
        record.setOperate_data(operateDate);
        // Column code comes from the accumulated map, or from the current completed state if that
        // map is empty.
        record.setColumnIndex(encodeColumnIndices());
        record.setSide(1);
        
        // These are sums since the last reset, not just the latest round.
        record.setCoinCount100(realRecycling100Count);
        record.setCoinCount500(realRecycling500Count);
        record.setDispenser_counter(realDispenserCount);
        
        record.setOperate_user(AccountManager.getUser().getUserCode());
        record.setMachineTypeName("");
        record.setProductName("カプセル商品1");
        record.setBatchNumber(batchCode);
        // Stays 0 in the database unless the upload succeeds, when uploadRecycleLog sets it to 1.
        record.setUploadStatus(0);
        record.setDischarge_counter(accumulatedDischargeCount);
        record.setResume_category(4);
        record.setMachine_index("--");
        record.setShelf_number("--");
        record.setLayer("--");
        record.setDirection("--");
        record.setManagement_code("--");
        // Serialized before saving and uploading, so the log shows upload status 0.
        String recycle = GsonUtils.toJson(record);

        // 保存到数据库
        RecycleRecordController.getInstance(MyApp.getInstance()).insertOrReplace(record);
        
        // 上传回收记录，成功后更新上传状态
        uploadRecycleLog(record);

        LogUtils.record("回收记录处理完成" + recycle);
    }
    
    /**
     * 生成格位索引编码
     */
    private int encodeColumnIndices() {
        // 统一的数据源获取
        Map<Integer, CounterState.ColumnData> columnDataMap = getColumnDataMapFromState();
        
        // No columns means no completed round was accumulated; 0 is stored as the column code.
        if (columnDataMap.isEmpty()) {
            return 0; // 默认格位
        }
        
        List<Integer> columnList = new ArrayList<>(columnDataMap.keySet());
        // Sorting first makes the same set of columns give the same code whatever order the map
        // returns them in.
        Collections.sort(columnList);
        return ColumnConvert.columnsToInt(columnList);
    }
    
    /**
     * 上传回收日志
     */
    private void uploadRecycleLog(RecycleRecord record) {
        // Only the success callback marks the record uploaded and writes it back; on failure it
        // stays at status 0.
        uploadCounter(record, ()->{
            record.setUploadStatus(1);
            RecycleRecordController.getInstance(MyApp.getInstance()).updateData(record);
        });
    }

    private UploadRecycleEntity getUploadEntity(RecycleRecord recycle) {
        UploadRecycleEntity uploadRecycleEntity = new UploadRecycleEntity();
        uploadRecycleEntity.setBatch_code(recycle.getBatchNumber());
        uploadRecycleEntity.setManagement_code(recycle.getManagement_code());
        uploadRecycleEntity.setStore_id(recycle.getStoreId());
        uploadRecycleEntity.setStore_name(recycle.getStoreName());
        uploadRecycleEntity.setCommunicate_id(recycle.getCommunicate_id());
        uploadRecycleEntity.setDevice_id(recycle.getDeviceId());
        uploadRecycleEntity.setIn_charge_user_account("sample_account");
        uploadRecycleEntity.setIn_charge_user_name(recycle.getOperate_user());
        // The stored integer column code is turned back into a comma-separated string for the
        // server.
        uploadRecycleEntity.setCell_code(ColumnConvert.intToCommaString(recycle.getColumnIndex()));
        uploadRecycleEntity.setCreate_datetime(recycle.getOperate_data());
        uploadRecycleEntity.setCoin_100_counter(recycle.getCoinCount100());
        uploadRecycleEntity.setCoin_500_counter(recycle.getCoinCount500());
        uploadRecycleEntity.setMachine_type_name(recycle.getMachineTypeName());
        uploadRecycleEntity.setProduct_name(recycle.getProductName());
        // The discharge counter is sent as the rejected coin count.
        uploadRecycleEntity.setRejected_coin_count(recycle.getDischarge_counter());
        uploadRecycleEntity.setMachine_index(recycle.getMachine_index());
        uploadRecycleEntity.setShelf_number(recycle.getShelf_number());
        uploadRecycleEntity.setLayer(recycle.getLayer());
        uploadRecycleEntity.setDirection(recycle.getDirection());
        uploadRecycleEntity.setResume_category(recycle.getResume_category());
        return uploadRecycleEntity;
    }

    public void uploadCounter(RecycleRecord recycle, Runnable runnable) {
        // The server receives a JSON array holding this one entity.
        List<UploadRecycleEntity> uploadRecycleEntities = new ArrayList<>();
        UploadRecycleEntity uploadRecycleEntity = getUploadEntity(recycle);
        uploadRecycleEntities.add(uploadRecycleEntity);
        String param = GsonUtils.toJson(uploadRecycleEntities);
        // The catch covers only exceptions thrown while calling uploadCounter; failures reported
        // later go to the error callback, which does nothing.
        try {
            mMainModel.uploadCounter(param,
                    (entity) -> {
                        runnable.run();
                    },
                    error -> {
                        // 上传失败时不做处理
                    });
        }catch (Exception e){
            LogUtils.error(LogUtils.ErrorType.DEVICE, "COUNTER", "上传计数值异常: " + e.toString());
        }
    }

    /**
     * 保存硬币分配
     */
    public void saveCoinDispense() {
        // 获取各货道数据
        Map<Integer, CounterState.ColumnData> columnDataMap = getColumnDataMapFromState();

        // Iterates the accumulated map when present, otherwise the current completed state's
        // columns.
        for (Map.Entry<Integer, CounterState.ColumnData> entry : columnDataMap.entrySet()) {
            int columnIndex = entry.getKey();
            CounterState.ColumnData columnData = entry.getValue();
            // 获取各种计数
            int recycledCount = columnData.getCoinCount();
            int dispenserCount = columnData.getDispenserCount();
            int dischargeCount = columnData.getDischargeCount();
            CoinType coinType = columnData.getCoinType();

            // 数币数量 = 回收硬币 + 排出硬币
            int coinCount = recycledCount + dischargeCount;
            
            // 如果该货道有硬币数据，记录分配
            if (coinCount > 0) {
                // Coin count is recycled plus discharged, leaving the dispenser count out; e.g. 50
                // recycled and 5 discharged records 55. Columns whose sum is zero are skipped.
                LogUtils.record("记录货道 " + columnIndex +
                        " - 硬币类型:" + coinType +
                        " 数币数量:" + coinCount +
                        " 回收:" + recycledCount +
                        " 出币:" + dispenserCount +
                        " 排出:" + dischargeCount);
                CoinMachinePartManager.getInstance(MyApp.getInstance()).recordCoinDispense(
                        columnIndex,
                        coinCount
                );
            }
        }
    }

    /**
     * 从当前状态中获取各货道数据
     * 统一的数据源获取方法，减少重复代码
     */
    private Map<Integer, CounterState.ColumnData> getColumnDataMapFromState() {
        // Returns the live field, not a copy, so later accumulation or resetState changes what
        // callers hold.
        if (!savedColumnDataMap.isEmpty()) {
            LogUtils.state("使用保存的货道数据");
            return savedColumnDataMap;
        }
        
        // getValue can lag behind a value still pending from postValue, so a just-posted COMPLETED
        // state may not be seen yet.
        CounterState currentState = state.getValue();
        if (currentState == null || currentState.getType() != CounterState.StateType.COMPLETED) {
            LogUtils.error(LogUtils.ErrorType.DEVICE, "FETCH", "无法获取货道数据 - 状态不是COMPLETED");
            return new HashMap<>();
        }
        
        return currentState.getColumnDataMap();
    }
    
    /**
     * 完成流程
     */
    public void completeProcess() {
        // Both steps read the same column data; neither resets it, so calling completeProcess
        // twice records the same totals twice.
        processRecycleRecord();
        saveCoinDispense();
    }
    
    /**
     * 重置回调状态
     */
    public void resetState() {
        // Also resets the dispenser, discharge and 100/500 counts so a new session of either
        // kind starts from zero.
        isFirstStart = true;
        // Round records and totalDurationMs are left for clearRecords.
        realDispenserCount = 0;
        accumulatedDischargeCount = 0;
        realRecycling100Count = 0;
        realRecycling500Count = 0;
        accumulatedTotalCount = 0;
        savedColumnDataMap.clear();
    }

    /**
     * 清除副作用
     */
    public void clearEffect() {
        // setValue requires the main thread, so this must be called from it.
        effect.setValue(null);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the running use case when the view model is destroyed.
        if (useCase != null) {
            useCase.stop();
        }
    }

    // Getters
    public int getAccumulatedDischargeCount() {
        return accumulatedDischargeCount;
    }

    public int getAccumulatedTotalCount() {
        return accumulatedTotalCount;
    }

    public LiveData<CounterEffect> getEffect() {
        return effect;
    }

    public LiveData<CounterState> getState() {
        return state;
    }
    
    public long getTotalDurationMs() {
        return totalDurationMs;
    }
}
