package com.zalroria.sukimapad.ui.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.Observer;

import com.common.app.ui.dialog.AlertDialogFragment;
import com.common.app.utils.AppLogUtils;
import com.common.app.utils.ByteUtils;
import com.common.app.utils.LogUtils;
import com.common.app.utils.SystemBarUtils;
import com.common.app.utils.ToastUtil;
import com.zalroria.sukimapad.R;
import com.zalroria.sukimapad.databinding.ActivitySelectModeBinding;
import com.zalroria.sukimapad.manager.AccountManager;
import com.zalroria.sukimapad.multiLang.util.MultiLangUtil;
import com.zalroria.sukimapad.rs485.Rs485Cmd;
import com.zalroria.sukimapad.rs485.Rs485FrameBus;
import com.zalroria.sukimapad.rs485.Rs485Frames;
import com.zalroria.sukimapad.ui.login.LoginActivity;
import com.zalroria.sukimapad.ui.repair.RepairHardwareActivity;
import com.zalroria.sukimapad.ui.store.StoreSetActivity;

import java.util.Arrays;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Screen for choosing charge mode or work mode; the device's reply to the charge-state command,
 * not the click itself, decides whether the charging view stays or the app moves on.
 */
public class SelectModeActivity extends Hilt_SelectModeActivity<ActivitySelectModeBinding, SelectModeViewModel> implements View.OnClickListener {

    /**
     * Mode last requested; read when the charge-state reply arrives, so it must be set before the
     * command is sent.
     */
    private boolean mIsChargeState;
    private Observer<?> frameObserver;
    private boolean isPolling = false;
    private GifDrawable gifDrawable;

    /**
     * Starts the SelectModeActivity.
     * This method creates an Intent with the current context and starts the SelectModeActivity using
     * the provided context.
     *
     * @param context The context from which the start is initiated.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SelectModeActivity.class);
        context.startActivity(starter);
    }
    
    /**
     * Called when the activity is being destroyed.
     * Cleans up resources associated with the activity, such as frame observers and GIF drawables.
     */
    @Override
    protected void onDestroy() {
        // Detaches the frame observer from the shared bus; the returned instance is the only
        // handle for removing it.
        if (frameObserver != null) {
            viewModel.removeFrameObserver(frameObserver);
            frameObserver = null;
        }
        
        // 停止计时器
        stopTimer();

        // Release GIF resources
        releaseGifResource();
        
        // Runs after cleanup so the view model and binding are still usable while observers and
        // polling are torn down.
        super.onDestroy();
    }    /**
     * Releases GIF resources to prevent memory leaks.
     * Stops the drawable and recycles it to free up memory.
     */
    private void releaseGifResource() {
        // Null after release, so calling this twice does nothing.
        if (gifDrawable != null) {
            gifDrawable.stop();
            gifDrawable.recycle();
            gifDrawable = null;
        }
    }

