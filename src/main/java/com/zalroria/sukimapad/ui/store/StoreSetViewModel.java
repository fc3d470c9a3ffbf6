/*
 * Holds a coin-counting session for one column and turns it into RS-485 commands, bag-capacity
 * figures and local records. Callers drive it by setting taskIndex and the public counter fields,
 * most of which are only read here, and by calling the send methods. taskIndex picks both the
 * target column and the coin denomination for every calculation. Bag arithmetic combines
 * in-progress counters with not-yet-summarised RecycleRecord and BagRecord rows from the local
 * database. Finished recycles are stored and then uploaded through MainModel, which also serves
 * store lists, batch codes and logout, with progress reported through the UIState result.
 */
package com.zalroria.sukimapad.ui.store;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.common.app.base.viewmodel.BaseModelViewModel;
import com.common.app.uistate.UIState;
import com.common.app.utils.AppLogUtils;
import com.common.app.utils.GsonUtils;
import com.common.app.utils.TimeUtil;
import com.zalroria.sukimapad.MyApp;
import com.zalroria.sukimapad.constant.AppData;
import com.zalroria.sukimapad.greendao.controller.BagRecordController;
import com.zalroria.sukimapad.greendao.controller.RecycleRecordController;
import com.zalroria.sukimapad.greendao.entity.BagRecord;
import com.zalroria.sukimapad.greendao.entity.RecycleRecord;
import com.zalroria.sukimapad.manager.AccountManager;
import com.zalroria.sukimapad.manager.CoinCountManager;
import com.zalroria.sukimapad.manager.CoinExceptionManager;
import com.zalroria.sukimapad.manager.StoreAccess;
import com.zalroria.sukimapad.manager.StoreBindingManager;
import com.zalroria.sukimapad.model.CountingState;
import com.zalroria.sukimapad.model.MachineStatus;
import com.zalroria.sukimapad.model.MainModel;
import com.zalroria.sukimapad.model.entity.StoreEntity;
import com.zalroria.sukimapad.model.entity.UploadRecycleEntity;
import com.zalroria.sukimapad.model.entity.User;
import com.zalroria.sukimapad.rs485.Rs485Commands;
import com.zalroria.sukimapad.rs485.Rs485FrameBus;
import com.zalroria.sukimapad.rs485.Rs485Frames;
import com.zalroria.sukimapad.rs485.Rs485Gateway;
import com.zalroria.sukimapad.rs485.Rs485SlaveConfig;
import com.kunminx.architecture.domain.message.MutableResult;
import com.kunminx.architecture.domain.message.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.inject.Inject;

import dagger.hilt.android.lifecycle.HiltViewModel;

@HiltViewModel
public class StoreSetViewModel extends BaseModelViewModel<MainModel> {
    /**
     * Limits for shouldClearCount: a clear is due once the in-progress 100 count exceeds 700 or
     * the in-progress 500 count exceeds 400.
     */
    private static final int COUNT_THRESHOLD_100 = 700;
    private static final int COUNT_THRESHOLD_500 = 400;
    /**
     * Polling period in ms: 1000 while a column task is set, 3000 when taskIndex is 0.
     */
    private static final int STATUS_INTERVAL_MS = 1000;
    private static final int IDLE_STATUS_INTERVAL_MS = 3000;

    private final MutableResult<UIState> mUIStateResult = new MutableResult<>();
    private final MutableResult<List<StoreEntity>> mStoreResult = new MutableResult<>();
    /**
     * Unfiltered copy of the last loaded store list, empty until storeList succeeds and replaced
     * on each success.
     */
    private List<StoreEntity> mAllStores = new ArrayList<>();
    /**
     * Every command, status poll and observer registration in this class goes through this bus.
     */
    private final Rs485FrameBus bus = Rs485FrameBus.get();

    /** 业务计数状态 */
    private CountingState countingState = CountingState.IDLE;
    /**
     * Null until the first transitionTo(MachineStatus) call.
     */
    private MachineStatus machineStatus;

    @Inject
    public StoreSetViewModel(MainModel model) {
        this.mMainModel = model;
    }

    /** 注册帧观察者 */
    public Observer<?> observeFrames(@NonNull LifecycleOwner owner, @NonNull Observer<byte[]> observer) {
        // The returned observer is the value to hand to removeFrameObserver later.
        return bus.observeFrames(owner, observer);
    }

    public void removeFrameObserver(@NonNull Observer<?> observer) {
        bus.removeFrameObserver(observer);
    }

