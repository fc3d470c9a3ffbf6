/*
 * Holds the main screen's coin-recycling session state and connects it to an RS485 frame bus,
 * local record tables and a remote model. Command methods build frames with Rs485Commands and hand
 * them to the shared bus instance. Frame and failure observers and status polling pass straight
 * through to that bus. The public counter fields and batchCode are set by callers; within this
 * class only realDriveCount changes. Those fields are read when processRecycleRecord or
 * getStartCoinCount runs, so they should be set beforehand. Recycle and bag records are stored
 * through controller singletons, and getStartCoinCount combines their unsummarized totals with the
 * live counts. Network calls report loading and toast events through a UIState result.
 */
package com.zalroria.sukimapad.ui.main;

import android.util.Pair;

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
import com.zalroria.sukimapad.manager.TaskManager;
import com.zalroria.sukimapad.model.CountingState;
import com.zalroria.sukimapad.model.MachineStatus;
import com.zalroria.sukimapad.model.MainModel;
import com.zalroria.sukimapad.model.entity.CoinCounterPlanBean;
import com.zalroria.sukimapad.model.entity.StoreEntity;
import com.zalroria.sukimapad.model.entity.TaskBean;
import com.zalroria.sukimapad.model.entity.UploadRecycleEntity;
import com.zalroria.sukimapad.multiLang.util.MultiLangUtil;
import com.zalroria.sukimapad.rs485.Rs485Commands;
import com.zalroria.sukimapad.rs485.Rs485FrameBus;
import com.zalroria.sukimapad.rs485.Rs485Gateway;
import com.zalroria.sukimapad.rs485.Rs485SlaveConfig;
import com.kunminx.architecture.domain.message.MutableResult;
import com.kunminx.architecture.domain.message.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

import javax.inject.Inject;

/**
 * Built through injection with a MainModel; all bus work goes to the instance returned by
 * Rs485FrameBus.get() rather than one made for this view model.
 */
public class MainViewModel extends BaseModelViewModel<MainModel> {

    /**
     * 当前回收数量超过该阈值时需要清零计数。
     */
    private static final int COUNT_THRESHOLD_100 = 700;
    /**
     * Threshold for the 500 face in shouldClearCount; the count must be strictly greater, so
     * exactly 400 does not trigger a clear.
     */
    private static final int COUNT_THRESHOLD_500 = 400;

    /** 状态轮询间隔（毫秒）。 */
    private static final int STATUS_INTERVAL_MS = 1000;

    /**
     * Copied into the dispenser counter of each record built by processRecycleRecord; this class
     * never changes it.
     */
    public int realDispenserCount;

    /**
     * Running total of coins requested through sendCoinCountStartCommand; it only grows by each
     * requested number and is not reset here.
     */
    public int realDriveCount;

    /**
     * Live counts of the batch in progress; get100Count and get500Count add the real counts to
     * these, and shouldClearCount compares these against the thresholds.
     */
    public int curRecycling100Count;
    public int curRecycling500Count;
    /**
     * Stored as the per-face coin counts of the record built by processRecycleRecord, and added
     * into get100Count and get500Count when positive.
     */
    public int realRecycling100Count;
    public int realRecycling500Count;

    public int coin100;
    public int coin500;

    /**
     * Message lookup keyed by numeric recycle machine status code; code 1 is a fixed string, while
     * 8 to 10 are resolved through MultiLangUtil once, when the view model is created.
     */
    public final Map<Integer, String> mRecycleMachineStatusMap = new HashMap<Integer, String>() {
        {
            put(1, "硬貨識別機が接続に失敗しました。");
            put(8, MultiLangUtil.getString("Namco_Coin_recycle_05_03"));
            put(9, MultiLangUtil.getString("Namco_Coin_recycle_05_04"));
            put(10, MultiLangUtil.getString("Namco_Coin_recycle_05_05"));
        }
    };

    public int nextCount;

    /**
     * Filled by generateTaskQueue with clones of each eligible plan whose coin face is set to 100,
     * and emptied at the start of every rebuild.
     */
    public ConcurrentLinkedQueue<CoinCounterPlanBean> task100CoinFaceQueue = new ConcurrentLinkedQueue<>();

