/*
 * Runs a full-screen coin-counting screen that starts a multi-slave count from the launch extras
 * and mirrors view-model state back into the UI. onDataBind reads the extras, builds the views,
 * subscribes to the view model and then sends StartMultiSlave. After that, user clicks become
 * CounterIntent messages, while state and effect LiveData drive the counter text, the pause
 * visuals and the dialogs. The screen closes through finish or finishWithResult, which returns a
 * success flag and a coin total to the caller. isPaused and the two dialog fields are shared
 * between the click handlers, the observers and onDestroy.
 */
package com.zalroria.sukimapad.counter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.common.app.ui.dialog.AlertDialogFragment;
import com.common.app.utils.AntiShakeUtils;
import com.common.app.utils.LogUtils;
import com.common.app.utils.SystemBarUtils;
import com.zalroria.sukimapad.R;
import com.zalroria.sukimapad.counter.model.CoinType;
import com.zalroria.sukimapad.counter.model.CounterEffect;
import com.zalroria.sukimapad.counter.model.CounterIntent;
import com.zalroria.sukimapad.counter.model.CounterState;
import com.zalroria.sukimapad.databinding.DialogActivityCounterAlertBinding;
import com.zalroria.sukimapad.multiLang.util.MultiLangUtil;
import com.zalroria.sukimapad.rs485.Rs485SlaveConfig;
import com.zalroria.sukimapad.ui.dialog.AdjustAlertDialogFragment;

import java.util.Map;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Hilt injects this activity, and the view model comes from ViewModelProvider rather than
 * injection.
 */
@AndroidEntryPoint
public class CounterActivity extends Hilt_CounterActivity<DialogActivityCounterAlertBinding, CounterViewModel> {

    /**
     * start and onDataBind must use these same keys, or the extras read back as defaults or null.
     */
    private static final String EXTRA_COIN_TYPE = "coin_type";
    private static final String EXTRA_COLUMN_INDICES = "column_indices";
    private static final String EXTRA_BATCH_CODE = "batch_code";

    private CoinType coinType;
    private int[] columnIndices;
    private String batchCode;
    /**
     * Tracks the toggle of the single control button; both onPauseClick and an incoming PAUSED
     * state set it.
     */
    private boolean isPaused = false;
    /**
     * Kept so repeated show effects reuse one dialog; it is reset to null after it is dismissed.
     */
    private AdjustAlertDialogFragment mAdjustAlertDialogFragment;
    /**
     * Held so the confirm and cancel callbacks and onDestroy can dismiss the stop confirmation.
     */
    private AlertDialogFragment mConfirmAlertDialogFragment;

    public static void start(Context context, CoinType coinType, int[] columnIndices, String batchCode) {
        Intent intent = new Intent(context, CounterActivity.class);
        // CoinType travels as its int value and is rebuilt with CoinType.fromValue in onDataBind.
        intent.putExtra(EXTRA_COIN_TYPE, coinType.getValue());
        intent.putExtra(EXTRA_COLUMN_INDICES, columnIndices);
        intent.putExtra(EXTRA_BATCH_CODE, batchCode);
        context.startActivity(intent);
    }

    @Override
    protected int getDataBindingLayoutResId() {
        return R.layout.dialog_activity_counter_alert;
    }

    @Override
    protected void setSystemBarColor() {
        SystemBarUtils.fullScreen(this);
    }

    @Override
    protected void initViewModel() {
        viewModel = new ViewModelProvider(this).get(CounterViewModel.class);
    }

    @Override
    protected void onDataBind() {
        // If the extra is missing, 100 is passed to CoinType.fromValue.
        coinType = CoinType.fromValue(getIntent().getIntExtra(EXTRA_COIN_TYPE, 100));
        columnIndices = getIntent().getIntArrayExtra(EXTRA_COLUMN_INDICES);
        batchCode = getIntent().getStringExtra(EXTRA_BATCH_CODE);

        // With no columns to count, the screen closes before any views are set up or counting
        // starts.
        if (columnIndices == null || columnIndices.length == 0) {
            finish();
            return;
        }

        LogUtils.resetFlow("检测优先");
        initViews();
        observeViewModel();
        // Counting begins only after the observers are attached in observeViewModel.
        viewModel.handleIntent(new CounterIntent.StartMultiSlave(Rs485SlaveConfig.getSlaveConfig(), coinType, batchCode));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the stop confirmation if one was created, so it is not left attached after the
        // activity ends.
        if (mConfirmAlertDialogFragment != null) {
            mConfirmAlertDialogFragment.dismiss();
        }
    }