    public Observer<?> observeFailures(@NonNull LifecycleOwner owner, @NonNull Observer<Rs485FrameBus.Failure> observer) {
        return bus.observeFailures(owner, observer);
    }

    /** 流转业务计数状态 */
    public void transitionTo(CountingState state) {
        // Only logs and assigns; no check is made that the move from the current state is allowed.
        AppLogUtils.i("状态流转: " + countingState + " -> " + state);
        countingState = state;
    }

    /** 流转机器状态 */
    public void transitionTo(MachineStatus status) {
        AppLogUtils.i("机器状态: " + machineStatus + " -> " + status);
        machineStatus = status;
    }
    private final MainModel mMainModel;

    public boolean isCalibrated;
    public int taskIndex;
    public int coinBagCount;
    public boolean isSending04;
    public int dischargeCount = 0;
    public int nextCount;
    public boolean isAlmostFull;
    public int curRecycling100Count;
    public int curRecycling500Count;

    public boolean initSuccess = false;
    public boolean canSendCheckCommand = true;
    public boolean isFirstStartCommand = true;
    public boolean stopCommandSent;

    /**
     * realDispenserCount is compared with recycled coins in canSend04Command, and realDriveCount
     * sums every count passed to sendCoinCountStartCommand.
     */
    public int realDispenserCount;
    public int realDriveCount;

    //用于接收 04 指令 真实回报的出币数据
    public int realRecycling100Count;
    public int realRecycling500Count;
    public int realDischargeCount;

    public void sendInitCommand(Rs485Gateway.ResultCallback callback) {
        // Init goes to the status slave, so with taskIndex 0 it reaches column 1's slave.
        bus.send(Rs485Frames.init(statusSlave()), callback);
    }

    public void startStatusPolling(Object owner) {
        bus.startStatusPolling(owner, taskIndex == 0 ? IDLE_STATUS_INTERVAL_MS : STATUS_INTERVAL_MS, statusSlave());
    }

    public void sendClearDetectionErrorCommand(int deviceId, Rs485Gateway.ResultCallback callback) {
        bus.send(Rs485Commands.clearDetectionError(deviceId), callback);
    }

    /** 状态轮询从机地址 */
    public int statusSlave() {
        // When taskIndex is 0 the address for column 1 is used, so polling always has a slave.
        return Rs485SlaveConfig.slaveForColumn(taskIndex == 0 ? 1 : taskIndex);
    }

    public void stopStatusPolling(Object owner) {
        bus.stopStatusPolling(owner);
    }

    public void sendClearCommand() {
        // Clear, stop, count, query, block-ack and control commands all target the column in
        // taskIndex, so it must be set first.
        bus.send(Rs485Commands.clear(taskIndex));
    }

    public void sendCoinCalibrationCommand() {
        bus.send(Rs485Commands.calibrate());
    }

    public void sendStopCoinCommand() {
        bus.send(Rs485Commands.stop(taskIndex));
    }

    public void sendCoinCountStartCommand(int count, boolean isLastOrSingleDrive) {
        // The count is added before sending and no result is awaited, so it is counted whatever
        // happens to the frame.
        realDriveCount += count;
        bus.send(Rs485Commands.startCount(taskIndex, count, isLastOrSingleDrive, getBatchCode()));
    }

    public void sendCoinCountQueryCommand() {
        bus.send(Rs485Commands.queryCount(taskIndex));
    }

    public void sendShakeCommand() {
        bus.send(Rs485Commands.shake());
    }

    public void sendBlockAckCommand() {
        bus.send(Rs485Commands.blockAck(taskIndex));
    }

    public void sendControlCommand(int controlType) {
        bus.send(Rs485Commands.control(controlType, taskIndex));
    }

    public boolean isIdleStatus() {
        return !bus.isBusy();
    }

    public String connectionProblem() {
        return bus.problem();
    }

    /** 本地配置的最大装币数量 */
    public int getBagCount() {
        int coin100MaxCount = CoinCountManager.getCoin100BagCount();
        int coin500MaxCount = CoinCountManager.getCoin500BagCount();
        return is100Coin() ? coin100MaxCount : coin500MaxCount;
    }