    /**
     * Counterpart for the 500 face, filled only from plans that have 500 coins and an incomplete
     * 500 side.
     */
    public ConcurrentLinkedQueue<CoinCounterPlanBean> task500CoinFaceQueue = new ConcurrentLinkedQueue<>();

    public boolean isStopCoin, isFirstStartCommand = true, canSendCheckCommand = true;

    /**
     * 指令发送成功
     */
    public boolean initSuccess = false;

    public boolean isCalibrated;
    public boolean isClickStopCoin;

    /**
     * Event stream for loading-dialog and toast states, handed out read-only through
     * getUIStateResult.
     */
    private final MutableResult<UIState> mUIStateResult = new MutableResult<>();

    /**
     * Sent with every start-count frame, stored on recycle records and passed to
     * searchAllNotSummaryRecord; it stays null until a caller sets it.
     */
    public String batchCode;

    private final MainModel mMainModel;

    /**
     * RS485 协议总线单例。
     */
    private final Rs485FrameBus bus = Rs485FrameBus.get();

    /**
     * 业务状态机。
     */
    private CountingState countingState = CountingState.IDLE;

    /**
     * 机器硬件状态。
     */
    private MachineStatus machineStatus;

    /**
     * The model supplies the network calls used for uploads, machine lists and batch codes.
     */
    @Inject
    public MainViewModel(MainModel mainModel) {
        this.mMainModel = mainModel;
    }

    // ============ 总线透传 ============

    public Observer<?> observeFrames(LifecycleOwner owner, Observer<byte[]> observer) {
        // Pure pass-through to the shared bus; the returned observer is whatever the bus returns.
        return bus.observeFrames(owner, observer);
    }

    public Observer<?> observeFailures(LifecycleOwner owner, Observer<Rs485FrameBus.Failure> observer) {
        return bus.observeFailures(owner, observer);
    }

    // ============ 业务/会话状态 ============

    /**
     * 切换取号状态机。
     *
     * @param to 目标状态
     */
    public void transitionTo(CountingState to) {
        // Logs the old and new state before replacing it; no transition is rejected, so any state
        // may follow any other.
        AppLogUtils.i("状态流转: " + this.countingState + " -> " + to);
        this.countingState = to;
    }

    /**
     * 切换机器硬件状态。
     *
     * @param status 目标硬件状态
     */
    public void transitionTo(MachineStatus status) {
        // The field starts as null, so the first log line shows null as the previous hardware
        // state.
        AppLogUtils.i("机器状态: " + this.machineStatus + " -> " + status);
        this.machineStatus = status;
    }

    // ============ 协议指令下发 ============

    /**
     * 下发初始化指令。
     */
    public void sendInitCommand(Rs485Gateway.ResultCallback callback) {
        // Only the init command takes a callback; the other senders hand frames to the bus without
        // reporting an outcome.
        bus.send(Rs485Commands.init(), callback);
    }

    /**
     * 启动校正。
     */
    public void sendCoinCalibrationCommand() {
        bus.send(Rs485Commands.calibrate());
    }

    /**
     * 急停。
     */
    public void sendStopCoinCommand(int address) {
        // Stop, count, query and block-ack take a slave address; init, calibrate and shake take
        // none here.
        bus.send(Rs485Commands.stop(address));
    }

    /**
     * 开始计数，附带批号，并累加下发数量。
     */
    public void sendCoinCountStartCommand(int address, int number, boolean ignoreExceeded) {
        // The total is raised before the frame is handed to the bus and is not rolled back here if
        // sending fails.
        realDriveCount += number;
        // batchCode is read at send time, so a null value is passed when it has not been set yet.
        bus.send(Rs485Commands.startCount(address, number, ignoreExceeded, batchCode));
    }

    /**
     * 查询计数。
     */
    public void sendCoinCountQueryCommand(int address) {
        bus.send(Rs485Commands.queryCount(address));
    }

    /**
     * 阻塞确认回执。
     */
    public void sendBlockAckCommand(int address) {
        bus.send(Rs485Commands.blockAck(address));
    }

    /**
     * 震动电机。
     */
    public void sendShakeCommand() {
        bus.send(Rs485Commands.shake());
    }

    /**
     * 总线没有进行中的指令时视为空闲。
     */
    public boolean isIdleStatus() {
        return !bus.isBusy();
    }