    /**
     * Back presses do nothing, so the screen closes only through the finish calls in onDataBind,
     * the dialogs and handleAdjustDialog.
     */
    @Override
    public void onBackPressed() {
    }

    private void initViews() {
        // The format string receives the coin value and the number of selected columns.
        String msg = String.format(MultiLangUtil.getString("Namco_Coin_recycle_04_14"), coinType.getValue(), columnIndices.length);
        binding.tvMessage.setText(msg);
        binding.tvCounter.setText("0");
        binding.tvDischargeCount.setText("排出硬貨");
        binding.stopBtn.setText("終了");
        binding.singleControlBtn.setText(MultiLangUtil.getString("Namco_Coin_recycle_02_37"));
        // Stays hidden until the first COUNTING state makes it visible.
        binding.layoutControl.setVisibility(View.INVISIBLE);
        binding.stopBtn.setOnClickListener(v -> onStopClick());
        binding.singleControlBtn.setOnClickListener(v -> onPauseClick());
        startAnimation();
    }

    private void startAnimation() {
        try {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.loading_anim);
            animation.setInterpolator(new LinearInterpolator());
            binding.ivLoading.startAnimation(animation);
        } catch (Exception ignored) { }
    }

    private void clearAnimation() {
        try {
            binding.ivLoading.clearAnimation();
        } catch (Exception ignored) { }
    }

    /**
     * In this dialog, confirm means continue counting and cancel means stop.
     */
    private void onStopClick() {
        LogUtils.action("用户点击停止按钮");
        String message = MultiLangUtil.getString("Namco_Coin_recycle_04_28");
        mConfirmAlertDialogFragment = AlertDialogFragment.newInstance();
        mConfirmAlertDialogFragment.setMessage(message)
                .setConfirmText(MultiLangUtil.getString("Namco_Coin_recycle_04_16"))
                .setCancelText(MultiLangUtil.getString("Namco_Coin_recycle_04_17"))
                .setOnConfirmBtnClickListener(() -> {
                    LogUtils.action("用户选择继续");
                    viewModel.handleIntent(new CounterIntent.Resume());
                    setPauseStatus(false);
                    binding.layoutControl.setVisibility(View.INVISIBLE);
                    if (mConfirmAlertDialogFragment != null) mConfirmAlertDialogFragment.dismiss();
                })
                .setOnCancelBtnClickListener(() -> {
                    LogUtils.action("用户确认停止");
                    viewModel.handleIntent(new CounterIntent.Stop());
                    // Both buttons stay hidden after a stop until handleCompletedConfirm's
                    // continue path shows them again.
                    binding.stopBtn.setVisibility(View.GONE);
                    binding.singleControlBtn.setVisibility(View.GONE);
                    if (mConfirmAlertDialogFragment != null) mConfirmAlertDialogFragment.dismiss();
                })
                .show(getSupportFragmentManager());
    }

    private void onPauseClick() {
        // Clicks within 1000 ms of the previous accepted click are dropped, which keeps the Pause
        // and Resume intents from piling up.
        if (AntiShakeUtils.isGlobalInvalidClick(1000L)) {
            LogUtils.action("开始、暂停点击过快，忽略本次点击");
            return;
        }
        // The flag is flipped first, so the intent sent and the visuals applied both follow the
        // new value.
        isPaused = !isPaused;
        if (isPaused) {
            viewModel.handleIntent(new CounterIntent.Pause());
        } else {
            viewModel.handleIntent(new CounterIntent.Resume());
        }
        setPauseStatus(isPaused);
    }

    /**
     * Changes only visuals, not the view model; the stop button is disabled while paused, and any
     * UI exception is logged instead of thrown.
     */
    private void setPauseStatus(boolean pause) {
        try {
            if (pause) {
                binding.ivLoading.setImageResource(R.drawable.ic_pause);
                binding.tvCounter.setTextColor(Color.parseColor("#CECECE"));
                binding.tvDischargeCount.setTextColor(Color.parseColor("#CECECE"));
                binding.singleControlBtn.setText("継続");
                clearAnimation();
                binding.stopBtn.setEnabled(false);
            } else {
                binding.ivLoading.setImageResource(R.drawable.gif_loading);
                binding.tvCounter.setTextColor(Color.parseColor("#F36801"));
                binding.tvDischargeCount.setTextColor(Color.parseColor("#F36801"));
                binding.singleControlBtn.setText("停止");
                startAnimation();
                binding.stopBtn.setEnabled(true);
            }
        } catch (Exception e) {
            LogUtils.error(LogUtils.ErrorType.DEVICE, "COUNTER", e.getMessage());
        }
    }

    /**
     * Shows the coin name, a colon, the count and a suffix, for example a display name followed by
     * ":55枚".
     */
    private void updateCountDisplay(int totalCount) {
        binding.tvCounter.setText(coinType.getDisplayName() + ":" + totalCount + "枚");
    }

    private void updateDischargeCountDisplay(int dischargeCount) {
        // A zero or negative count hides the view but keeps its space in the layout.
        if (dischargeCount > 0) {
            binding.tvDischargeCount.setVisibility(View.VISIBLE);
            binding.tvDischargeCount.setText("排出硬貨:" + dischargeCount + "枚");
        } else {
            binding.tvDischargeCount.setVisibility(View.INVISIBLE);
        }
    }

    private void observeViewModel() {
        viewModel.getState().observe(this, state -> {
            if (state == null) return;
            switch (state.getType()) {
                case COUNTING:
                    // The total adds the view model's accumulated count from earlier runs to the
                    // current run; for example, 120 accumulated plus 30 counted gives 150.
                    int total = viewModel.getAccumulatedTotalCount() + state.getTotalCount();
                    updateCountDisplay(total);
                    updateDischargeCountDisplay(viewModel.getAccumulatedDischargeCount() + state.getDischargeCount());
                    updateSlaveStatusDisplay(state.getSlaveStates());
                    binding.layoutControl.setVisibility(View.VISIBLE);
                    break;
                case PAUSED:
                    // A PAUSED state coming from the view model updates the visuals and marks
                    // isPaused, so the next toggle sends Resume.
                    isPaused = true;
                    setPauseStatus(true);
                    break;
                default:
                    break;
            }
        });

        // clearEffect runs after every non-null effect, including types that none of the branches
        // match.
        viewModel.getEffect().observe(this, effect -> {
            if (effect == null) return;

            // 处理错误提示
            if (effect instanceof CounterEffect.ShowError) {
                showError((CounterEffect.ShowError) effect);
            } else if (effect instanceof CounterEffect.ShowAdjustDialog) {
                CounterEffect.ShowAdjustDialog adjustEffect = (CounterEffect.ShowAdjustDialog) effect;
                handleAdjustDialog(adjustEffect.isShow(), adjustEffect.getMessage());

            } else if (effect instanceof CounterEffect.ShowCompletedDialog) {
                CounterEffect.ShowCompletedDialog completedEffect = (CounterEffect.ShowCompletedDialog) effect;
                handleCompletedConfirm(completedEffect.getTotalCount());

            } else if (effect instanceof CounterEffect.ShowDispenserError) {
                CounterEffect.ShowDispenserError dispenserError = (CounterEffect.ShowDispenserError) effect;
                showDispenserError(dispenserError.getMessage());

            } else if (effect instanceof CounterEffect.CountUncertain) {
                CounterEffect.CountUncertain countUncertain = (CounterEffect.CountUncertain) effect;
                showDispenserError(countUncertain.getMessage());
            }
            viewModel.clearEffect();
        });
    }

    private void showError(CounterEffect.ShowError message) {
        Integer slaveAddress = message.getSlaveAddress();
        String msg = message.getMessage();
        // The jam dialog is used only when the error names a slave and its text contains the
        // localized string for this key; otherwise the plain error dialog, which closes the
        // screen, is shown.
        if (slaveAddress == null || !msg.contains(MultiLangUtil.getString("Namco_Coin_recycle_05_07"))) {
            showError(msg);
        } else {
            showJammedError(msg, slaveAddress);
        }
    }

    private void showError(String message) {
        LogUtils.dialog("显示异常弹窗: " + message);
        AlertDialogFragment.newInstance()
                .setMessage(message)
                .setConfirmText(MultiLangUtil.getString("Namco_Coin_recycle_02_14"))
                .setCancelText("")
                .setOnConfirmBtnClickListener(() -> finishWithResult(false, 0))
                .show(getSupportFragmentManager());
    }

    /**
     * Confirm hands the slave address to acknowledgeJammed and leaves the screen open; cancel ends
     * it with a failed result.
     */
    private void showJammedError(String message, final int slaveAddress) {
        LogUtils.dialog("显示阻塞弹窗: " + message);
        AlertDialogFragment.newInstance()
                .setMessage(message)
                .setConfirmText(MultiLangUtil.getString("Namco_Coin_recycle_02_14"))
                .setCancelText("キャンセル")
                .setOnConfirmBtnClickListener(() -> viewModel.acknowledgeJammed(slaveAddress))
                .setOnCancelBtnClickListener(() -> finishWithResult(false, 0))
                .show(getSupportFragmentManager());
    }

    private void showConfirmDialog(String message, Runnable onConfirm, Runnable onCancel) {
        AlertDialogFragment.newInstance()
                .setMessage(message)
                .setConfirmText("はい")
                .setCancelText("いいえ")
                .setOnConfirmBtnClickListener(onConfirm)
                .setOnCancelBtnClickListener(onCancel)
                .show(getSupportFragmentManager());
    }


    private void handleAdjustDialog(boolean show, String message) {
        if (show) {
            LogUtils.dialog("显示校准弹窗: " + message);
            // A single instance is reused, and isAdded keeps it from being shown twice when show
            // effects repeat with new text.
            if (mAdjustAlertDialogFragment == null) {
                mAdjustAlertDialogFragment = AdjustAlertDialogFragment.newInstance();
            }
            mAdjustAlertDialogFragment.setMessageText(message);
            if (!mAdjustAlertDialogFragment.isAdded()) {
                mAdjustAlertDialogFragment.show(getSupportFragmentManager(), "adjust_dialog");
            }
        } else {
            LogUtils.dialog("关闭校准弹窗: " + message);
            if (mAdjustAlertDialogFragment != null && mAdjustAlertDialogFragment.isAdded()) {
                mAdjustAlertDialogFragment.dismiss();
                mAdjustAlertDialogFragment = null;
            }
            // A hide effect whose message equals this localized string also closes the screen,
            // without setting a result.
            if (MultiLangUtil.getString("Namco_Coin_recycle_05_02").equals(message)) {
                finish();
            }
        }
    }

    /**
     * Only writes a log; nothing on screen changes. Each key packs the slave id and column, so key
     * 305 gives slave 3, column 5.
     */
    private void updateSlaveStatusDisplay(Map<Integer, CounterState.SlaveState> slaveStates) {
        StringBuilder statusLog = new StringBuilder();
        for (Map.Entry<Integer, CounterState.SlaveState> entry : slaveStates.entrySet()) {
            int colId = entry.getKey();
            CounterState.SlaveState state = entry.getValue();
            int slaveId = colId / 100;
            int column = colId % 100;
            statusLog.append("从机").append(slaveId).append("格子").append(column).append(": ")
                    .append(state.getStatus()).append(" (").append(state.getCount()).append("枚)\n");
        }
        // An empty map produces no log line.
        if (statusLog.length() > 0) {
            LogUtils.state("从机状态更新:\n" + statusLog.toString());
        }
    }

    private void handleCompletedConfirm(int totalCount) {
        String message = "コラム1内のコインがなくなりました。\n現在の残高は" + totalCount + "です。\nお金を足して継続しますか？";
        LogUtils.dialog("显示完成数币弹窗：" + message);
        // Continue shows the control buttons again and restarts counting with the same coin type
        // and batch code.
        showConfirmDialog(message, () -> {
            LogUtils.action("继续数币");
            binding.stopBtn.setVisibility(View.VISIBLE);
            binding.singleControlBtn.setVisibility(View.VISIBLE);
            viewModel.handleIntent(new CounterIntent.StartMultiSlave(
                    Rs485SlaveConfig.getSlaveConfig(),
                    coinType,
                    batchCode
            ));
        }, () -> {
            LogUtils.action("结束数币");
            // 结束数币：打印记录、完成流程、重置状态与记录，稍后返回结果
            viewModel.printRecordLog();
            showToast(MultiLangUtil.getString("Namco_Coin_recycle_04_27"));
            viewModel.completeProcess();
            viewModel.resetState();
            viewModel.clearRecords();
            // Handler() uses the current thread's looper, which is the main thread inside this
            // LiveData observer, so the result is delivered 500 ms later with RESULT_OK and
            // totalCount.
            new Handler().postDelayed(() -> finishWithResult(true, totalCount), 500);
        });
    }

    /**
     * Acknowledging only logs the click; counting and the screen are left as they are.
     */
    private void showDispenserError(String message) {
        LogUtils.dialog("显示出币机错误弹窗：" + message);
        AlertDialogFragment.newInstance()
                .setMessage(message)
                .setConfirmText("确定")
                .setOnConfirmBtnClickListener(() -> {
                    LogUtils.action("确认出币机错误");
                })
                .show(getSupportFragmentManager());
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The caller reads the "success" and "totalCount" extras, and the result code is RESULT_OK
     * only when success is true.
     */
    private void finishWithResult(boolean success, int totalCount) {
        Intent result = new Intent();
        result.putExtra("success", success);
        result.putExtra("totalCount", totalCount);
        setResult(success ? RESULT_OK : RESULT_CANCELED, result);
        finish();
    }
}