    /**
     * Works out how many coins to request next for the current column: capacity coinBagCount minus
     * what the bag holds, which is the in-progress count plus coins recycled but not yet bagged,
     * capped at 50 for 100 coins or 20 for 500 coins. Example: capacity 1000, 950 recycled, 0
     * bagged, 20 in progress give balance 30, so it returns (30, true), since 30 is within 50 +
     * 10. A full or overfilled bag gives zero or a negative count with isNearFull false.
     */
    public Pair<Integer, Boolean> getStartCoinCount(boolean isLog) {
        // 总回收硬币
        Pair<Integer, Integer> recycleResult = getRecycleTotalCount();
        int recycleTotal100 = recycleResult.first;
        int recycleTotal500 = recycleResult.second;

        // 袋回收硬币
        Pair<Integer, Integer> bagResult = getBagTotalCount();
        int bagRecycle100 = bagResult.first; //袋里回收100
        int bagRecycle500 = bagResult.second; //袋里回收500

        // 已回收数量 = 总回收硬币 - 袋回收硬币
        int recycle100 = recycleTotal100 - bagRecycle100; //回收100
        int recycle500 = recycleTotal500 - bagRecycle500; //回收500

        // 正在回收数量
        int current100Count = get100Count();
        int current500Count = get500Count();

        // 当前袋里总共数量
        int total100 = current100Count + recycle100; //袋里总共100数量
        int total500 = current500Count + recycle500; //袋里总共500数量

        if (isLog) {
            AppLogUtils.i("袋总数 :" + coinBagCount + "任务号: " + taskIndex);
            AppLogUtils.i("总回收100数量: " + recycleTotal100 + " 总回收500数量: " + recycleTotal500);
            AppLogUtils.i("袋回收100数量: " + bagRecycle100 + " 袋回收500数量: " + bagRecycle500);
            AppLogUtils.i("已回收100数量: " + recycle100 + " 已回收500数量: " + recycle500);
            AppLogUtils.i("正在回收100数量: " + current100Count + " 正在回收500数量: " + current500Count);
            AppLogUtils.i("当前回收100数量: " + total100 + " 当前回收500数量: " + total500);
        }

        // 袋容量 - 袋里总共数量 = 差值
        int check;
        check = is100Coin() ? total100 : total500;
        int balance = coinBagCount - check;
        AppLogUtils.i("袋装差值 :" + balance);

        int maxCount = is100Coin() ? 50 : 20;
        // 是否接近满袋
        boolean isNearFull = balance > 0 && balance <= maxCount + 10;

        // 返回差值与 maxCount 中较小者和是否接近满袋
        return new Pair<>(Math.min(balance, maxCount), isNearFull);
    }

    /**
     * Compares bagCount with coins recycled but not yet bagged in one denomination (500 selects
     * 500 coins, any other value 100 coins); unlike getStartCoinCount it ignores in-progress
     * counts. A bag counts as full only when strictly exceeded: bagCount 1000 with 1000 recycled
     * is not full, with 1001 it is.
     */
    public Pair<Boolean, Integer> checkBagFull(int coinValue, int bagCount) {
        boolean isFull = false;
        Pair<Integer, Integer> recycleResult = getRecycleTotalCount();
        int recycleTotal100 = recycleResult.first;
        int recycleTotal500 = recycleResult.second;

        // 袋回收硬币
        Pair<Integer, Integer> bagResult = getBagTotalCount();
        int bagRecycle100 = bagResult.first; //袋里回收100
        int bagRecycle500 = bagResult.second; //袋里回收500

        // 已回收数量 = 总回收硬币 - 袋回收硬币
        int recycle100 = recycleTotal100 - bagRecycle100; //回收100
        int recycle500 = recycleTotal500 - bagRecycle500; //回收500
        int recycle = recycle100;
        if (coinValue == 500) {
            recycle = recycle500;
        }
        AppLogUtils.i("满袋数:" + bagCount + " 回收的硬币数：" + recycle);
        isFull = bagCount < recycle;
        return new Pair<>(isFull, recycle);
    }

    /**
     *  总回收的数量
     * @return Pair<>(100, 500)
     */
    public Pair<Integer, Integer> getRecycleTotalCount() {
        RecycleRecordController controller = RecycleRecordController.getInstance(MyApp.getInstance());
        // Rows from other batches are left out, and an empty result gives (0, 0).
        List<RecycleRecord> list = controller.searchAllNotSummaryRecord(getUserId(), getStoreName(), getBatchCode());
        int recycleCount100 = 0;
        int recycleCount500 = 0;
        for (int i = 0; i <list.size(); i++) {
            RecycleRecord record = list.get(i);
            recycleCount100 += record.getCoinCount100();
            recycleCount500 += record.getCoinCount500();
        }
        return new Pair<>(recycleCount100, recycleCount500);
    }