    /**
     * 列地址 → 从机地址的映射，委托给 {@link Rs485SlaveConfig}。
     */
    public int statusSlave(int columnAddress) {
        // Example: columnAddress 0 and 1 both look up column 1; any other value, negatives
        // included, goes to the config unchanged.
        int col = (columnAddress == 0) ? 1 : columnAddress;  // 0 视为第 1 列
        return Rs485SlaveConfig.slaveForColumn(col);
    }

    // ============ 状态轮询 ============

    /**
     * 按 owner 启动所有从机的状态轮询。
     */
    public void startStatusPolling(Object owner) {
        // 没有配置从机时回落到主从机
        int[] targets = Rs485SlaveConfig.getSlaves();
        // An empty slave list would poll nothing, so the primary slave alone is polled instead.
        if (targets.length == 0) {
            targets = new int[] { Rs485SlaveConfig.primarySlave() };
        }
        // The owner object is passed to the bus here and again in stopStatusPolling, so the same
        // reference should be used for both calls.
        bus.startStatusPolling(owner, STATUS_INTERVAL_MS, targets);
    }

    /**
     * 停止状态轮询。
     */
    public void stopStatusPolling(Object owner) {
        bus.stopStatusPolling(owner);
    }

    /**
     * 返回总线当前的连接问题描述。
     */
    public String connectionProblem() {
        return bus.problem();
    }

    // ============ 任务队列 / 数据库计数辅助 ============

    /**
     * 初始化任务 并转换成校正或取号的不停刷新的队列任务
     *
     * @param taskList        任务
     * @param minSerialNumber 编号小于该值的机器不生成任务
     * @param skip100Coin     为 true 时不生成 100 硬币任务
     */
    public void generateTaskQueue(List<CoinCounterPlanBean> taskList, int minSerialNumber, boolean skip100Coin) {
        // Both queues are cleared first, so each call replaces earlier tasks instead of appending
        // to them.
        task100CoinFaceQueue.clear();
        task500CoinFaceQueue.clear();

        // Plans are handled in list order, so each queue keeps the order of taskList.
        for (CoinCounterPlanBean bean : taskList) {
            // Plans whose serial number is below minSerialNumber are skipped for both coin faces.
            if (bean.getSerialNumber() < minSerialNumber) continue;

            // The face is set on the clone, not on the caller's bean; the clone is made even when
            // it ends up not queued.
            CoinCounterPlanBean plan100 = bean.clone();
            plan100.setCoinFace(100);
            // Example: with isComplete100 false and skip100Coin false the 100 clone is queued;
            // either one being true drops it.
            if (!bean.isComplete100() && !skip100Coin) {
                task100CoinFaceQueue.add(plan100);
            }

            // A 500 task is queued only when the plan has 500 coins and that side is not complete;
            // skip100Coin has no effect on it.
            if (bean.getHas500Coin() && !bean.isComplete500()) {
                CoinCounterPlanBean plan500 = bean.clone();
                plan500.setCoinFace(500);
                task500CoinFaceQueue.add(plan500);
            }
        }
    }

    /**
     * 获取每袋硬币数量
     *
     * @param taskNumber 任务号
     * @return 每袋数量
     */
    public int getBagCount(int taskNumber) {
        // Both bag sizes are read on every call and one is picked by is100Coin: columns 1 to 3 get
        // the 100-coin size, every other number the 500 size.
        int bagCount100 = CoinCountManager.getCoin100BagCount();
        int bagCount500 = CoinCountManager.getCoin500BagCount();
        return is100Coin(taskNumber) ? bagCount100 : bagCount500;
    }

