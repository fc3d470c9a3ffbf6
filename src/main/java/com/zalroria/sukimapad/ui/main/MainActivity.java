/*
 * Drives coin collection for the chosen plans. startPlans turns the plans into 100-yen and 500-yen
 * task queues, nextTask takes one plan at a time and assigns it a column, and beginTask resets the
 * per-task flags. After that, every RS485 reply comes through processCommand, and the polled
 * status replies step the CountingState and MachineStatus machine in handleStatus. A count reply
 * either ends a bag change or a clearing, or closes the task in finishTask, which records it,
 * frees the column and starts the next plan. The counters live on the view model and updateTotals
 * mirrors them on screen.
 */
package com.zalroria.sukimapad.ui.main;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.app.manager.EventBusManager;
import com.common.app.ui.dialog.AlertDialogFragment;
import com.common.app.uistate.UIState;
import com.common.app.utils.AppLogUtils;
import com.common.app.utils.ByteUtils;
import com.common.app.utils.SystemBarUtils;
import com.common.app.utils.TimeUtil;
import com.common.app.utils.ToastUtil;
import com.zalroria.sukimapad.MyApp;
import com.zalroria.sukimapad.R;
import com.zalroria.sukimapad.databinding.ActivityMainBinding;
import com.zalroria.sukimapad.manager.AccountManager;
import com.zalroria.sukimapad.manager.CoinExceptionManager;
import com.zalroria.sukimapad.manager.CoinMachinePartManager;
import com.zalroria.sukimapad.manager.TaskManager;
import com.zalroria.sukimapad.model.CountingState;
import com.zalroria.sukimapad.model.MachineStatus;
import com.zalroria.sukimapad.model.entity.CoinCounterPlanBean;
import com.zalroria.sukimapad.model.entity.TaskBean;
import com.zalroria.sukimapad.model.entity.event.CoinCountClearEventMessage;
import com.zalroria.sukimapad.model.entity.event.LoginTimeoutEventMessage;
import com.zalroria.sukimapad.multiLang.util.MultiLangUtil;
import com.zalroria.sukimapad.rs485.Rs485Cmd;
import com.zalroria.sukimapad.rs485.Rs485Commands;
import com.zalroria.sukimapad.rs485.Rs485FrameBus;
import com.zalroria.sukimapad.rs485.Rs485Frames;
import com.zalroria.sukimapad.ui.adapter.CounterPlanAdapter;
import com.zalroria.sukimapad.ui.dialog.AdjustAlertDialogFragment;
import com.zalroria.sukimapad.ui.dialog.CounterAlertDialogFragment;
import com.zalroria.sukimapad.ui.history.HistoryActivity;
import com.zalroria.sukimapad.ui.login.LoginActivity;
import com.zalroria.sukimapad.ui.store.StoreSetActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Main screen: the store's machines as the plan list, and the collection of each chosen plan's
 * coins over RS485 through MainViewModel, one task (coin face of one plan) at a time.
 */