    /**
     * 袋里的数量
     * @return (100, 500)
     */
    public Pair<Integer, Integer> getBagTotalCount() {
        BagRecordController controller = BagRecordController.getInstance(MyApp.getInstance());
        // Unlike getRecycleTotalCount, bag rows are not filtered by batch code.
        List<BagRecord> list = controller.searchNotSummaryBagData(getUserId(), getStoreName());
        AppLogUtils.i("袋装记录：" + GsonUtils.toJson(list));
        int bagCount100 = 0;
        int bagCount500 = 0;
        for (BagRecord record : list) {
            bagCount100 += record.getCoinCount100();
            bagCount500 += record.getCoinCount500();
        }
        return new Pair<>(bagCount100, bagCount500);
    }

    public String getUserId() {
        return AccountManager.getUser().getUserCode();
    }

    public String getStoreName() {
        StoreEntity storeEntity = AccountManager.getStore();
        // With no store selected an empty name is returned, and that empty name is then used as
        // the store filter in the record queries.
        if (storeEntity == null) {
            return "";
        }
        return storeEntity.getStoreName();
    }

    public boolean is100Coin() {
        // Columns 1, 2 and 3 count 100 coins; every other taskIndex, including 0, is treated as
        // 500.
        return taskIndex == 1 || taskIndex == 2 || taskIndex == 3;
    }

    public boolean canSend04Command() {
        // The gap is coins dispensed minus coins discharged minus coins recycled in the current
        // denomination, and sending is allowed once the gap is at most 3 for either denomination.
        // Example: 100 dispensed, 2 discharged and 96 recycled give a gap of 2, so true. Nothing
        // is allowed while the dispensed or the recycled count is still 0.
        int recycle = is100Coin() ? get100Count() : get500Count();
        int check = realDispenserCount - dischargeCount - recycle;
        AppLogUtils.i("出币数和(回收数 + 排出数)差值:" + check + " 出币值:" + realDispenserCount + " 回收值:" + recycle + " 排除数:" + dischargeCount);
        if (realDispenserCount == 0 || recycle == 0) {
            return false;
        }
        // 100币时，差值<=3
        if (is100Coin()) {
            return check <= 3;
        }
        // 500币时，差值<=3
        return check <= 3;
    }

    /**
     * 是否需要清0
     */
    public boolean shouldClearCount() {
        // Uses only the in-progress fields, not the realRecycling counts that get100Count and
        // get500Count add.
        return curRecycling100Count > COUNT_THRESHOLD_100
                || curRecycling500Count > COUNT_THRESHOLD_500;
    }

    /**
     * 未满包清0记录
     * @param deviceID 柱口号
     * @param operateDate 操作日期
     * @param coinValue 清0数量
     */
    public void processSummaryRecord(int deviceID, String operateDate, int coinValue) {
        // Builds one bag record for the current column and expects a logged-in user and a selected
        // store.
        BagRecord record = new BagRecord();
        record.setStoreName(AccountManager.getStore().getStoreName()); //门店
        record.setMachineTypeName(""); //机型
        record.setOperate_data(operateDate); //操作日期
        record.setColumnIndex(deviceID);
        if (is100Coin()) {
            record.setCoinCount100(coinValue); //100硬币
            // Bag type is 1, 2 or 3 for exactly 1000, 2000 or 3000 coins and 0 for any other 100
            // count; 500 bags are always type 1.
            int bagType = 0;
            if (coinValue == 1000) {
                bagType = 1;
            } else if (coinValue == 2000) {
                bagType = 2;
            } else if (coinValue == 3000) {
                bagType = 3;
            }
            record.setCoin100BagType(bagType); //满包类型
        } else {
            record.setCoinCount500(coinValue); //500硬币
            record.setCoin500BagType(1); //满包类型
        }
        record.setInChargeUserAccount("sample_operator"); //负责人帐号
        record.setOperate_user(AccountManager.getUser().getUserCode()); //操作者
        record.setBatchNumber(""); //批次号
        record.setUploadStatus(0); //上传状态,默认为0
        AppLogUtils.i("记录本次装袋结果: " + GsonUtils.toJson(record));

        // The insert is skipped when any bag record of this user and store has the same operate
        // date string, so repeated calls for one operation add a single row.
        List<BagRecord> list = BagRecordController.getInstance(MyApp.getInstance()).searchAll(AccountManager.getUser().getUserCode(), AccountManager.getStore().getStoreName());
        for (BagRecord bagRecord : list) {
            if (bagRecord.getOperate_data().equals(record.getOperate_data())) {
                return;
            }
        }
        // 设置ID
        long id = BagRecordController.getInstance(MyApp.getInstance()).insertOrReplace(record);
        CoinExceptionManager.saveRecordId(id, is100Coin());
    }