    /**
     * Sets the system bar color and configures full-screen mode with a transparent status bar.
     * Hides the bottom navigation bar and ensures the screen stays on.
     */
    @Override
    protected void setSystemBarColor() {
        SystemBarUtils.transparentStatusBar(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hideBottom();
        super.setSystemBarColor();
    }
    private void hideBottom(){
        // Sticky immersive mode lets a swipe show the bars only briefly before they hide again.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Binds data to the UI components and sets up event listeners.
     * Observes frames from the ViewModel and sets up click listeners for various UI elements.
     * Checks the current charge mode and updates the UI accordingly.
     * Also sets text elements with localized strings.
     */
    @Override
    protected void onDataBind() {
        // 直接使用返回的Observer对象
        frameObserver = viewModel.observeFrames(this, this::processCommand);
        // Only failures of command "0403" are shown; onCommandFailed drops the rest.
        viewModel.observeFailures(this, this::onCommandFailed);
        
        binding.rltChargeMode.setOnClickListener(this);
        binding.rltWorkMode.setOnClickListener(this);
        binding.ivLogout.setOnClickListener(this);
        binding.ivSwitch.setOnClickListener(this);
        binding.ivRepair.setOnClickListener(this);

        // 如果模式为充电则直接进行开启
        if (AccountManager.getChargeMode()) {
            AppLogUtils.i("充电模式");
            setChargeModeSelected();
            mIsChargeState = true;
        }

        // Labels are set after the automatic click because that click does not touch these texts.
        binding.tvChargeMode.setText(MultiLangUtil.getString("Namco_Coin_recycle_06_01"));
        binding.tvWorkMode.setText(MultiLangUtil.getString("Namco_Coin_recycle_06_02"));
        binding.tvChargeState.setText(MultiLangUtil.getString("Namco_Coin_recycle_06_03"));

    }    /**
     * Sets the charge mode as selected.
     * Simulates a click on the charge mode button to update the UI.
     */
    private void setChargeModeSelected() {
        // Goes through onClick so the restored state takes the same path as a user tap.
        binding.rltChargeMode.performClick();
    }    /**
     * Updates the UI based on the selected mode.
     * Changes the background and text color of the buttons depending on whether charge mode or work mode is selected.
     *
     * @param isChargeSelected True if charge mode is selected, false for work mode.
     */
    private void setModeSelectionUI(boolean isChargeSelected) {
        binding.rltChargeMode.setBackgroundResource(isChargeSelected ? R.drawable.icon_mode_select : R.drawable.icon_mode_not_select);
        binding.rltWorkMode.setBackgroundResource(isChargeSelected ? R.drawable.icon_mode_not_select : R.drawable.icon_mode_select);
        // #ffd24b5d carries an alpha byte; #454545 is parsed as fully opaque.
        binding.tvChargeMode.setTextColor(isChargeSelected ? Color.parseColor("#ffd24b5d") : Color.parseColor("#454545"));
        binding.tvWorkMode.setTextColor(isChargeSelected ? Color.parseColor("#454545") : Color.parseColor("#ffd24b5d"));
    }    /**
     * Handles click events for different UI elements.
     * Manages interactions with charge mode, work mode, switches, repair, and logout buttons.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == binding.rltChargeMode.getId()) {
            handleChargeModeClick();
        } else if (viewId == binding.rltWorkMode.getId()) {
            handleWorkModeClick();
        } else if (viewId == binding.ivSwitch.getId()) {
            showSwitchToWorkModeDialog();
        } else if (viewId == binding.ivRepair.getId()) {
            navigateToRepair();
        } else if (viewId == binding.ivLogout.getId()) {
            navigateToLogin();
        }
    }

    /**
     * Switches to the charging view at once, but the animation and polling start only when the
     * device replies.
     */
    private void handleChargeModeClick() {
        setModeSelectionUI(true);
        binding.ctlSelectMode.setVisibility(View.GONE);
        binding.rllCharge.setVisibility(View.VISIBLE);
        startCharge();
    }

    /**
     * Highlights work mode, but navigation waits for the device's reply.
     */
    private void handleWorkModeClick() {
        setModeSelectionUI(false);
        goWorkModeActivity();
    }

    private void showSwitchToWorkModeDialog() {
        AlertDialogFragment.newInstance()
                .setMessage(MultiLangUtil.getString("Namco_Coin_recycle_06_05"))
                .setOnConfirmBtnClickListener(this::goWorkModeActivity)
                .show(getSupportFragmentManager());
    }

    private void navigateToRepair() {
        RepairHardwareActivity.start(this);
    }

    private void navigateToLogin() {
        AccountManager.setLoggedIn(false);
        LoginActivity.start(this);
        // Closes this screen so back navigation from login cannot return to mode selection.
        finish();
    }

    /**
     * Handles the back button press action.
     * Moves the task to the background instead of finishing the activity.
     */
    @Override
    public void onBackPressed() {
        // Sends the task to the background instead of closing this screen.
        moveTaskToBack(true);
    }

    private void startCharge() {
        sendChargeStateCommand(true);
    }

    private void stopCharge() {
        try {
            binding.tvChargeState.setText(MultiLangUtil.getString("Namco_Coin_recycle_06_04"));
            if (gifDrawable != null) {
                // Seeks to the frame count, at or past the last frame, so the animation rests on
                // its final image.
                gifDrawable.seekToFrame(gifDrawable.getNumberOfFrames());
                gifDrawable.stop();
            }
        } catch (Exception e) {
            AppLogUtils.e("Error stopping charge animation", e);
        }
    }

    private void goWorkModeActivity() {
        // The work-mode command; the screen changes only when the reply arrives.
        sendChargeStateCommand(false);
    }    /**
     * Sends a command to set the charge state.
     * This method updates the charge state and sends a corresponding command to the device.
     *
     * @param isChargeState True to set to charge mode, false to set to work mode.
     */
    private void sendChargeStateCommand(boolean isChargeState) {
        // Stored first because the reply handler reads it to pick charge or work behaviour.
        this.mIsChargeState = isChargeState;
        LogUtils.state(isChargeState ? "发送充电模式指令" : "发送工作模式指令");
        viewModel.sendChargeStateCommand(isChargeState);
    }

    private void onCommandFailed(Rs485FrameBus.Failure failure) {
        // Only failures of the charge-state command are reported; others are dropped here.
        if (!failure.command.is("0403")) {
            return;
        }
        String problem = viewModel.connectionProblem();
        String status = failure.result.getState()
                + (failure.result.getCode() != null ? " / " + failure.result.getCode() : "");
        // A bus-level connection problem takes priority over the per-command status text.
        ToastUtil.showLong(problem != null ? problem
                : "485通信エラー（充電状態: " + status + "）。もう一度選択してください。");
    }    /**
     * Processes frames received via the RS485 communication bus.
     * This method handles different types of commands and their responses.
     *
     * @param frame The byte array containing the received frame data.
     */
    private void processCommand(byte[] frame) {
        // Bytes 5 and 6 hold the command type; a frame shorter than 7 bytes throws here.
        byte[] commandType = Arrays.copyOfRange(frame, 5, 7);
        if (Arrays.equals(commandType, Rs485Cmd.STATUS_QUERY_COMMAND_TYPE)) {
            // Status replies from other slaves on the shared bus are ignored.
            if (Rs485Frames.slaveOf(frame) == viewModel.chargeStatusSlave()) {
                handleQueryStatusResponse(frame);
            }
        } else if (Arrays.equals(commandType, Rs485Cmd.CHARGE_STATE_COMMAND_TYPE)) {
            handleChargeStateResponse(frame);
        } else {
            AppLogUtils.i("接收到其他指令: " + ByteUtils.bytes2HexString(frame));
        }
    }

    private void handleChargeStateResponse(byte[] frame) {
        AppLogUtils.i("接收充电状态指令: " + ByteUtils.bytes2HexString(frame) + " 充电状态：" + mIsChargeState);

        // Acts on the mode last requested, not on content read from the reply frame.
        if (mIsChargeState) {
            // 充电模式
            AccountManager.setChargeMode(true);
            try {
                // Needs the view's drawable to be a GifDrawable; any other type throws, is logged,
                // and polling then never starts.
                gifDrawable = (GifDrawable) binding.ivChargeGif.getDrawable();
                gifDrawable.start();
                scheduleStatusQuery();
            } catch (Exception e) {
                AppLogUtils.e("Error starting charge animation", e);
            }
        } else {
            // 工作模式
            AccountManager.setChargeMode(false);
            navigateToNextActivity();
        }
    }    /**
     * Navigates to the StoreSetActivity and finishes the current activity.
     * Used when transitioning between modes.
     */
    private void navigateToNextActivity() {
        StoreSetActivity.start(this);
        // Finished so that back from the store screen does not return here.
        finish();
    }    /**
     * Handles the response to a status query.
     * Processes the device status packet and checks if charging is complete.
     * If charging is done, stops the animation and the status polling.
     *
     * @param frame The frame containing the device status information.
     */
    private void handleQueryStatusResponse(byte[] frame) {
        AppLogUtils.i("接收查询指令: " + ByteUtils.bytes2HexString(frame));
        
        DeviceStatusPacket statusPacket = new DeviceStatusPacket(frame);
        // Polling keeps running until a reply reports a full battery or the screen is destroyed.
        if (statusPacket.isBatteryFull()) {
            AppLogUtils.i("充电完成");
            stopCharge();
            stopTimer();
        } else {
            AppLogUtils.i("充电未完成，继续查询");
        }
    }    /**
     * Starts periodic status queries to check charging progress.
     * The polling itself is run by the ViewModel.
     */
    private void scheduleStatusQuery() {
        // Set before starting so stopTimer knows there is polling to stop.
        isPolling = true;
        AppLogUtils.i("开始查询充电状态");
        viewModel.startChargeStatusPolling(this);
    }

    /**
     * Stops the periodic status queries if they are running.
     */
    protected void stopTimer() {
        // The flag keeps repeated calls, from charge completion and from onDestroy, down to a
        // single stop request.
        if (isPolling) {
            isPolling = false;
            viewModel.stopChargeStatusPolling(this);
            AppLogUtils.i("查询已停止 ---------");
        }
    }

    @Override
    protected int getDataBindingLayoutResId() {
        return R.layout.activity_select_mode;
    }
}