    /**
     * 构造上传数据实体，只负责字段映射。
     */
    private UploadRecycleEntity getUploadEntity(RecycleRecord recycleRecord) {
        // Copies record fields into the upload shape one by one; the account field is a fixed
        // string, not a value taken from the record.
        UploadRecycleEntity entity = new UploadRecycleEntity();
        entity.setBatch_code(recycleRecord.getBatchNumber());
        entity.setManagement_code(recycleRecord.getManagement_code());
        entity.setStore_id(recycleRecord.getStoreId());
        entity.setStore_name(recycleRecord.getStoreName());
        entity.setCommunicate_id(recycleRecord.getCommunicate_id());
        entity.setDevice_id(recycleRecord.getDeviceId());
        entity.setIn_charge_user_account("sample-operator");
        entity.setIn_charge_user_name(recycleRecord.getOperate_user());
        // Concatenation with an empty string turns the column index into its decimal text, so
        // column 3 becomes "3".
        entity.setCell_code("" + recycleRecord.getColumnIndex());
        entity.setCreate_datetime(recycleRecord.getOperate_data());
        entity.setCoin_100_counter(recycleRecord.getCoinCount100());
        entity.setCoin_500_counter(recycleRecord.getCoinCount500());
        entity.setMachine_type_name(recycleRecord.getMachineTypeName());
        entity.setProduct_name(recycleRecord.getProductName());
        entity.setBatch_code(recycleRecord.getBatchNumber());
        entity.setRejected_coin_count(recycleRecord.getDischarge_counter());
        entity.setMachine_index(recycleRecord.getMachine_index());
        entity.setShelf_number(recycleRecord.getShelf_number());
        entity.setLayer(recycleRecord.getLayer());
        entity.setDirection(recycleRecord.getDirection());
        entity.setResume_category(recycleRecord.getResume_category());
        return entity;
    }

    /**
     * 新增回收硬币数据
     *
     * @param isResume 是否续传
     */
    int serialNumber = 0;
    /**
     * Stores a recycle record with fixed counts and a serialNumber that grows on every call; the
     * resume flag chooses between "--" location fields with category 3 and generated ones with
     * category 1.
     */
    public void insertData(boolean isResume) {
        serialNumber++;
        long operateDateTime = System.currentTimeMillis();
        // One millisecond timestamp supplies both the communicate id and the formatted operate
        // date.
        String operateDate = TimeUtil.getDateToString(operateDateTime);

        RecycleRecord recycleRecord = new RecycleRecord();
        //设备id
        recycleRecord.setDeviceId(AppData.getAndroidId());
        //门店id
        recycleRecord.setStoreId(AccountManager.getStore().getStoreId());
        //门店名字
        recycleRecord.setStoreName(AccountManager.getStore().getStoreName());
        //回收id
        recycleRecord.setCommunicate_id(operateDateTime);

        //TODO 续传或者重新扫号 managementCode

        // 本次操作时间
        recycleRecord.setOperate_data(operateDate);

        // 仪器任务ID，即仅输出硬币仓索引号
        recycleRecord.setColumnIndex(1);
        // 侧面
        recycleRecord.setSide(1);
        // 100
        recycleRecord.setCoinCount100(100);
        // 500
        recycleRecord.setCoinCount500(0);
        // 本次发送硬币数据
        recycleRecord.setDispenser_counter(100);
        // 本次剔除数
        recycleRecord.setDischarge_counter(0);
        // 当前登录人
        recycleRecord.setOperate_user(AccountManager.getUser().getUserCode());
        recycleRecord.setMachineTypeName("");
        recycleRecord.setProductName("カプセル商品1");
        recycleRecord.setBatchNumber(batchCode);
        // 袋子的最大容量
        recycleRecord.setBagMaxCount(1000);
        // 上传状态
        recycleRecord.setUploadStatus(0);


        // This later call replaces the 0 set above, so the stored discharge count is 5.
        recycleRecord.setDischarge_counter(5);


        recycleRecord.setResume_category(isResume ? 3 : 1);

        recycleRecord.setMachine_index(isResume? "--" : String.valueOf(serialNumber));//出货机编号
        recycleRecord.setShelf_number(isResume? "--" : "1");//机台编号
        recycleRecord.setLayer(isResume? "--" : "101");//层数
        recycleRecord.setDirection(isResume? "--" : "A");//面向
        // Example: the third non-resume call stores management code "A103" and machine index "3";
        // a resume call stores "--" for both.
        recycleRecord.setManagement_code(!isResume ? "A10" + serialNumber : "--");//管理编号
        String json = GsonUtils.toJson(recycleRecord);
        AppLogUtils.i("本次回收硬币结果: " + json);

        // The record is written to JSON and read back, and the parsed copy is the one that gets
        // stored.
        RecycleRecord retRecord = GsonUtils.fromJson(json, RecycleRecord.class);
        //检查数据库是否有数据，不存在的话直接insert
         RecycleRecordController.getInstance(MyApp.getInstance()).insertOrReplace(retRecord);
    }