    /**
     * 满包清0记录
     * @param device 柱口号
     */
    public void processRecycleRecord(int device) {
        // One timestamp serves as both the communicate id and the formatted operate date, tying
        // the upload to the local row.
        long compId = System.currentTimeMillis();
        String operateData = TimeUtil.getDateToString(compId);
        RecycleRecord record = new RecycleRecord();
        record.setDeviceId(AppData.getAndroidId());
        record.setStoreId(AccountManager.getStore().getStoreId());
        record.setCommunicate_id(compId); //回收编号
        record.setStoreName(AccountManager.getStore().getStoreName()); //门店
        record.setOperate_data(operateData); //操作日期
        record.setColumnIndex(device); //柱口号
        record.setSide(1); // 上下
        // Real reported counts are included only when they are positive.
        int count100 = get100Count();
        int count500 = get500Count();
        record.setCoinCount100(count100); //回收100
        record.setCoinCount500(count500); //回收500
        record.setDispenser_counter(realDispenserCount); //出币器
        record.setBagMaxCount(coinBagCount);
        record.setOperate_user(AccountManager.getUser().getUserCode()); //操作者
        record.setMachineTypeName("");
        record.setProductName("カプセル商品1"); //商品名称
        record.setBatchNumber(getBatchCode()); //批次号
        record.setUploadStatus(0); //上传状态,默认为0
        record.setDischarge_counter(realDischargeCount); //排出器数量
        record.setResume_category(3); //回收类型
        record.setMachine_index("--"); //机台索引
        record.setShelf_number("--"); // 货架
        record.setLayer("--"); // 层
        record.setDirection("--"); // 列
        record.setManagement_code("--"); // 管理
        AppLogUtils.i("记录本次回收硬币结果: " + GsonUtils.toJson(record));
        // The row is saved with uploadStatus 0 before uploading, so a failed upload leaves it
        // marked as not sent.
        RecycleRecordController.getInstance(MyApp.getInstance()).insertOrReplace(record);
        // 上传
        uploadRecycleLog(record);
    }

    private void uploadRecycleLog(RecycleRecord record) {
        uploadCounter(record, () -> {
            // Only a successful upload sets the status to 1 and rewrites the row.
            record.setUploadStatus(1);
            RecycleRecordController.getInstance(MyApp.getInstance()).updateData(record);
        });
    }

    /**
     * Copies a stored record field by field into the upload shape; the in-charge account is a
     * fixed value, and the operator code goes into the in-charge name.
     */
    private UploadRecycleEntity getUploadEntity(RecycleRecord record) {
        UploadRecycleEntity entity = new UploadRecycleEntity();
        entity.setBatch_code(record.getBatchNumber());
        entity.setManagement_code(record.getManagement_code());
        entity.setStore_id(record.getStoreId());// 店铺
        entity.setStore_name(record.getStoreName());
        entity.setCommunicate_id(record.getCommunicate_id()); //插入数据库时候的时间戳
        entity.setDevice_id(record.getDeviceId());  //设备id
        entity.setIn_charge_user_account("sample_operator");  //默认写死
        entity.setIn_charge_user_name(record.getOperate_user());  //操作者
        entity.setCell_code(record.getColumnIndex() + ""); //栏号
        entity.setCreate_datetime(record.getOperate_data()); //创建时间==插入数据库时候的时间
        entity.setCoin_100_counter(record.getCoinCount100()); //上传100的数量
        entity.setCoin_500_counter(record.getCoinCount500()); //上传500的数量
        entity.setMachine_type_name(record.getMachineTypeName()); //机型名称
        entity.setProduct_name(record.getProductName());
        entity.setRejected_coin_count(record.getDischarge_counter());  //排出数量
        entity.setMachine_index(record.getMachine_index()); //机台索引
        entity.setShelf_number(record.getShelf_number()); // 货架
        entity.setLayer(record.getLayer()); // 层
        entity.setDirection(record.getDirection()); // 列
        entity.setResume_category(record.getResume_category()); // 回收类型
        return entity;
    }