@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity<ActivityMainBinding, MainViewModel> {

    /**
     * Recycling status that handleStatus treats as a coin timeout: once the dispenser is idle, it
     * queries the counts instead of starting another count.
     */
    private static final int COIN_TIMEOUT = 11;

    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        context.startActivity(starter);
    }

    /**
     * Filled by Hilt when the context becomes available at the start of onCreate, so it is set by
     * the time the list uses it.
     */
    @Inject
    CounterPlanAdapter mAdapter;

    /** Column of the running task: 1-3 for 100-yen coins, 4 for 500; 0 while no task runs. */
    private int taskIndex;
    /**
     * Set when a reply of QRCODE_BINDING_COMMAND_TYPE arrives. While it is false in STOPPING,
     * every status reply sends the stop command again.
     */
    private boolean stopCommandSent;
    /**
     * Throttle for the count-start command. It is set when the command is sent and cleared 5000 ms
     * later for 100-yen coins or 3500 ms later for 500-yen coins, so polls in between do not
     * resend it.
     */
    private boolean isSending04;
    /**
     * Counter dialog of the running task; updateTotals writes the live count into it, and
     * finishTask dismisses and drops it.
     */
    private CounterAlertDialogFragment counterAlertDialogFragment;
    private AdjustAlertDialogFragment adjustAlertDialogFragment;

    @Override
    protected void setSystemBarColor() {
        SystemBarUtils.transparentStatusBar(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.setSystemBarColor();
    }

    @Override
    protected void onDataBind() {
        binding.setActivity(this);
        binding.setViewModel(viewModel);
        // Registers the @Subscribe methods below for this activity's lifecycle.
        EventBusManager.lifecycleRegister(this);

        viewModel.getUIStateResult().observe(this, value -> {
            switch (value.getAction()) {
                case UIState.SHOW_LOADING_DIALOG:
                    showLoadingDialog("");
                    break;
                case UIState.DISMISS_LOADING_DIALOG:
                    dismissLoadingDialog();
                    break;
                case UIState.SHOW_TOAST:
                    ToastUtil.showShort(value.getMessage());
                    break;
            }
        });
        // Every frame from the bus reaches processCommand, which filters by header and command
        // type.
        viewModel.observeFrames(this, this::processCommand);
        viewModel.observeFailures(this, this::onCommandFailed);

        binding.planRecycleView.setLayoutManager(new LinearLayoutManager(this));
        binding.planRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Selection is frozen while a task runs (taskIndex not 0); the auto-select and
            // settings buttons follow the same rule.
            if (taskIndex != 0) return;
            CoinCounterPlanBean bean = mAdapter.getData().get(position);
            bean.setSelect(!bean.isSelect());
            mAdapter.notifyItemChanged(position);
        });

        binding.tvAutoSelect.setText(MultiLangUtil.getString("Namco_Coin_recycle_02_31"));
        binding.tvFinish.setText(MultiLangUtil.getString("Namco_Coin_recycle_02_37"));
        binding.tvAutoSelect.setOnClickListener(v -> {
            if (taskIndex != 0) return;
            for (CoinCounterPlanBean bean : mAdapter.getData()) bean.setSelect(true);
            mAdapter.notifyDataSetChanged();
        });
        binding.ivStart.setOnClickListener(v -> startPlans());
        // Finish ends the running task (its coins are still recorded) and drops the plans queued after it.
        binding.tvFinish.setOnClickListener(v -> {
            if (taskIndex == 0) return;
            viewModel.task100CoinFaceQueue.clear();
            viewModel.task500CoinFaceQueue.clear();
            viewModel.transitionTo(CountingState.STOPPING);
        });
        binding.ivSetting.setOnClickListener(v -> {
            if (taskIndex != 0) return;
            StoreSetActivity.start(this);
            finish();
        });

        // The cached batch code for this store is used first. A non-empty code from the server
        // then replaces it in the view model, the cache and the tip text.
        viewModel.batchCode = AccountManager.getBatchCode(viewModel.getStoreId());
        viewModel.getNewBatchCode(code -> {
            if (TextUtils.isEmpty(code)) return;
            viewModel.batchCode = code;
            AccountManager.setBatchCode(viewModel.getStoreId(), code);
            binding.tvPlanTip.setText(viewModel.getStoreName() + "  " + code);
            // When records without a batch number exist, a dialog offers to open the history
            // screen.
            if (viewModel.hasNotBatchNumberCounterRecord()) {
                AlertDialogFragment.newInstance()
                        .setMessage(MultiLangUtil.getString("Namco_Coin_recycle_04_10"))
                        .setConfirmText(MultiLangUtil.getString("Namco_Coin_recycle_04_11"))
                        .setCancelText(MultiLangUtil.getString("Namco_Coin_recycle_04_12"))
                        .setOnConfirmBtnClickListener(() -> HistoryActivity.start(this))
                        .show(getSupportFragmentManager());
            }
        });
        // A null list becomes an empty one, so the adapter never holds null.
        viewModel.machineList(list -> mAdapter.setList(list == null ? new ArrayList<>() : list));
        // Polling is tied to this activity and stopped both on Back and in onDestroy.
        viewModel.startStatusPolling(this);
        // Status replies are used only once initSuccess is true. It is set from this ack, or from
        // an initiation reply in processCommand.
        viewModel.sendInitCommand(r -> viewModel.initSuccess = r.isAcked());
        updateTotals();
    }

    /** The chosen plans (all of them when none is chosen) become the task queues. */
    private void startPlans() {
        // Does nothing while a task runs or when there are no plans; with none selected, every
        // plan is queued.
        if (taskIndex != 0 || mAdapter.getData().isEmpty()) return;
        List<CoinCounterPlanBean> chosen = new ArrayList<>();
        for (CoinCounterPlanBean bean : mAdapter.getData()) {
            if (bean.isSelect()) chosen.add(bean);
        }
        viewModel.generateTaskQueue(chosen.isEmpty() ? mAdapter.getData() : chosen, 0, false);
        mAdapter.setStatus(CounterPlanAdapter.RUNNING);
        nextTask();
    }

    private void nextTask() {
        // All 100-yen tasks run before any 500-yen task. When both queues are empty, the adapter
        // returns to NORMAL and the done toast shows.
        CoinCounterPlanBean plan = viewModel.task100CoinFaceQueue.poll();
        if (plan == null) plan = viewModel.task500CoinFaceQueue.poll();
        if (plan == null) {
            mAdapter.setStatus(CounterPlanAdapter.NORMAL);
            ToastUtil.showShort(MultiLangUtil.getString("Namco_Coin_recycle_02_19"));
            return;
        }
        // A 500-yen plan always uses column 4; a 100-yen plan gets the column TaskManager reports
        // as available.
        int column = plan.getCoinFace() == 500 ? 4 : TaskManager.newInstance().getAvailableTaskIndex();
        // Effectively final copy of plan, needed because plan is reassigned above and the lambda
        // captures it.
        CoinCounterPlanBean task = plan;
        TaskManager.newInstance().submitTask(task, column, () -> beginTask(task, column));
    }

    private void beginTask(CoinCounterPlanBean plan, int column) {
        taskIndex = column;
        // Each task needs a fresh calibration. canSendCheckCommand lets the first eligible status
        // reply send it, and isCalibrated stays false, which blocks the count start, until a reply
        // says 01 or 03.
        viewModel.isCalibrated = false;
        viewModel.canSendCheckCommand = true;
        // While this is true, recycling status 4 does not start counting; only status 3 does.
        viewModel.isFirstStartCommand = true;
        stopCommandSent = false;
        isSending04 = false;
        viewModel.transitionTo(CountingState.IDLE);
        viewModel.transitionTo(MachineStatus.NORMAL);
        AppLogUtils.i("开始任务 " + plan.getManagementCode() + " 面值" + plan.getCoinFace() + " 格子" + column);
        counterAlertDialogFragment = CounterAlertDialogFragment.newInstance();
        counterAlertDialogFragment.setInfo(plan.getCoinFace(), column).show(getSupportFragmentManager());
        counterAlertDialogFragment.setOnStopBtnClickListener(() -> viewModel.transitionTo(CountingState.STOPPING));
        counterAlertDialogFragment.setOnPauseBtnClickListener(isPaused -> {
        });
    }

    private void processCommand(byte[] result) {
        // A frame must start with Rs485Cmd.byteHeader; its command type is read from bytes 5 and
        // 6.
        if (!Arrays.equals(Arrays.copyOfRange(result, 0, 2), Rs485Cmd.byteHeader)) return;
        byte[] type = Arrays.copyOfRange(result, 5, 7);
        if (Arrays.equals(type, Rs485Cmd.INITIATION_COMMAND_TYPE)) {
            viewModel.initSuccess = true;
        } else if (Arrays.equals(type, Rs485Cmd.STATUS_QUERY_COMMAND_TYPE)) {
            // Status replies count only while a task runs, after init, and from the slave that
            // reports on this column.
            if (taskIndex == 0 || !viewModel.initSuccess || Rs485Frames.slaveOf(result) != viewModel.statusSlave(taskIndex)) return;
            handleStatus(new DeviceStatusPacket(result));
        } else if (Arrays.equals(type, Rs485Cmd.SEND_COMPILATION_COMMAND_TYPE)) {
            // A reply of this type in CONTINUE moves back to IDLE, so later status replies stop
            // resending the start command.
            if (CountingState.CONTINUE == viewModel.getCountingState()) viewModel.transitionTo(CountingState.IDLE);
        } else if (Arrays.equals(type, Rs485Cmd.QRCODE_BINDING_COMMAND_TYPE)) {
            stopCommandSent = true;
        } else if (Arrays.equals(type, Rs485Cmd.COIN_COUNT_QUERY_COMMAND_TYPE)) {
            handleCountReply(result);
        } else if (Arrays.equals(type, Rs485Cmd.COIN_CALIBRATION_COMMAND_TYPE)) {
            handleCalibration(result);
        }
    }

    /**
     * The checks run in priority order, and each one ends the pass. First comes an error status
     * from the view model's map, then a resend after a bag change, waiting on the user, a jam, an
     * unacknowledged stop, and the once-per-task calibration. Only after all of these are the
     * counts taken and the next command chosen.
     */
    private void handleStatus(DeviceStatusPacket p) {
        int recycleStatus = p.getRecyclingStatus();
        // A status found in the map ends counting: the state goes to IDLE, the counts are queried
        // (that reply then ends the task), and the mapped message is shown.
        if (viewModel.mRecycleMachineStatusMap.containsKey(recycleStatus)) {
            viewModel.transitionTo(CountingState.IDLE);
            viewModel.sendCoinCountQueryCommand(taskIndex);
            showMessage(viewModel.mRecycleMachineStatusMap.get(recycleStatus), null);
            return;
        }
        CountingState state = viewModel.getCountingState();
        if (state == CountingState.CONTINUE) {
            // After a bag change, each status reply repeats the start command with nextCount until
            // its reply moves the state to IDLE.
            viewModel.sendCoinCountStartCommand(taskIndex, viewModel.nextCount, false);
            return;
        }
        if (state == CountingState.WAITING_USER_CONFIRM || state == CountingState.CHANGING_BAG) return;
        // A jam is acknowledged before any pending stop is sent.
        if (p.isJammed()) {
            viewModel.transitionTo(MachineStatus.JAMMED);
            viewModel.sendBlockAckCommand(taskIndex);
            return;
        }
        // Sent again on every status reply until stopCommandSent is set.
        if (state == CountingState.STOPPING && !stopCommandSent) {
            viewModel.sendStopCoinCommand(taskIndex);
            return;
        }
        if (viewModel.canSendCheckCommand) {
            viewModel.canSendCheckCommand = false;
            viewModel.sendCoinCalibrationCommand();
            return;
        }

        viewModel.curRecycling100Count = p.getCoin100Count();
        viewModel.curRecycling500Count = p.getCoin500Count();
        viewModel.realDispenserCount = p.getCount(taskIndex);
        // The discharge count is stored on the task bean because finishTask adds it to the wear
        // total.
        TaskBean taskBean = TaskManager.newInstance().getTaskByTaskIndex(taskIndex);
        if (taskBean != null) taskBean.setDischargeCount(p.getDischarge(taskIndex));
        updateTotals();

        Pair<Integer, Boolean> coinPair = viewModel.getStartCoinCount(taskIndex);
        // A start count of 0 or less means the bag is full. The state guard sends the count query
        // once, not on every poll.
        if (coinPair.first <= 0) {
            if (state != CountingState.BAG_FULL) {
                viewModel.transitionTo(CountingState.BAG_FULL);
                viewModel.sendCoinCountQueryCommand(taskIndex);
            }
            return;
        }
        // Nothing more happens until this column's dispenser reports 00 (idle).
        if (!"00".equals(p.getStatus(taskIndex))) return;
        // On a timeout, or while stopping, no new count starts. Status 11 or 3 sends the count
        // query, and its reply finishes the task.
        if (recycleStatus == COIN_TIMEOUT || state == CountingState.STOPPING) {
            if (recycleStatus == COIN_TIMEOUT || recycleStatus == 3) viewModel.sendCoinCountQueryCommand(taskIndex);
            return;
        }
        // In CLEARING, the next count reply adds to the totals and returns to IDLE instead of
        // ending the task.
        if (viewModel.shouldClearCount()) {
            viewModel.transitionTo(CountingState.CLEARING);
            if (recycleStatus == 3) viewModel.sendCoinCountQueryCommand(taskIndex);
            return;
        }
        // Counting starts only after calibration, on status 3, or on status 4 once a first start
        // has gone out, and only outside the throttle window. For example, a 100-yen start at 0 ms
        // blocks the next one until 5000 ms.
        if (viewModel.isCalibrated && (recycleStatus == 3 || (!viewModel.isFirstStartCommand && recycleStatus == 4)) && !isSending04) {
            isSending04 = true;
            binding.getRoot().postDelayed(() -> isSending04 = false, viewModel.is100Coin(taskIndex) ? 5000 : 3500);
            viewModel.isFirstStartCommand = false;
            viewModel.sendCoinCountStartCommand(taskIndex, coinPair.first, coinPair.second);
        }
    }

    private void handleCountReply(byte[] response) {
        // Replies shorter than 12 bytes, or arriving with no task running, are dropped. The
        // 100-yen count sits in bytes 8-9 and the 500-yen count in bytes 10-11.
        if (taskIndex == 0 || response.length < 12) return;
        int count100 = ByteUtils.byte2IntS(Arrays.copyOfRange(response, 8, 10));
        int count500 = ByteUtils.byte2IntS(Arrays.copyOfRange(response, 10, 12));
        CountingState state = viewModel.getCountingState();
        // A count reply received in JAMMED shows message 05_07, and the status then returns to
        // NORMAL.
        if (viewModel.getMachineStatus() == MachineStatus.JAMMED) {
            showMessage(MultiLangUtil.getString("Namco_Coin_recycle_05_07"), null);
        }
        viewModel.transitionTo(MachineStatus.NORMAL);
        // During a bag change, the counts captured by handleBagFull are added on confirm, so this
        // reply is ignored.
        if (state == CountingState.CHANGING_BAG) return;
        if (state == CountingState.CLEARING) {
            viewModel.realRecycling100Count += count100;
            viewModel.realRecycling500Count += count500;
            viewModel.transitionTo(CountingState.IDLE);
            return;
        }
        if (state == CountingState.BAG_FULL) {
            handleBagFull(count100, count500);
            return;
        }
        // Any other state, IDLE and STOPPING included, adds the counts and ends the task.
        viewModel.realRecycling100Count += count100;
        viewModel.realRecycling500Count += count500;
        finishTask();
    }

    /**
     * CHANGING_BAG makes status replies wait and count replies be ignored until the user confirms
     * the message.
     */
    private void handleBagFull(int count100, int count500) {
        viewModel.sendShakeCommand();
        int bag = viewModel.getBagCount(taskIndex);
        viewModel.processSummaryRecord(taskIndex, TimeUtil.getDateToString(System.currentTimeMillis()), bag);
        viewModel.transitionTo(CountingState.CHANGING_BAG);
        String messageKey = viewModel.is100Coin(taskIndex) ? "Namco_Coin_recycle_02_13" : "Namco_Coin_recycle_02_20";
        showMessage(MultiLangUtil.getString(messageKey), () -> {
            viewModel.realRecycling100Count += count100;
            viewModel.realRecycling500Count += count500;
            viewModel.curRecycling100Count = 0;
            viewModel.curRecycling500Count = 0;
            // Counting resumes with 50 coins for a 100-yen column and 20 for the 500-yen column.
            // CONTINUE then makes each status reply resend the start with this value.
            viewModel.nextCount = viewModel.is100Coin(taskIndex) ? 50 : 20;
            viewModel.transitionTo(CountingState.CONTINUE);
            updateTotals();
        });
    }

    /** The task's record is saved and uploaded, the wear counted, and the next task begins. */
    private void finishTask() {
        // The column is copied before taskIndex is reset below.
        int column = taskIndex;
        TaskBean taskBean = TaskManager.newInstance().getTaskByTaskIndex(column);
        int discharge = taskBean == null ? 0 : taskBean.getDischargeCount();
        long now = System.currentTimeMillis();
        // Runs before clearCounts zeroes the counters.
        viewModel.processRecycleRecord(now, column, TimeUtil.getDateToString(now));
        // For example, 120 100-yen coins, 0 500-yen coins and 3 discharged count 123 towards the
        // column's wear; a total of 0 records nothing.
        int total = viewModel.realRecycling100Count + viewModel.realRecycling500Count + discharge;
        if (total > 0) CoinMachinePartManager.getInstance(MyApp.getInstance()).recordCoinDispense(column, total);
        CoinExceptionManager.clearRecordIds(viewModel.is100Coin(column));
        Rs485FrameBus.get().send(Rs485Commands.clear(column));
        TaskManager.newInstance().taskMap.remove(column);
        for (CoinCounterPlanBean bean : mAdapter.getData()) {
            // The plan is matched by serial number and marked complete for the coin face this
            // column holds.
            if (taskBean != null && bean.getSerialNumber() == taskBean.getPlanBean().getSerialNumber()) {
                if (viewModel.is100Coin(column)) bean.setComplete100(true); else bean.setComplete500(true);
            }
        }
        // clearCounts runs while taskIndex still names the column, so the dialog counter is also
        // set to 0 before it is dismissed.
        clearCounts();
        taskIndex = 0;
        viewModel.transitionTo(CountingState.IDLE);
        if (counterAlertDialogFragment != null) {
            counterAlertDialogFragment.dismiss();
            counterAlertDialogFragment = null;
        }
        // Starts the next queued plan, or ends the run when both queues are empty.
        nextTask();
    }

    private void handleCalibration(byte[] result) {
        // The status is byte 7: 01 or 03 means calibrated, 02 means calibration is needed and
        // shows the adjust dialog, and 04 means it failed. Any other value changes nothing.
        if (result.length < 10) return;
        byte status = result[7];
        if (status == 0x01 || status == 0x03) {
            viewModel.isCalibrated = true;
            if (adjustAlertDialogFragment != null) {
                adjustAlertDialogFragment.dismiss();
                adjustAlertDialogFragment = null;
            }
        } else if (status == 0x02) {
            viewModel.isCalibrated = false;
            adjustAlertDialogFragment = AdjustAlertDialogFragment.newInstance();
            adjustAlertDialogFragment.show(getSupportFragmentManager());
        } else if (status == 0x04) {
            viewModel.isCalibrated = false;
            if (adjustAlertDialogFragment != null) {
                adjustAlertDialogFragment.setMessageText(MultiLangUtil.getString("Namco_Coin_recycle_05_02"));
                adjustAlertDialogFragment.setButtonVisibility();
            }
            // A failed calibration stops the column and drops the task without calling nextTask,
            // so no further plan begins from here.
            viewModel.sendStopCoinCommand(taskIndex);
            TaskManager.newInstance().taskMap.remove(taskIndex);
            taskIndex = 0;
            mAdapter.setStatus(CounterPlanAdapter.NORMAL);
            if (counterAlertDialogFragment != null) counterAlertDialogFragment.dismiss();
        }
    }

    private void onCommandFailed(Rs485FrameBus.Failure f) {
        String problem = viewModel.connectionProblem();
        // The view model's connection problem text takes precedence over the generic message with
        // the command name and result code.
        ToastUtil.showShort(problem != null ? problem : "485通信エラー（" + Rs485Cmd.name(f.command.cmdHex()) + ": " + f.result.getCode() + "）");
    }

    private void showMessage(String message, Runnable onConfirm) {
        // An empty or null message shows no dialog.
        if (TextUtils.isEmpty(message)) return;
        AlertDialogFragment.newInstance()
                .setMessage(message)
                .setConfirmText(MultiLangUtil.getString("Namco_Coin_recycle_02_14"))
                .setCancelText("")
                .setOnConfirmBtnClickListener(onConfirm)
                .show(getSupportFragmentManager());
    }

    private void clearCounts() {
        viewModel.realRecycling100Count = 0;
        viewModel.realRecycling500Count = 0;
        viewModel.curRecycling100Count = 0;
        viewModel.curRecycling500Count = 0;
        viewModel.realDispenserCount = 0;
        viewModel.realDriveCount = 0;
        updateTotals();
    }

    private void updateTotals() {
        binding.tvTotal100.setText("100: " + viewModel.get100Count());
        binding.tvTotal500.setText("500: " + viewModel.get500Count());
        if (counterAlertDialogFragment != null && taskIndex != 0) {
            // The dialog shows the total for the running column's coin face.
            counterAlertDialogFragment.setCounterValueText(viewModel.is100Coin(taskIndex) ? viewModel.get100Count() : viewModel.get500Count());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CoinCountClearEventMessage messageEvent) {
        clearCounts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginTimeoutEventMessage messageEvent) {
        // A local session is not ended by the timeout. Otherwise the flag is cleared first, so
        // LoginActivity shows its form instead of skipping straight past it.
        if (AccountManager.isLocalSession()) {
            return;
        }
        AccountManager.setLoggedIn(false);
        LoginActivity.start(this);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while a task runs.
        if (taskIndex != 0) {
            return;
        }
        viewModel.stopStatusPolling(this);
        StoreSetActivity.start(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also covers exits that do not stop polling themselves, such as the settings button.
        viewModel.stopStatusPolling(this);
    }

    @Override
    protected int getDataBindingLayoutResId() {
        return R.layout.activity_main;
    }
}