    /**
     * Stores one bag record of fixed values: 1000 coins of the 100 face as bag type 1, column 1
     * and an empty batch number; unlike the overload it checks for no duplicate and saves no
     * record id.
     */
    public void processSummaryRecord() {
        long operateDateTime = System.currentTimeMillis();
        String operateDate = TimeUtil.getDateToString(operateDateTime);

        BagRecord bagRecord = new BagRecord();
        //商品店名字
        bagRecord.setStoreName(AccountManager.getStore().getStoreName());

        bagRecord.setMachineTypeName("サンプルショップ");
        // 本次操作时间
        bagRecord.setOperate_data(operateDate);

        // 仪器任务ID，即仅输出硬币仓索引号
        bagRecord.setColumnIndex(1);

        // 本次取号数据
        bagRecord.setCoinCount100(1000);
        bagRecord.setCoin100BagType(1);
        // 所属人账号
        bagRecord.setInChargeUserAccount("sample-operator");
        // 当前登录人
        bagRecord.setOperate_user(AccountManager.getUser().getUserCode());

        bagRecord.setBatchNumber("");
        // 上传状态
        bagRecord.setUploadStatus(0);
        AppLogUtils.i("记录本次装袋结果: " + GsonUtils.toJson(bagRecord));

        BagRecordController.getInstance(MyApp.getInstance()).insertOrReplace(bagRecord);
    }

    /**
     * 回收完成后写一条回收记录并上传。
     */
    public void processRecycleRecord(long communicate_id, int taskNumber, String operate_data) {
        //更新任务队列
        TaskBean taskBean = TaskManager.newInstance().getTaskByTaskIndex(taskNumber);
        // The task is marked complete before the record is built; taskBean is dereferenced below
        // for its plan and discharge count, so a task number with no task throws there after being
        // marked complete.
        AppLogUtils.i("taskBean:" + GsonUtils.toJson(taskBean));
        //设置为处理完成
        TaskManager.newInstance().setTaskComplete(taskNumber);

        //本次回收log
        RecycleRecord recycleRecord = new RecycleRecord();
        //设备id
        recycleRecord.setDeviceId(AppData.getAndroidId());
        //门店id
        recycleRecord.setStoreId(AccountManager.getStore().getStoreId());
        //回收id
        recycleRecord.setCommunicate_id(communicate_id);
        //门店名字
        recycleRecord.setStoreName(AccountManager.getStore().getStoreName());
        //TODO 续传或者重新扫号 managementCode

        // 本次操作时间
        recycleRecord.setOperate_data(operate_data);

        // 仪器任务ID，即仅输出硬币仓索引号
        recycleRecord.setColumnIndex(taskNumber);

        // 本次回收 100 硬币数
        recycleRecord.setCoinCount100(realRecycling100Count);
        // 本次回收 500 硬币数
        recycleRecord.setCoinCount500(realRecycling500Count);
        //本次发送硬币数据
        recycleRecord.setDispenser_counter(realDispenserCount);
        // 袋子最大容量
        recycleRecord.setBagMaxCount(getBagCount(taskNumber));
        // 当前登录人
        recycleRecord.setOperate_user(AccountManager.getUser().getUserCode());
        recycleRecord.setMachineTypeName("");
        recycleRecord.setProductName("カプセル商品1");
        recycleRecord.setBatchNumber(batchCode);

        //上传状态
        recycleRecord.setUploadStatus(0);
        // Management code and location fields come from the task's plan, while insertData fills
        // them with fixed or "--" values.
        CoinCounterPlanBean coinCounterPlanBean = taskBean.getPlanBean();
        recycleRecord.setManagement_code(coinCounterPlanBean.getManagementCode());

        // 本次剔除数
        recycleRecord.setDischarge_counter(taskBean.getDischargeCount());

        //续传类型
        recycleRecord.setResume_category(1);

        recycleRecord.setMachine_index(String.valueOf(coinCounterPlanBean.getSerialNumber()));//出货机编号
        recycleRecord.setShelf_number(String.valueOf(coinCounterPlanBean.getShelf()));//机台编号
        recycleRecord.setLayer(coinCounterPlanBean.getLayer());//层数
        recycleRecord.setDirection(coinCounterPlanBean.getOrientation());//面向
        AppLogUtils.i("记录本次回收硬币结果: " + GsonUtils.toJson(recycleRecord));

        //检查数据库是否有数据，不存在的话直接insert
        RecycleRecordController.getInstance(MyApp.getInstance()).insertOrReplace(recycleRecord);
        // The row is stored with upload status 0 first; uploadRecycleLog sets it to 1 only when
        // the server call succeeds, so a failed upload leaves 0 in the table.
        uploadRecycleLog(recycleRecord);
    }