    /**
     * Sends the record as a one-element JSON array; action runs only on success, the error
     * callback does nothing, and an exception thrown while starting the call is only logged.
     */
    public void uploadCounter(RecycleRecord record, Runnable action) {
        List<UploadRecycleEntity> list = new ArrayList<>();
        list.add(getUploadEntity(record));
        String data = GsonUtils.toJson(list);
        try {
            mMainModel.uploadCounter(data, (entity) -> {
                action.run();
            }, (error) -> {

            });
        } catch (Exception e) {
            AppLogUtils.i("异常 " + e.toString());
        }
    }

    public void getNewBatchCode(Consumer<String> consumer) {
        // The loading dialog shown here is dismissed on both outcomes; the consumer gets the code
        // only on success, and an error becomes a toast.
        mUIStateResult.setValue(new UIState(UIState.SHOW_LOADING_DIALOG));
        mMainModel.getNewBatchCode(getStoreId(), (entity) -> {
            mUIStateResult.setValue(new UIState(UIState.DISMISS_LOADING_DIALOG));
            consumer.accept(entity.getBatchCode());
        }, (error) -> {
            mUIStateResult.setValue(new UIState(UIState.DISMISS_LOADING_DIALOG));
            mUIStateResult.setValue(new UIState(UIState.SHOW_TOAST, error));
        });
    }

    /**
     * 获取店铺信息
     */
    public void storeList() {
        // Only dismisses the loading dialog; this method never shows it.
        mMainModel.storeList((storeList) -> {
            mUIStateResult.setValue(new UIState(UIState.DISMISS_LOADING_DIALOG));
            // A null list is stored as empty, and the full list is kept before visibility
            // filtering.
            mAllStores = storeList == null ? new ArrayList<>() : new ArrayList<>(storeList);
            User user = AccountManager.getUser();
            List<StoreEntity> visible = StoreAccess.visibleStores(storeList, user);
            Integer bound = StoreBindingManager.getBoundStoreId(user);
            StoreEntity current = AccountManager.getStore();
            // When the user has no bound store yet, the selected store is bound if a visible store
            // has the same id and the same name.
            if (bound == null && user != null && current != null) {
                StoreEntity adopted = StoreAccess.findById(visible, current.getStoreId());
                if (adopted != null && adopted.getStoreName().equals(current.getStoreName())) {
                    StoreBindingManager.bind(user, adopted);
                    bound = adopted.getStoreId();
                    AppLogUtils.i("店铺锁定（以前确认的店铺）: " + user.getUserCode() + " -> " + current.getStoreName());
                }
            }
            // bound may still be null here when nothing is bound.
            mStoreResult.setValue(StoreAccess.applyBinding(visible, bound));
        }, (msg) -> {
            mUIStateResult.setValue(new UIState(UIState.DISMISS_LOADING_DIALOG));
            mUIStateResult.setValue(new UIState(UIState.SHOW_TOAST, msg));
        });
    }


    public void logout() {
        // Both outcomes are ignored, so the caller goes on whatever the server replies.
        mMainModel.logout((e) -> {
            // 退出，无需处理
        }, (e) -> {
            // 退出接口异常，不提示
        });
    }

    /**
     * 正在回收100与实际回收数之和
     */
    public int get100Count() {
        // The real count is added only when it is positive: real 30 with in-progress 10 gives 40,
        // while real 0 gives just 10.
        int allCount100 = curRecycling100Count;
        if (realRecycling100Count > 0) {
            allCount100  = realRecycling100Count + curRecycling100Count;
        }
        return allCount100;
    }

    /**
     * 正在回收500与实际回收数之和
     */
    public int get500Count() {
        // Same rule as get100Count, applied to 500 coins.
        int allCount500 = curRecycling500Count;
        if (realRecycling500Count > 0) {
            allCount500  = realRecycling500Count + curRecycling500Count;
        }
        return allCount500;
    }

    public List<StoreEntity> getAllStores() {
        // Returns the field itself, so a list taken earlier does not reflect a later reload.
        return mAllStores;
    }

    public CountingState getCountingState() { return countingState; }

    public MachineStatus getMachineStatus() { return machineStatus; }

    public MutableResult<List<StoreEntity>> getStoreResult() {
        return mStoreResult;
    }

    public Result<UIState> getUIStateResult() {
        return mUIStateResult;
    }

    /**
     * Both expect a selected store; the batch code is looked up by the current store's id.
     */
    public int getStoreId() {
        return AccountManager.getStore().getStoreId();
    }
    public String getBatchCode() {
        return AccountManager.getBatchCode(AccountManager.getStore().getStoreId());
    }

}