    /**
     * Stores a bag record for one column, using operateDate as the duplicate key and saving the
     * inserted row id per coin face.
     */
    public void processSummaryRecord(int taskNumber, String operateDate, int addCount) {

        BagRecord bagRecord = new BagRecord();
        //商品店名字
        bagRecord.setStoreName(AccountManager.getStore().getStoreName());

        bagRecord.setMachineTypeName("");
        // 本次操作时间
        bagRecord.setOperate_data(operateDate);

        // 仪器任务ID，即仅输出硬币仓索引号
        bagRecord.setColumnIndex(taskNumber);

        if (is100Coin(taskNumber)) {
            // 本次装袋数据
            bagRecord.setCoinCount100(addCount);
            // Example: addCount 2000 gives type 2; any amount other than 1000, 2000 or 3000 gives
            // type 0.
            bagRecord.setCoin100BagType(addCount == 1000 ? 1 : addCount == 2000 ? 2 : addCount == 3000 ? 3 : 0);
        } else {
            // 本次装袋数据
            bagRecord.setCoinCount500(addCount);
            // The 500 face always records type 1, whatever addCount is.
            bagRecord.setCoin500BagType(1);
        }
        // 所属人账号
        bagRecord.setInChargeUserAccount("sample-operator");
        // 当前登录人
        bagRecord.setOperate_user(AccountManager.getUser().getUserCode());

        bagRecord.setBatchNumber("");
        // 上传状态
        bagRecord.setUploadStatus(0);
        AppLogUtils.i("记录本次装袋结果: " + GsonUtils.toJson(bagRecord));

        //查重
        List<BagRecord> bagRecordList = BagRecordController.getInstance(MyApp.getInstance()).searchAll(AccountManager.getUser().getUserCode(), AccountManager.getStore().getStoreName());
        // A stored row for this user and store with the same operate_data ends the call before
        // inserting or saving an id, so repeating a call with the same timestamp has no effect.
        for (BagRecord mBagRecord : bagRecordList) {
            if (mBagRecord.getOperate_data().equals(bagRecord.getOperate_data())) {
                return;
            }
        }

        //插入后保存记录id
        long id = BagRecordController.getInstance(MyApp.getInstance()).insertOrReplace(bagRecord);
        //保存100硬币或者500硬币的id
        CoinExceptionManager.saveRecordId(id, is100Coin(taskNumber));
    }


    /**
     * 根据已回收、已装袋和正在回收的数量，计算距本袋装满还差多少。
     *
     * @param taskNumber 任务号
     * @return first=差值与上限的较小值，second=差值是否大于 0 且不超过上限
     */
    public Pair<Integer, Boolean> getStartCoinCount(int taskNumber) {
        // 每袋数量
        int bagCount = getBagCount(taskNumber);
        // Recycled totals come from unsummarized recycle records; bagged totals are subtracted to
        // get what is not yet in a bag, then the live counts are added.
        Pair<Integer, Integer> totalCount = getRecycleTotalCount();
        // 总回收100硬币数量
        int totalRecycle100Count = totalCount.first;
        // 总回收500硬币数量
        int totalRecycle500Count = totalCount.second;

        Pair<Integer, Integer> allBagCount = getBagTotalCount();
        // 袋回收100
        int allBag100Count = allBagCount.first;
        // 袋回收500
        int allBag500Count = allBagCount.second;

        // 已回收100
        int recycled100 = totalRecycle100Count - allBag100Count;
        // 已回收500
        int recycled500 = totalRecycle500Count - allBag500Count;
        // 正在回收100
        int current100 = get100Count();
        // 正在回收500
        int current500 = get500Count();
        // 当前总回收100
        int totalCurrent100 = recycled100 + current100;
        // 当前总回收500
        int totalCurrent500 = recycled500 + current500;

        AppLogUtils.i("袋总数 :" + bagCount + "任务号: " + taskNumber);
        AppLogUtils.i("总回收100数量: " + totalRecycle100Count + " 总回收500数量: " + totalRecycle500Count);
        AppLogUtils.i("袋回收100数量: " + allBag100Count + " 袋回收500数量: " + allBag500Count);
        AppLogUtils.i("已回收100数量: " + recycled100 + " 已回收500数量: " + recycled500);
        AppLogUtils.i("正在回收100数量: " + current100 + " 正在回收500数量: " + current500);
        AppLogUtils.i("当前回收100数量: " + totalCurrent100 + " 当前回收500数量: " + totalCurrent500);

        // diff：当前累积量距离袋满还差多少
        int diff = bagCount - (is100Coin(taskNumber) ? totalCurrent100 : totalCurrent500);
        AppLogUtils.i("袋装差值 :" + diff);
        // 差值上限：100 硬币 50，500 硬币 20
        int maxCount = is100Coin(taskNumber) ? 50 : 20;
        boolean isNearFull = diff > 0 && diff <= maxCount;
        // Example: 100 face, bag size 1000, 900 recycled, 0 bagged and 70 counting gives diff 30
        // and the result (30, true); a diff of 200 gives (50, false), and a negative diff is
        // returned unchanged with false.
        return new Pair<>(Math.min(diff, maxCount), isNearFull);
    }

    /**
     * 获取回收总数量
     */
    public Pair<Integer, Integer> getRecycleTotalCount() {
        //获取所有回收记录
        List<RecycleRecord> recycleRecordList = RecycleRecordController.getInstance(MyApp.getInstance()).searchAllNotSummaryRecord(getUserId(), getStoreName(), batchCode);
        // 总回收硬币数量
        int totalRecycle100Count = 0;
        int totalRecycle500Count = 0;
        // Sums both faces over every matching record; an empty list gives (0, 0).
        for (int i = 0; i < recycleRecordList.size(); i++) {
            RecycleRecord record = recycleRecordList.get(i);
            totalRecycle100Count += record.getCoinCount100();
            totalRecycle500Count += record.getCoinCount500();
        }
        return new Pair<>(totalRecycle100Count, totalRecycle500Count);
    }

    /**
     * 获取装袋数量总和
     */
    public Pair<Integer, Integer> getBagTotalCount() {
        // Bag records are filtered by user and store only, while the recycle totals are also
        // filtered by batchCode.
        List<BagRecord> bagRecords = BagRecordController.getInstance(MyApp.getInstance()).searchNotSummaryBagData(getUserId(), getStoreName());
        AppLogUtils.i("袋装记录：" + GsonUtils.toJson(bagRecords));
        int allBag100Count = 0;
        int allBag500Count = 0;
        for (BagRecord record : bagRecords) {
            allBag100Count += record.getCoinCount100();
            allBag500Count += record.getCoinCount500();
        }
        return new Pair<>(allBag100Count, allBag500Count);
    }

    /**
     * 确认是否有未装袋的情况
     */
    public boolean hasNotBatchNumberCounterRecord() {
        String userId = AccountManager.getUser().getUserCode();
        String storeName = AccountManager.getStore().getStoreName();
        // The existence check returns early when the user has no records at all, before the
        // filtered query runs.
        boolean hasData = RecycleRecordController.getInstance(MyApp.getInstance()).hasAnyRecord(userId, storeName);
        if (!hasData) {
            return false;
        }
        List<RecycleRecord> recycleRecords = RecycleRecordController.getInstance(MyApp.getInstance()).searchAllNotSummaryRecord(userId, storeName, batchCode);
        if (recycleRecords.isEmpty()) {
            return false;
        }
        // Only the first record returned is inspected; categories 3 and 4 count as pending, while
        // 1, written by processRecycleRecord and by non-resume insertData, does not.
        return recycleRecords.get(0).getResume_category() == 3 ||
                recycleRecords.get(0).getResume_category() == 4;
    }

    private void uploadRecycleLog(RecycleRecord recycleRecord) {
        // On success the same in-memory record is marked uploaded and written back through the
        // controller.
        uploadCounter(recycleRecord, () -> {
            recycleRecord.setUploadStatus(1);
            RecycleRecordController.getInstance(MyApp.getInstance()).updateData(recycleRecord);
        });
    }

    /**
     * The single record is wrapped in a list so the payload is a JSON array; the failure callback
     * does nothing and an exception from starting the call is only logged, so success is not run
     * on either path.
     */
    public void uploadCounter(RecycleRecord recycleRecord, Runnable success) {
        List<UploadRecycleEntity> list = new ArrayList<>();
        list.add(getUploadEntity(recycleRecord));
        String param = GsonUtils.toJson(list);
        try {
            mMainModel.uploadCounter(param, entity -> {
                success.run();
            }, s -> {
            });
        } catch (Exception e) {
            AppLogUtils.i("异常 " + e.toString());
        }
    }

    /**
     * 获取机器任务列表
     */
    public void machineList(Consumer<List<CoinCounterPlanBean>> success) {
        // The loading dialog is shown before the request and dismissed on both outcomes; on
        // failure the message text is also shown as a toast.
        mUIStateResult.setValue(new UIState(UIState.SHOW_LOADING_DIALOG));
        mMainModel.machineList(entity -> {
            mUIStateResult.setValue(new UIState(UIState.DISMISS_LOADING_DIALOG));
            success.accept(entity.getCapsuleMachinesList());
        }, s -> {
            mUIStateResult.setValue(new UIState(UIState.DISMISS_LOADING_DIALOG));
            mUIStateResult.setValue(new UIState(UIState.SHOW_TOAST, s));
        });
    }

    /**
     * 获取批次号
     */
    public void getNewBatchCode(Consumer<String> onBatchCode) {
        // The store id comes from getStoreId, which gives 0 when no store is set.
        mUIStateResult.setValue(new UIState(UIState.SHOW_LOADING_DIALOG));
        mMainModel.getNewBatchCode(getStoreId(), entity -> {
            mUIStateResult.setValue(new UIState(UIState.DISMISS_LOADING_DIALOG));
            onBatchCode.accept(entity.getBatchCode());
        }, s -> {
            mUIStateResult.setValue(new UIState(UIState.DISMISS_LOADING_DIALOG));
            mUIStateResult.setValue(new UIState(UIState.SHOW_TOAST, s));
        });
    }


    public int get100Count() {
        int recycle100Count = this.curRecycling100Count;
        // Example: cur 30 and real 200 give 230; when real is 0 or negative only cur is returned.
        if (realRecycling100Count > 0) {
            recycle100Count = realRecycling100Count + recycle100Count;
        }
        return recycle100Count;
    }

    /**
     * Same rule as get100Count, applied to the 500 face.
     */
    public int get500Count() {
        int recycle500Count = this.curRecycling500Count;
        if (realRecycling500Count > 0) {
            recycle500Count = realRecycling500Count + recycle500Count;
        }
        return recycle500Count;
    }



    public CountingState getCountingState() {
        return countingState;
    }

    public MachineStatus getMachineStatus() {
        return machineStatus;
    }


    public String getUserId() {
        return AccountManager.getUser().getUserCode();
    }

    /**
     * A null store gives an empty name instead of throwing.
     */
    public String getStoreName() {
        StoreEntity storeEntity = AccountManager.getStore();
        if (storeEntity == null) return "";
        return storeEntity.getStoreName();
    }

    public int getStoreId() {
        StoreEntity storeEntity = AccountManager.getStore();
        if (storeEntity == null) return 0;
        return storeEntity.getStoreId();
    }


    /**
     * @return UIState 事件
     */
    public Result<UIState> getUIStateResult() {
        return mUIStateResult;
    }


    /**
     * 是否100硬币
     */
    public boolean is100Coin(int columnId) {
        // Columns 1 to 3 are the 100-coin columns; every other value, 0 included, is treated as
        // the 500 face.
        return columnId == 1 || columnId == 2 || columnId == 3;
    }




    /**
     * Example: 701 coins of the 100 face or 401 of the 500 face return true; 700 and 400 return
     * false.
     */
    public boolean shouldClearCount() {
        return curRecycling100Count > COUNT_THRESHOLD_100 || curRecycling500Count > COUNT_THRESHOLD_500;
    }

}
