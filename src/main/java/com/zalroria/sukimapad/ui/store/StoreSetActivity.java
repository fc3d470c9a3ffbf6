/*
 * Runs the store, mode and bag-size setup screen and then drives one RS485 coin-counting session
 * from it. The three tab buttons swap layouts, and the confirm button acts on curTabSelect: it
 * saves the store, starts the product flow or saves the bag size. initUsbSerial starts a session
 * by opening the counter dialog and starting init and status polling. processCommand then routes
 * each incoming frame: status frames pass through checkSpecialCase and processCoinDispenser, and
 * count-query replies go to handleQueryCoinCountResponse. The view model holds the state these
 * steps share, such as taskIndex, CountingState, MachineStatus, running counts and one-shot flags,
 * so how a frame is handled depends on earlier frames and button presses. processNext and
 * clearData end a session: they record the results, zero the counters and reset taskIndex to 0.
 */
package com.zalroria.sukimapad.ui.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.app.callback.SimpleTextWatcher;
import com.common.app.manager.EventBusManager;
import com.common.app.ui.dialog.AlertDialogFragment;
import com.common.app.uistate.UIState;
import com.common.app.utils.AppLogUtils;
import com.common.app.utils.AppSizeUtils;
import com.common.app.utils.ByteUtils;
import com.common.app.utils.LogUtils;
import com.common.app.utils.SystemBarUtils;
import com.common.app.utils.TimeUtil;
import com.common.app.utils.ToastUtil;
import com.zalroria.sukimapad.MyApp;
import com.zalroria.sukimapad.R;
import com.zalroria.sukimapad.constant.AppData;
import com.zalroria.sukimapad.constant.BatteryConstant;
import com.zalroria.sukimapad.databinding.ActivityStoreSetBinding;
import com.zalroria.sukimapad.greendao.controller.BagRecordController;
import com.zalroria.sukimapad.greendao.controller.RecycleRecordController;
import com.zalroria.sukimapad.greendao.entity.RecycleRecord;
import com.zalroria.sukimapad.manager.AccountManager;
import com.zalroria.sukimapad.manager.CoinCountManager;
import com.zalroria.sukimapad.manager.CoinExceptionManager;
import com.zalroria.sukimapad.manager.CoinMachinePartManager;
import com.zalroria.sukimapad.manager.CoinOptionManager;
import com.zalroria.sukimapad.manager.DetectionModuleStatusManager;
import com.zalroria.sukimapad.manager.StoreAccess;
import com.zalroria.sukimapad.manager.StoreBindingManager;
import com.zalroria.sukimapad.model.CountingState;
import com.zalroria.sukimapad.model.MachineStatus;
import com.zalroria.sukimapad.model.entity.CoinTypeEntity;
import com.zalroria.sukimapad.model.entity.StoreEntity;
import com.zalroria.sukimapad.model.entity.User;
import com.zalroria.sukimapad.model.entity.event.LoginTimeoutEventMessage;
import com.zalroria.sukimapad.multiLang.util.MultiLangUtil;
import com.zalroria.sukimapad.rs485.Rs485Cmd;
import com.zalroria.sukimapad.rs485.Rs485FrameBus;
import com.zalroria.sukimapad.rs485.Rs485Frames;
import com.zalroria.sukimapad.rs485.Rs485Result;
import com.zalroria.sukimapad.rs485.Rs485SlaveConfig;
import com.zalroria.sukimapad.ui.adapter.CoinTypeAdapter;
import com.zalroria.sukimapad.ui.adapter.StoreSetAdapter;
import com.zalroria.sukimapad.ui.admin.CoinOptionAdminActivity;
import com.zalroria.sukimapad.ui.dialog.AdjustAlertDialogFragment;
import com.zalroria.sukimapad.ui.dialog.AlertDialogActivity;
import com.zalroria.sukimapad.ui.dialog.CounterAlertDialogFragment;
import com.zalroria.sukimapad.ui.dialog.SelectCoinCountAlertDialogFragment;
import com.zalroria.sukimapad.ui.dialog.SelectCoinFaceAlertDialogActivity;
import com.zalroria.sukimapad.ui.dialog.SelectColumnAlertDialogFragment;
import com.zalroria.sukimapad.ui.history.HistoryActivity;
import com.zalroria.sukimapad.ui.login.LoginActivity;
import com.zalroria.sukimapad.ui.main.CoinChannel;
import com.zalroria.sukimapad.ui.main.DeviceStatusPacket;
import com.zalroria.sukimapad.ui.main.MainActivity;
import com.zalroria.sukimapad.ui.main.SelectModeActivity;
import com.zalroria.sukimapad.ui.main.SpacesItemDecoration;
import com.zalroria.sukimapad.ui.repair.RepairHardwareActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import me.goldze.mvvmhabit.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@AndroidEntryPoint
public class StoreSetActivity extends Hilt_StoreSetActivity<ActivityStoreSetBinding, StoreSetViewModel> {

    /**
     * Calibration prompt created when a calibration reply carries status 02. It is kept so a later
     * 01 or 03 reply can dismiss it and an 04 reply can change its text and buttons.
     */
    private AdjustAlertDialogFragment adjustAlertDialogFragment;


    /**
     * Store currently highlighted in the list. It is null until setStore, the search watcher or a
     * tap picks one, and handleStore refuses to go on while it is null.
     */
    private StoreEntity curSelectStore;
    /**
     * Visible tab: 0 is store, 1 is mode, 2 is coin type. The confirm button handles every value
     * other than 0 and 1 the same way as 2.
     */
    private int curTabSelect;

    /**
     * Handle returned by observeFrames, kept so onDestroy can remove exactly this observer from
     * the view model.
     */
    private Observer<?> frameObserver;

    /**
     * One-shot timer whose only job is to clear viewModel.isSending04 when it finishes.
     * onCountDownTimer replaces it on each call.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Recycler status value compared with the status byte. The first start, the threshold clear,
     * the almost-full start and the stop query all wait for it.
     */
    private static final int PREPARE_COUNTER = 3;

    /**
     * Second recycler status value, accepted only on the repeat-start path alongside
     * PREPARE_COUNTER.
     */
    private static final int START_COUNTER_ING = 4;

    /**
     * Recycler status that makes handleNotWorkingState send a count query instead of any start
     * command.
     */
    private static final int COIN_TIMEOUT = 11;


    @Inject CoinTypeAdapter mCoinAdapter;
    @Inject StoreSetAdapter mStoreAdapter;
    /**
     * Counter dialog created by initUsbSerial. The field keeps its reference after clearData
     * dismisses the dialog, so the null checks below only matter before the first session.
     */
    private CounterAlertDialogFragment counterAlertDialogFragment;

    /**
     * True from onResume until onPause. stopTimer reads it to decide whether status polling
     * continues after a session ends.
     */
    private boolean resumed;


    /**
     * Set when the saved store is missing from the list that setStore received. handleProduct
     * sends the user back to the store tab while it is set, and confirmStore clears it.
     */
    private boolean savedStoreHidden;

    /**
     * Recycler status codes that checkSpecialCase treats as fatal: any key found in the map stops
     * the count and shows its message. The localized texts are looked up once, when the activity
     * object is constructed.
     */
    public final Map<Integer, String> mRecycleMachineStatusMap = new HashMap<Integer, String>() {{
        put(1, "硬貨識別機が接続に失敗しました。");
        put(8, MultiLangUtil.getString("Namco_Coin_recycle_05_03"));
        put(9, MultiLangUtil.getString("Namco_Coin_recycle_05_04"));
        put(10, MultiLangUtil.getString("Namco_Coin_recycle_05_05"));
    }};


    /**
     * List handed to the adapter in initStoreRecycleView. The displayed data is later replaced
     * through setList with the lists below.
     */
    private final List<StoreEntity> storeList = new ArrayList<>();
    /**
     * Filter results rebuilt on every change to the search text.
     */
    private final List<StoreEntity> searchStoreList = new ArrayList<>();
    /**
     * Full list from the last setStore, or only the confirmed store after confirmStore. The search
     * watcher filters from this list.
     */
    private final List<StoreEntity> originalStoreList = new ArrayList<>();


    /**
     * Opens this screen with an explicit intent that carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, StoreSetActivity.class);
        context.startActivity(starter);

    }


    @Override
    protected void setSystemBarColor() {
        SystemBarUtils.transparentStatusBar(this);//设置透明状态栏
        // 隐藏状态栏和底部导航栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 保持屏幕常亮
        // Adds immersive-sticky flags so the navigation bar stays hidden, in addition to the
        // fullscreen window flag set above.
        hideBottom();
        super.setSystemBarColor();

    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
    }

    @Override
    protected void onDataBind() {
        // Exposes the activity and the view model to the layout's data-binding expressions.
        binding.setActivity(this);
        binding.setViewModel(viewModel);

        AppLogUtils.i("storeSet");

        // Observers are attached before storeList() requests data, so the store result is
        // delivered to setStore.
        setLiveDataObserver();

        initStoreRecycleView();

        initCoinRecycleView();

        initListener();

        // Lifecycle-bound registration that lets onMessageEvent receive LoginTimeoutEventMessage
        // while this screen exists.
        EventBusManager.lifecycleRegister(this);//注册

        viewModel.storeList();

        setView();

        // Prunes bag records that exceed the recycled totals before the operator can start a new
        // count.
        checkCoinCountException();

        // performClick runs the same listener as a tap, so initListener must already have run.
        // With no saved store the user starts on the store tab and history is hidden; otherwise
        // the mode tab opens.
        if (AccountManager.getStore() == null) {
            binding.tvHistory.setVisibility(View.GONE);
            binding.tvStoreSelect.performClick();
        } else {
            binding.tvHistory.setVisibility(View.VISIBLE);
            binding.tvModeSelect.performClick();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        viewModel.startStatusPolling(this);
        checkLimits();
        checkBatchCode();
    }

    /**
     * Makes sure the saved store has a batch code. Nothing happens without a user or when the
     * store id is 0. A missing code is requested asynchronously and stored per store id through
     * AccountManager.
     */
    private void checkBatchCode() {
        if (AccountManager.getUser() == null) {
            return;
        }
        if (AccountManager.getStore() == null || AccountManager.getStore().getStoreId() == 0) {
            return;
        }

        //批次号
        String batchCode = viewModel.getBatchCode();
        if (TextUtils.isEmpty(batchCode)) {
            viewModel.getNewBatchCode(batchNo -> {
                // Checked again inside the callback, because another request may have stored a
                // code between the request and this reply; the first stored code is kept. An empty
                // reply means the request failed and nothing is saved.
                if (!TextUtils.isEmpty(viewModel.getBatchCode())) {
                    return;
                }
                if (TextUtils.isEmpty(batchNo)) {
                    return;//获取失败
                }
                AccountManager.setBatchCode(viewModel.getStoreId(), batchNo);
                AppLogUtils.i("生成新的批次号：" + batchNo);
            });
        } else {
            AppLogUtils.i("当前批次号：" + batchCode);
        }
    }

    /**
     * 袋装记录数多于回收总数时，删除并清除记录的异常袋装记录
     */
    private void checkCoinCountException() {
        // Needs a saved store that has a batch code. Each Pair is read as first = 100-yen and
        // second = 500-yen totals, and the two denominations are checked independently.
        if (AccountManager.getStore() == null) {
            return;
        }
        String batchCode = AccountManager.getBatchCode(AccountManager.getStore().getStoreId());
        if (TextUtils.isEmpty(batchCode)) {
           return;
        }
        Pair<Integer,Integer> recycleCount = viewModel.getRecycleTotalCount();
        int totalCount100 =  recycleCount.first ;
        int totalCount500 =  recycleCount.second;

        Pair<Integer,Integer> bagCount = viewModel.getBagTotalCount();
        int bag100Count = bagCount.first;
        int bag500Count = bagCount.second;

        BagRecordController controller = BagRecordController.getInstance(MyApp.getInstance());

        // For example, 1000 recycled 100-yen coins against 1050 bagged deletes every tracked
        // 100-yen record id and clears that list. The 500-yen side is untouched unless its own bag
        // total also exceeds its recycled total.
        if (bag100Count > totalCount100) {
            for (Long recordId : CoinExceptionManager.getRecordIds(true)) {
                controller.deleteById(recordId, viewModel.getUserId(), viewModel.getStoreName());
            }
            AppLogUtils.i("清除100袋装记录");
            CoinExceptionManager.clearRecordIds(true);
        }

        if (bag500Count > totalCount500) {
            for (Long recordId : CoinExceptionManager.getRecordIds(false)) {
                controller.deleteById(recordId, viewModel.getUserId(), viewModel.getStoreName());
            }
            AppLogUtils.i("清除500袋装记录");
            CoinExceptionManager.clearRecordIds(false);
        }

    }

    /**
     * Fills the tab labels, search hint and mode label with localized text each time the screen
     * binds.
     */
    private void setView() {
        binding.layoutMode2.setVisibility(View.VISIBLE);

        binding.tvStoreSelect.setText(MultiLangUtil.getString("Namco_Coin_recycle_04_01"));
        binding.tvModeSelect.setText(MultiLangUtil.getString("Namco_Coin_recycle_04_02"));
        binding.tvCoinType.setText(MultiLangUtil.getString("Namco_Coin_recycle_04_07"));

        binding.etSearch.setHint(MultiLangUtil.getString("Namco_Coin_recycle_04_19"));

        binding.tvMode2.setText(MultiLangUtil.getString("Namco_Coin_recycle_04_21"));
    }


    @Override
    protected void onDestroy() {
        // Cancels the timer and removes the frame observer so no callback touches the view model
        // after destruction. onPause has already set resumed to false, so stopTimer stops polling
        // here.
        super.onDestroy();
        AppLogUtils.i("setting onDestroy");
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        if (frameObserver != null) {
            viewModel.removeFrameObserver(frameObserver);
            frameObserver = null;
        }
        stopTimer();

    }

    /**
     * Init retries are posted on the main looper so they run on the UI thread and
     * removeCallbacks(initRetry) can cancel them as a group.
     */
    private final Handler initRetryHandler = new Handler(Looper.getMainLooper());
    /**
     * True from startVendorMachineQueryTimer until stopTimer. sendInitIfNeeded checks it, so a
     * retry still queued after a stop does nothing.
     */
    private boolean isPolling;

    /**
     * isPolling must be set before sendInitIfNeeded, which returns at once while it is false.
     */
    private void startVendorMachineQueryTimer() {
        AppLogUtils.i("准备轮询发送" + (viewModel.initSuccess ? "查询指令" : "初始化指令"));

        isPolling = true;
        sendInitIfNeeded();
        viewModel.startStatusPolling(this);
    }

    /**
     * Sends the init command until it is acknowledged or initSuccess is set by an init reply in
     * processCommand. A non-acked result schedules another attempt one second later. Calling
     * removeCallbacks before postDelayed keeps at most one retry pending, so two failed replies
     * close together still queue only one retry.
     */
    private void sendInitIfNeeded() {
        if (!isPolling || viewModel.initSuccess)
            return;
        viewModel.sendInitCommand(r -> {
            if (r.isAcked() || !isPolling || viewModel.initSuccess) return;
            initRetryHandler.removeCallbacks(initRetry);
            initRetryHandler.postDelayed(initRetry, 1000);
        });
    }

    /**
     * Stored as a single field so removeCallbacks finds the same Runnable instance that
     * postDelayed queued.
     */
    private final Runnable initRetry = this::sendInitIfNeeded;

    /**
     * Ends a session's polling. Resetting taskIndex to 0 marks no active cell, which unlocks back,
     * charge and admin and makes processCommand skip task handling. Polling continues while the
     * screen is resumed, so power and detection status keep updating.
     */
    private void stopTimer() {
        initRetryHandler.removeCallbacks(initRetry);
        isPolling = false;
        viewModel.taskIndex = 0;
        if (resumed) viewModel.startStatusPolling(this);
        else viewModel.stopStatusPolling(this);
        AppLogUtils.i("数币计时器已停止");
    }

    @Override
    protected void onPause() {
        // Polling stops only when no cell task is running; during a count it keeps going in the
        // background so the session is not cut off.
        super.onPause();
        resumed = false;
        if (viewModel.taskIndex == 0){
            viewModel.stopStatusPolling(this);
        }

    }

    /**
     * An uncertain count shows a dialog asking the user to check the bag. A FAILED or REJECTED
     * result shows the view model's connection problem text, or a fallback with the command name
     * and result code. Results in any other state are ignored.
     */
    private void onCommandFailed(Rs485FrameBus.Failure f) {
        // 计数结果无法确认时，提示人工核对袋内硬币
        if (f.isCountUncertain()) {
            showDialogFragment("計数結果が確認できませんでした（通信応答なし）。\n袋内の硬貨枚数を確認してください。");
            return;
        }
        Rs485Result r = f.result;
        if (r.getState() == Rs485Result.State.FAILED || r.getState() == Rs485Result.State.REJECTED) {
            String problem = viewModel.connectionProblem();
            ToastUtil.showShort(problem != null ? problem : "485通信エラー（" + Rs485Cmd.name(f.command.cmdHex()) + ": " + r.getCode() + "）");
        }
    }

    private void initStoreRecycleView() {
        binding.layoutStore.setVisibility(View.VISIBLE);
        // 创建垂直方向的 LinearLayoutManager
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        binding.recycleView.setAdapter(mStoreAdapter);
        // 10dp spacing is added between the store rows.
        binding.recycleView.addItemDecoration(new SpacesItemDecoration(AppSizeUtils.dp2px(10)));
        // The store data itself arrives later through setStore, or from the search watcher and
        // confirmStore via setList.
        mStoreAdapter.setList(storeList);

    }

    /**
     * Builds three fixed bag-size entries. The saved coin is matched by getCoinCount; when nothing
     * is saved or nothing matches, the first entry is selected. The selected count is copied into
     * viewModel.coinBagCount at once.
     */
    private void initCoinRecycleView() {
        List<CoinTypeEntity> coinList = new ArrayList<>();
        coinList.add(new CoinTypeEntity(1000));
        coinList.add(new CoinTypeEntity(2000));
        coinList.add(new CoinTypeEntity(3000));

        CoinTypeEntity savedCoin = AccountManager.getCoin();
        if (savedCoin == null) {
            coinList.get(0).setSelect(true);
            viewModel.coinBagCount = coinList.get(0).getCoinCount();
        } else {
            CoinTypeEntity coinTypeEntity = coinList.stream().filter(it -> it.getCoinCount() == savedCoin.getCoinCount()).findFirst().orElse(coinList.get(0));
            coinTypeEntity.setSelect(true);
            viewModel.coinBagCount = coinTypeEntity.getCoinCount();
        }
        // Three grid columns place the three bag-size entries in a single row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        binding.coinRecycleView.setLayoutManager(layoutManager);
        binding.coinRecycleView.setAdapter(mCoinAdapter);
        mCoinAdapter.setList(coinList);
    }

    private void initListener() {
        // Both observers are tied to this activity's lifecycle. Every RS485 frame reaches
        // processCommand, and every failed command reaches onCommandFailed.
        frameObserver = viewModel.observeFrames(this, this::processCommand);
        viewModel.observeFailures(this, this::onCommandFailed);

        // Rebuilds searchStoreList on each edit by case-sensitive substring match against store
        // names, deselecting each match. The first match then becomes curSelectStore. Clearing the
        // text resets selection on the full list, reselects its first entry and hides the
        // keyboard.
        binding.etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                searchStoreList.clear();
                String content = s.toString();
                for (StoreEntity storeEntity : originalStoreList) {
                    String name = storeEntity.getStoreName();
                    if (name.contains(content)) {
                        storeEntity.setSelect(false);
                        searchStoreList.add(storeEntity);
                    }
                }
                if (TextUtils.isEmpty(content)) {
                    if (!originalStoreList.isEmpty()) {
                        for (StoreEntity storeEntity : originalStoreList) {
                            storeEntity.setSelect(false);
                        }
                        setDefaultStore(originalStoreList);
                    }
                    mStoreAdapter.setList(originalStoreList);
                    hideInput();
                } else {
                    if (!searchStoreList.isEmpty()) {
                        setDefaultStore(searchStoreList);
                    }
                    mStoreAdapter.setList(searchStoreList);
                }

            }

        });

        // isSummary checks curSelectStore, which is the store selected before this tap. While that
        // store has unsummarized records, the tap opens the history-or-close alert instead of
        // changing the selection. Otherwise the list is single-select.
        mStoreAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!isSummary()) {
                showAlertDialog(() -> {
                    HistoryActivity.start(this);
                }, this::finish);
                return;
            }
            List<StoreEntity> list = mStoreAdapter.getData();
            for (StoreEntity it : list) {
                it.setSelect(false);
            }
            curSelectStore = list.get(position);
            curSelectStore.setSelect(true);
            mStoreAdapter.notifyDataSetChanged();
        });

        mCoinAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<CoinTypeEntity> list = mCoinAdapter.getData();
            // The bag size takes effect in the view model on tap, but it is persisted only when
            // handleBagCount runs.
            viewModel.coinBagCount = list.get(position).getCoinCount();
            for (CoinTypeEntity it : list) {
                it.setSelect(false);
            }
            list.get(position).setSelect(true);
            mCoinAdapter.notifyDataSetChanged();
        });

        binding.tvHistory.setText(MultiLangUtil.getString("Namco_Coin_recycle_02_02"));
        // History only makes sense once a store is saved, so the tap is ignored without one.
        binding.tvHistory.setOnClickListener(v -> {
            if (AccountManager.getStore() == null)
                return;

            HistoryActivity.start(this);
        });

        binding.tvAdmin.setText(MultiLangUtil.getString("Namco_Coin_recycle_08_02"));
        // Shown to admins only. A tap during a running cell task is refused with a toast.
        // Otherwise the admin screen gets all stores and the selected store id, or 0 when nothing
        // is selected.
        binding.tvAdmin.setVisibility(StoreAccess.isAdmin(AccountManager.getUser()) ? View.VISIBLE : View.GONE);
        binding.tvAdmin.setOnClickListener(v -> {
            if (viewModel.taskIndex != 0) {
                ToastUtils.showShort(MultiLangUtil.getString("Namco_Coin_recycle_02_08"));
                return;
            }
            List<StoreEntity> stores = viewModel.getAllStores();
            if (stores.isEmpty()) {
                ToastUtils.showShort("店舗データがありません");
                return;
            }
            CoinOptionAdminActivity.start(this, stores, curSelectStore != null ? curSelectStore.getStoreId() : 0);
        });

        // Clears the login flag and the view model session before opening login. finish keeps back
        // navigation from returning here.
        binding.ivLogout.setOnClickListener(v -> {
            AccountManager.setLoggedIn(false);
            viewModel.logout();
            LoginActivity.start(this);
            finish();
        });

        // Store tab: highlights its button, greys the other two and shows only the store layout.
        binding.tvStoreSelect.setOnClickListener(v -> {
            curTabSelect = 0;
            binding.tvStoreSelect.setBackgroundResource(R.drawable.selector_confirm_btn);
            binding.tvModeSelect.setBackgroundResource(R.drawable.ripple_cancel_btn_bg);
            binding.tvCoinType.setBackgroundResource(R.drawable.ripple_cancel_btn_bg);

            binding.tvStoreSelect.setTextColor(Color.parseColor("#FFFFFF"));
            binding.tvModeSelect.setTextColor(Color.parseColor("#999999"));
            binding.tvCoinType.setTextColor(Color.parseColor("#999999"));

            binding.layoutStore.setVisibility(View.VISIBLE);
            binding.layoutMode.setVisibility(View.GONE);
            binding.layoutCoin.setVisibility(View.GONE);
        });

        // Mode tab: same pattern, showing only the mode layout.
        binding.tvModeSelect.setOnClickListener(view -> {
            curTabSelect = 1;

            binding.tvModeSelect.setBackgroundResource(R.drawable.selector_confirm_btn);
            binding.tvStoreSelect.setBackgroundResource(R.drawable.ripple_cancel_btn_bg);
            binding.tvCoinType.setBackgroundResource(R.drawable.ripple_cancel_btn_bg);

            binding.tvStoreSelect.setTextColor(Color.parseColor("#999999"));
            binding.tvModeSelect.setTextColor(Color.parseColor("#FFFFFF"));
            binding.tvCoinType.setTextColor(Color.parseColor("#999999"));

            binding.layoutMode.setVisibility(View.VISIBLE);
            binding.layoutStore.setVisibility(View.GONE);
            binding.layoutCoin.setVisibility(View.GONE);
        });

        // Coin tab: same pattern, showing only the bag-size layout.
        binding.tvCoinType.setOnClickListener(view -> {
            curTabSelect = 2;
            binding.tvCoinType.setBackgroundResource(R.drawable.selector_confirm_btn);
            binding.tvModeSelect.setBackgroundResource(R.drawable.ripple_cancel_btn_bg);
            binding.tvStoreSelect.setBackgroundResource(R.drawable.ripple_cancel_btn_bg);

            binding.tvStoreSelect.setTextColor(Color.parseColor("#999999"));
            binding.tvModeSelect.setTextColor(Color.parseColor("#999999"));
            binding.tvCoinType.setTextColor(Color.parseColor("#FFFFFF"));

            binding.layoutMode.setVisibility(View.GONE);
            binding.layoutStore.setVisibility(View.GONE);
            binding.layoutCoin.setVisibility(View.VISIBLE);
        });

        // Refused during a running task. Polling is stopped because this screen finishes
        // immediately after.
        binding.ivCharge.setOnClickListener(v -> {
            if (viewModel.taskIndex != 0){
                ToastUtils.showShort(MultiLangUtil.getString("Namco_Coin_recycle_02_08"));
                return;
            }

            AppLogUtils.i("点击充电图标，返回模式选择");
            // 停止轮询
            viewModel.stopStatusPolling(this);
            SelectModeActivity.start(this);
            finish();
        });

        binding.ivClearDetectionError.setOnClickListener(v -> showDetectionExceptionDialog());
        // The persisted status of the primary slave is loaded so the error icon reflects earlier
        // runs before any status frame arrives.
        isDetectionModuleNormal = DetectionModuleStatusManager.loadStatus(Rs485SlaveConfig.primarySlave());
        updateDetectionErrorIcon();
        // Every tab first has to pass handleStore. After that, the store tab saves the store, the
        // mode tab starts the product flow, and the coin tab saves the bag size.
        binding.tvSure.setOnClickListener(v -> {
            switch (curTabSelect) {
                case 0:
                    if (handleStore()) {
                        confirmStore();
                    }
                    break;
                case 1:
                    if (handleStore()) {
                        handleProduct();
                    }
                    break;
                default:
                    if (handleStore()) {
                        handleBagCount();
                    }
                    break;
            }
        });
    }

    /**
     * Takes the first entry, so callers must pass a non-empty list; both callers check this. Other
     * entries are not deselected here, which callers do beforehand.
     */
    private void setDefaultStore(List<StoreEntity> storeList) {
        curSelectStore = storeList.get(0);
        curSelectStore.setSelect(true);
    }

    /**
     * peekDecorView returns null when the window decor does not exist yet, in which case the
     * keyboard is left alone.
     */
    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Returns whether the confirm action may continue. No selection returns false silently. No
     * saved store, or a saved store with the same name, returns true. Switching to a different
     * store is allowed only when the selected store has no unsummarized records; otherwise the
     * alert is shown and false is returned. Stores are compared by name, not by id.
     */
    private boolean handleStore() {
        if (curSelectStore == null) {
            return false;
        }
        StoreEntity oldStore = AccountManager.getStore();
        if (null == oldStore || oldStore.getStoreName().equals(curSelectStore.getStoreName())) {
            return true;
        }

        if (isSummary()) {
            return true;
        }
        showAlertDialog(() -> {
            HistoryActivity.start(this);
        }, this::finish);

        return false;
    }

    /**
     * True only when the saved store has records and the first unsummarized record for the current
     * batch code has resume_category 1. It needs both a user and a saved store, which is why
     * handleProduct checks the store first.
     */
    private boolean hasNotBatchNumberRecord() {
        String userCode = AccountManager.getUser().getUserCode();
        String storeName = AccountManager.getStore().getStoreName();
        if (!RecycleRecordController.getInstance(this).hasAnyRecord(userCode, storeName)) {
            return false;
        }

        List<RecycleRecord> list = RecycleRecordController.getInstance(this).searchAllNotSummaryRecord(userCode, storeName, viewModel.getBatchCode());
        if (!list.isEmpty()) {
            return list.get(0).getResume_category() == 1;
        }

        return false;
    }

    /**
     * True when the user has no records for curSelectStore, or none unsummarized under the current
     * batch code. The user and curSelectStore must both be non-null.
     */
    private boolean isSummary() {
        String userCode = AccountManager.getUser().getUserCode();
        String storeName = curSelectStore.getStoreName();
        if (!RecycleRecordController.getInstance(this).hasAnyRecord(userCode, storeName)) {
            return true;
        }
        return RecycleRecordController.getInstance(this).searchAllNotSummaryRecord(userCode, storeName, viewModel.getBatchCode()).isEmpty();
    }

    /**
     * Persists the selection and clears the hidden flag. The user is bound to this store when
     * unbound or bound to a different id. The list then shrinks to only the confirmed store.
     */
    private void confirmStore() {
        AccountManager.setStore(curSelectStore);
        savedStoreHidden = false;

        User user = AccountManager.getUser();
        if (user != null) {
            Integer boundId = StoreBindingManager.getBoundStoreId(user);
            // The null check has to come first, because comparing the boxed id with an int unboxes
            // it.
            if (boundId == null || boundId != curSelectStore.getStoreId()) {
                StoreBindingManager.bind(user, curSelectStore);
                AppLogUtils.i("店铺锁定: " + user.getUserCode() + " -> " + curSelectStore.getStoreName());
            }
        }

        originalStoreList.clear();
        originalStoreList.add(curSelectStore);
        // The adapter receives a separate list object, so a later clear of originalStoreList does
        // not empty the adapter's list.
        mStoreAdapter.setList(new ArrayList<>(originalStoreList));

        binding.tvHistory.setVisibility(View.VISIBLE);
        checkBatchCode();
        // After confirming, the flow moves straight to the mode tab.
        binding.tvModeSelect.performClick();
    }

    /**
     * Gates run in order: a saved store, a store still present in the list, an existing batch
     * code, a normal detection module, and no pending category-1 record. Only then does coin face
     * selection open, which calls showCoinCountDialog. The store check must come first because
     * hasNotBatchNumberRecord reads the saved store.
     */
    private void handleProduct() {
        if (AccountManager.getStore() == null) {
            ToastUtil.showShort(MultiLangUtil.getString("Namco_Coin_recycle_07_04"));
            binding.tvStoreSelect.performClick();
            return;
        }

        if (savedStoreHidden) {
            ToastUtil.showShort(MultiLangUtil.getString("Namco_Coin_recycle_08_20"));
            binding.tvStoreSelect.performClick();
            return;
        }

        if (TextUtils.isEmpty(viewModel.getBatchCode())) {
            ToastUtil.showShort("ロット番号が生成されていません");
            return;
        }

        if (!isDetectionModuleNormal) {
            showDialogFragment(MultiLangUtil.getString("Namco_Coin_recycle_07_01"));
            return;
        }

        if (hasNotBatchNumberRecord()) {
            showAlertDialog(() -> {
                HistoryActivity.start(this);
            }, this::finish);
            return;
        }

        SelectCoinFaceAlertDialogActivity.start(this, this::showCoinCountDialog);

    }

    /**
     * Options come from the saved store and the chosen face, and confirming passes the face and
     * count to startCounter. startCounter also reopens this dialog after rejecting a count.
     */
    private void showCoinCountDialog(int coinFace) {
        SelectCoinCountAlertDialogFragment.newInstance()
                .setCurCoinFaceType(coinFace)
                .setOptions(CoinOptionManager.getOptions(AccountManager.getStore(), coinFace))
                .setOnConfirmBtnClickListener(this::startCounter)
                .show(getSupportFragmentManager());
    }


    /**
     * With a store name, checkBagFull can reject a count smaller than what is already in the bag;
     * the alert shows the current bag count and then reopens the count dialog. An accepted count
     * becomes coinBagCount. A 500 face always uses cell 4; other faces ask for a column, whose
     * index becomes taskIndex.
     */
    private void startCounter(int coinFace, int coinCount) {


        Pair<Boolean, Integer> pair = null;
        if (!TextUtils.isEmpty(viewModel.getStoreName())) {
            pair = viewModel.checkBagFull(coinFace, coinCount);

        }

        if (pair != null && pair.first) {
            int count = pair.second;
            AlertDialogFragment.newInstance()
                    .setMessage(String.format("袋内の硬貨枚数より少ない枚数は選択できません。\n現在、袋内の硬貨枚数は%s枚です。", count))
                    .setConfirmText("閉める")
                    .setOnConfirmBtnClickListener(() -> {
                        showCoinCountDialog(coinFace);
                    })
                    .setCancelText("")
                    .show(getSupportFragmentManager());

            return;
        }

        viewModel.coinBagCount = coinCount;
        // taskIndex 4 later drives the 500 label in initUsbSerial and the 500 channel in the
        // dispenser lookup.
        if (coinFace == 500) {
            viewModel.taskIndex = 4;
            initUsbSerial();
        } else {
            SelectColumnAlertDialogFragment.newInstance()
                    .setOnConfirmBtnClickListener(index -> {
                        //格子号
                        viewModel.taskIndex = index;
                        initUsbSerial();
                    })
                    .show(getSupportFragmentManager());

        }
    }

    /**
     * Persists the selected bag size, including the 100-yen bag count taken from it. The 500-yen
     * bag count is always set to 600, even when no entry is selected. The store is saved and the
     * main screen opens.
     */
    private void handleBagCount() {
        List<CoinTypeEntity> list = mCoinAdapter.getData();
        for (CoinTypeEntity it : list) {
            if (it.isSelect()) {
                AccountManager.setCoin(it);
                CoinCountManager.setCoin100BagCount(it.getCoinCount());
                break;
            }
        }
        CoinCountManager.setCoin500BagCount(600);
        AccountManager.setStore(curSelectStore);
        MainActivity.start(this);
        finish();
    }

    /**
     * Two-button alert about unsummarized records. Callers pass opening history as the confirm
     * action and finish as the cancel action.
     */
    private void showAlertDialog(Runnable onConfirmClickListener, Runnable onCancelClickListener) {
        AlertDialogFragment.newInstance()
                .setMessage(MultiLangUtil.getString("Namco_Coin_recycle_04_10"))
                .setConfirmText(MultiLangUtil.getString("Namco_Coin_recycle_04_11"))
                .setCancelText(MultiLangUtil.getString("Namco_Coin_recycle_04_12"))
                .setOnConfirmBtnClickListener(onConfirmClickListener)
                .setOnCancelBtnClickListener(onCancelClickListener)
                .show(getSupportFragmentManager());

    }

    /**
     * Single-button alert. An empty text shows nothing, so the callback never runs in that case.
     */
    private void showAlertDialog(String text, Runnable onConfirmClickListener) {
        if (TextUtils.isEmpty(text))
            return;
        AlertDialogFragment.newInstance()
                .setMessage(text)
                .setConfirmText("確認")
                .setCancelText("")
                .setOnConfirmBtnClickListener(onConfirmClickListener)
                .show(getSupportFragmentManager());
    }

    /**
     * Sticky immersive mode brings back the hidden bars only briefly after a swipe, then hides
     * them again.
     */
    private void hideBottom() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

    }


    private void setLiveDataObserver() {
        // Loading and toast requests from the view model are turned into dialogs and toasts here;
        // other actions are ignored.
        viewModel.getUIStateResult().observe(this, value -> {
            switch (value.getAction()) {
                case UIState.SHOW_LOADING_DIALOG: {
                    showLoadingDialog("");
                    break;
                }
                case UIState.DISMISS_LOADING_DIALOG: {
                    dismissLoadingDialog();
                    break;
                }
                case UIState.SHOW_TOAST: {
                    ToastUtils.showShort(value.getMessage());
                    break;
                }
            }
        });

        viewModel.getStoreResult().observe(this, this::setStore);

    }


    /**
     * An empty or null list only shows a toast, and the current lists stay unchanged. Without a
     * saved store, the first entry is selected. A saved store is matched by name, and it is
     * re-saved with the fresh entity only when the ids also match. With no match, savedStoreHidden
     * is set, the first entry is selected, and the store tab is opened.
     */
    private void setStore(List<StoreEntity> list) {
        if (list == null || list.isEmpty()) {
            ToastUtils.showShort("店舗データがありません");
            return;
        }
        StoreEntity saved = AccountManager.getStore();
        if (saved == null) {
            savedStoreHidden = false;
            curSelectStore = list.get(0);
            curSelectStore.setSelect(true);
        } else {
            StoreEntity matched = list.stream()
                    .filter(it -> it.getStoreName().equals(saved.getStoreName()))
                    .findFirst().orElse(null);
            savedStoreHidden = (matched == null);
            if (matched != null) {
                if (matched.getStoreId() == saved.getStoreId()) {
                    AccountManager.setStore(matched);
                }
                curSelectStore = matched;
            } else {
                AppLogUtils.i("保存的店铺不在这个用户的店铺列表里：" + saved.getStoreName());
                curSelectStore = list.get(0);
                // The click is skipped when the store tab is already visible.
                if (curTabSelect != 0) binding.tvStoreSelect.performClick();
            }
            curSelectStore.setSelect(true);
        }

        // The search watcher filters from this full list from now on.
        originalStoreList.clear();
        originalStoreList.addAll(list);

        mStoreAdapter.setList(list);
    }



    /**
     * Local sessions ignore timeouts. Otherwise the login flag is cleared and login opens; this
     * activity is not finished here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginTimeoutEventMessage messageEvent) {
        if (AccountManager.isLocalSession()) {
            AppLogUtils.i("本地账号，忽略登录超时");
            return;
        }
        AccountManager.setLoggedIn(false);
        LoginActivity.start(this);
    }


    /**
     * Back is ignored while a cell task runs. Otherwise polling stops and mode selection opens.
     */
    @Override
    public void onBackPressed() {
        if (viewModel.taskIndex != 0) {
            return;
        }
        viewModel.stopStatusPolling(this);
        SelectModeActivity.start(this);
        finish();
    }

    /**
     * Resets the session flags so the first status frame sends a calibration command and the first
     * start goes through handleTaskInProgress. The dialog label is 500 for cell 4 and 100 for
     * other cells.
     */
    private void initUsbSerial() {
        viewModel.isCalibrated = false;
        viewModel.canSendCheckCommand = true;
        viewModel.isFirstStartCommand = true;

        counterAlertDialogFragment = CounterAlertDialogFragment.newInstance();
        counterAlertDialogFragment
                .setInfo(viewModel.taskIndex == 4 ? 500 : 100, viewModel.taskIndex)
                .setDetectionError(!isDetectionModuleNormal)
                .show(getSupportFragmentManager());

        // A paused machine is moved to NORMAL first so checkSpecialCase does not keep sending
        // pause. It then reaches the STOPPING branch and sends the stop command on the next frame.
        counterAlertDialogFragment.setOnStopBtnClickListener(() -> {
            AppLogUtils.i("点击了停止出币机指令");
            MachineStatus machineStatus = viewModel.getMachineStatus();
            if (machineStatus == MachineStatus.PAUSED || machineStatus == MachineStatus.PAUSE) {
                AppLogUtils.i("暂停中结束计数");
                viewModel.transitionTo(MachineStatus.NORMAL);
            }
            viewModel.transitionTo(CountingState.STOPPING);
        });

        // The request is recorded as PAUSE or CONTINUE. When idle, the control command goes out
        // now; otherwise checkSpecialCase sends it on the next status frame. Control value 0 means
        // pause and 1 means resume, the same mapping checkSpecialCase uses.
        counterAlertDialogFragment.setOnPauseBtnClickListener(isPaused -> {
            AppLogUtils.i("发送" + (isPaused ? "暂停" : "恢复") + "命令");
            viewModel.transitionTo(isPaused ? MachineStatus.PAUSE : MachineStatus.CONTINUE);
            if (viewModel.isIdleStatus()) {
                viewModel.sendControlCommand(!isPaused ? 1 : 0);
            }
        });

        startVendorMachineQueryTimer();
    }

    /**
     * Starting at -1 makes the first reading always update the views. AppData receives every
     * reading, but the views redraw only when the value changes.
     */
    private int shownPower = -1;
    private void updatePower(int value) {
        AppData.getInstance().setPower(String.valueOf(value));
        if (value == shownPower) return;
        shownPower = value;
        binding.tvPower.setText(String.valueOf(value));
        binding.ivBattery.setImageResource(BatteryConstant.getBatteryRes(value));
    }

    /**
     * Starts true and is overwritten from persisted status in initListener. It blocks product
     * start and flags the counter dialog.
     */
    private boolean isDetectionModuleNormal = true;

    /**
     * Acts only when the status changes. A failure saves the current taskIndex as the error
     * column, and recovery saves 0. For example, a failure during cell 2 saves column 2, and the
     * clear dialog then targets only cell 2.
     */
    private void trackDetectionModule(DeviceStatusPacket p) {
        boolean normal = p.detectionModuleNormal();
        if (normal == isDetectionModuleNormal) return;
        isDetectionModuleNormal = normal;
        DetectionModuleStatusManager.saveStatus(Rs485SlaveConfig.primarySlave(), normal);
        DetectionModuleStatusManager.saveErrorColumn(Rs485SlaveConfig.primarySlave(), normal ? 0 : viewModel.taskIndex);
        AppLogUtils.i("检测模块状态变更: " + (normal ? "正常" : "异常 格子" + viewModel.taskIndex));
        updateDetectionErrorIcon();
        if (counterAlertDialogFragment != null) {
            counterAlertDialogFragment.setDetectionError(!normal);
        }
    }

    private void updateDetectionErrorIcon() {
        binding.ivClearDetectionError.setVisibility(isDetectionModuleNormal ? View.GONE : View.VISIBLE);
    }

    private void showDetectionExceptionDialog() {
        int errorColumn = DetectionModuleStatusManager.loadErrorColumn(Rs485SlaveConfig.primarySlave());
        LogUtils.action("检测模块异常按钮 格子" + errorColumn);
        // A stored column above 0 shows the column-specific message and clears only that column.
        // Otherwise all four columns, 1 to 4, are cleared.
        String message = errorColumn > 0
                ? String.format(MultiLangUtil.getString("Namco_Coin_recycle_07_05"), errorColumn)
                : MultiLangUtil.getString("Namco_Coin_recycle_07_08");

        int[] clearColumns = errorColumn > 0 ? new int[]{errorColumn} : new int[]{1, 2, 3, 4};
        AlertDialogActivity.start(this, message,
                MultiLangUtil.getString("Namco_Coin_recycle_07_06"),
                MultiLangUtil.getString("Namco_Coin_recycle_07_07"),
                () -> sendClearDetectionError(clearColumns, 0));
    }

    /**
     * Clears columns one at a time, moving to the next only after an acknowledged reply. Index 0
     * disables the button. Past the last column, the persisted status is cleared and the screen is
     * marked normal. Any non-acked reply stops the chain and re-enables the button. With columns
     * {1,2,3,4} and a failure at 3, columns 1 and 2 were sent but the error state stays.
     */
    private void sendClearDetectionError(int[] columns, int idx) {
        if (idx == 0) {
            AppLogUtils.i("清除检测模块异常 格子" + Arrays.toString(columns));
            binding.ivClearDetectionError.setEnabled(false);
        }
        if (idx >= columns.length) {
            binding.ivClearDetectionError.setEnabled(true);
            AppLogUtils.i("清除检测模块异常回复成功");
            DetectionModuleStatusManager.clearStatus(Rs485SlaveConfig.primarySlave());
            isDetectionModuleNormal = true;
            updateDetectionErrorIcon();
            if (counterAlertDialogFragment != null) {
                counterAlertDialogFragment.setDetectionError(false);
            }
            ToastUtils.showShort(MultiLangUtil.getString("Namco_Coin_recycle_07_03"));
            return;
        }
        viewModel.sendClearDetectionErrorCommand(columns[idx], r -> {
            if (r.isAcked()) {
                sendClearDetectionError(columns, idx + 1);
            } else {
                binding.ivClearDetectionError.setEnabled(true);
                AppLogUtils.i("清除检测模块异常未确认 格子" + columns[idx] + ": " + r.getState() + " " + r.getCode());
                ToastUtils.showShort(MultiLangUtil.getString("Namco_Coin_recycle_07_02"));
            }
        });
    }

    /**
     * The count query makes the device reply with counts, which handleQueryCoinCountResponse
     * processes under the current state. The error path in checkSpecialCase sets IDLE first, so
     * that reply lands in handleComplete.
     */
    private void handleError(String message) {

        AppLogUtils.i("异常,发送清除指令 ---------" + viewModel.taskIndex + " message:" + message);
        viewModel.sendCoinCountQueryCommand();
        showDialogFragment(message);
    }


    /**
     * An empty message shows nothing. The dialog has one confirm button with no action.
     */
    private void showDialogFragment(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        AlertDialogFragment.newInstance()
                .setMessage(message)
                .setConfirmText(MultiLangUtil.getString("Namco_Coin_recycle_02_14"))
                .setCancelText("")
                .show(getSupportFragmentManager());

    }

    /**
     * 处理状态查询应答
     */
    private void handleQueryStatusResponse(byte[] response) {
        // Reads the status packet and logs every channel with the recycler's counts.
        DeviceStatusPacket p = new DeviceStatusPacket(response);
        int coin100Count = p.getCoin100Count();
        int coin500Count = p.getCoin500Count();
        int coinRecycleStatus = p.getRecyclingStatus();
        AppLogUtils.i("当前任务:" + viewModel.taskIndex);
        for (int i = 1; i <= CoinChannel.values().length; i++) {
            int ch = CoinChannel.fromIndex(i).getIndex();
            String workStatus = p.getStatus(ch);
            int coinStuffed = p.getCount(ch);
            int discharged = p.getDischarge(ch);
            // The last channel in CoinChannel is labeled as the 500 dispenser and the others as
            // 100 dispensers.
            String dispenser = (ch == CoinChannel.values().length ? "出币机 500  " : "出币机 100-" + i) + " 状态:" + workStatus + " 数量:" + coinStuffed + " 排出:" + discharged;
            AppLogUtils.i(dispenser);
        }
        AppLogUtils.i("回收机 状态:" + coinRecycleStatus + " 100硬币数:" + coin100Count + " 500硬币数:" + coin500Count);
        AppLogUtils.i("批次号:" + p.getBatchCode());
        //暂停优先处理
        if (MachineStatus.PAUSED == viewModel.getMachineStatus()) {
            // While PAUSED, only the displayed counts are refreshed, and no command is sent for
            // this frame.
            AppLogUtils.i("暂停中");
            viewModel.curRecycling100Count = coin100Count;
            viewModel.curRecycling500Count = coin500Count;
            updateCoinCount();
            return;
        }

        //各种状态处理
        if (checkSpecialCase(p)) {
            return;
        }

        //记录当前币数
        viewModel.curRecycling100Count = coin100Count;
        viewModel.curRecycling500Count = coin500Count;

        //出币机处理
        CoinChannel channel = CoinChannel.fromIndex(viewModel.taskIndex);
        if (channel != null) {

            processCoinDispenser(p, channel.getIndex());
        }
        //币数处理
        updateCoinCount();
    }


    /**
     * Checks run in priority order, and the first match returns true so the rest of this frame is
     * skipped. Order: recycler error, pause or resume, continue, waiting for the user, jam, bag
     * change, stop, calibration. Moving a check changes which command wins when several states
     * hold at once.
     */
    private boolean checkSpecialCase(DeviceStatusPacket p) {
        //硬币识别机状态
        int coinRecycleStatus = p.getRecyclingStatus();
        if (mRecycleMachineStatusMap.containsKey(coinRecycleStatus)) {
            String errorMessage = mRecycleMachineStatusMap.get(coinRecycleStatus);
            AppLogUtils.i("回收机状态:" + coinRecycleStatus + " 错误信息:" + errorMessage);
            viewModel.transitionTo(CountingState.IDLE);
            handleError(errorMessage);
            return true;
        }

        //暂停出币机
        MachineStatus machineStatus = viewModel.getMachineStatus();
        // Pause or resume is re-sent on every frame until the control reply changes the machine
        // status in processCommand.
        if (MachineStatus.PAUSE == machineStatus) {
            AppLogUtils.i("准备暂停中");
            viewModel.sendControlCommand(0);
            return true;
        } else if (MachineStatus.CONTINUE == machineStatus) {
            AppLogUtils.i("数币恢复中");
            viewModel.sendControlCommand(1);
            return true;
        }

        //继续数币任务
        if (CountingState.CONTINUE == viewModel.getCountingState()) {
            AppLogUtils.i("继续开始数币任务");
            viewModel.sendCoinCountStartCommand(viewModel.nextCount, viewModel.isAlmostFull);
            return true;
        }

        //如果返回时处于等待用户继续/清除对话框则不处理
        if (CountingState.WAITING_USER_CONFIRM == viewModel.getCountingState()) {
            AppLogUtils.i("等待确认是否继续");
            return true;
        }


        //处理阻塞
        if (p.isJammed()) {
            viewModel.transitionTo(MachineStatus.JAMMED);
            AppLogUtils.i("出币机阻塞,发送阻塞应答指令" + viewModel.taskIndex);
            viewModel.sendBlockAckCommand();
            return true;
        }

        //换袋中不处理任何事情
        if (CountingState.CHANGING_BAG == viewModel.getCountingState()) {
            AppLogUtils.i("换袋中..");
            return true;
        }

        //停止出币机
        if (CountingState.STOPPING == viewModel.getCountingState() && !viewModel.stopCommandSent) {
            AppLogUtils.i("发送停止出币机指令");
            viewModel.sendStopCoinCommand();
            return true;
        }

        // 发送校准指令
        if (viewModel.taskIndex != 0 && viewModel.canSendCheckCommand) {
            viewModel.canSendCheckCommand = false;
            AppLogUtils.i("发送校准检测指令");
            viewModel.sendCoinCalibrationCommand();
            return true;
        }
        return false;
    }

    /**
     * Stores the active channel's dispenser and discharge counts. When getStartCoinCount(false)
     * leaves a task count of 0 or less, the bag counts as full before the status is checked. Only
     * status "00" or "01" leads to an action, and any other string is ignored.
     */
    private void processCoinDispenser(DeviceStatusPacket p, int ch) {
        int coinRecycleStatus = p.getRecyclingStatus();
        String workStatus = p.getStatus(ch);
        viewModel.realDispenserCount = p.getCount(ch);
        viewModel.realDischargeCount = p.getDischarge(ch);
        viewModel.dischargeCount = p.getDischarge(ch);
        //检查袋子是否满了
        Pair<Integer, Boolean> coinPair = viewModel.getStartCoinCount(false);
        int taskCount = coinPair.first;
        if (taskCount <= 0) {
            handleBagFull();
            return;
        }
        switch (workStatus) {
            case "00": //未工作中
                handleNotWorkingState(coinRecycleStatus);
                break;
            case "01": //工作中
                handleWorkingState();
                break;
        }
    }

    /**
     * 未工作中
     */
    private void handleNotWorkingState(int coinRecycleStatus) {
        // Handles an idle dispenser. The checks run in priority: timeout clear, stop wait,
        // threshold clear, almost-full start, repeat start, first start.
        Pair<Integer, Boolean> coinPair = viewModel.getStartCoinCount(true);
        int taskCount = coinPair.first;
        boolean isAlmostFull = coinPair.second;

        CountingState countingState = viewModel.getCountingState();
        //数币超时需要清值
        if (coinRecycleStatus == COIN_TIMEOUT) {
            AppLogUtils.i("出币超时清值,发送清除指令 ---------" + viewModel.taskIndex);
            viewModel.sendCoinCountQueryCommand();
            return;
        }

        //如果已经点击停止按钮，要等到回收机停止才继续下一步
        if (countingState == CountingState.STOPPING) {
            if (coinRecycleStatus != PREPARE_COUNTER) {
                AppLogUtils.i("停止按钮后,等待回收机停止");
                return;
            }
            AppLogUtils.i("停止出币,发送清除指令 ---------" + viewModel.taskIndex);
            viewModel.sendCoinCountQueryCommand();
            return;
        }

        //如果超过阀值，则让回收机先把硬币收完
        if (viewModel.shouldClearCount()) {
            viewModel.transitionTo(CountingState.CLEARING);
            AppLogUtils.i("超过阀值，等待回收机状态清除 " + viewModel.taskIndex);
            if (coinRecycleStatus == PREPARE_COUNTER) {
                AppLogUtils.i("超过阀值，发送清除指令 ---------" + viewModel.taskIndex);
                viewModel.sendCoinCountQueryCommand();
            }
            return;
        }


        // 袋快装满时，回收机状态为03才发送04
        if (isAlmostFull) {
            AppLogUtils.i("袋快装满了,需要等到回收机状态是03,才能数币或清除");
            if (coinRecycleStatus == PREPARE_COUNTER) {
                handleTaskInProgress(taskCount, true);
            }
            return;
        }

        //校准之后开始出币--重复启动数币任务 (如果是第一次发送就不发送了)
        if (!viewModel.isFirstStartCommand && viewModel.canSend04Command()) {
            // isSending04 and the timer throttle repeat starts: at most one every 6 s for 100-yen
            // coins and every 3.5 s otherwise. A frame arriving inside that window returns without
            // sending.
            if (coinRecycleStatus == PREPARE_COUNTER || coinRecycleStatus == START_COUNTER_ING) {
                if (viewModel.isSending04) {
                    return;
                }
                viewModel.isSending04 = true;
                onCountDownTimer(viewModel.is100Coin() ? 6000 : 3500);
                AppLogUtils.i("再次开始数币任务指令 (04) ---------" + viewModel.taskIndex + " 数量:" + coinPair);
                viewModel.sendCoinCountStartCommand(taskCount, false);
            }
            return;
        }

        //开始数币
        if (coinRecycleStatus == PREPARE_COUNTER && viewModel.isCalibrated) {

            handleTaskInProgress(taskCount, false);
        }
    }

    /**
     * 工作中
     */
    private void handleWorkingState() {
        AppLogUtils.i("出币机工作中..");

    }

    /**
     * The dialog shows the 100-yen or the 500-yen total according to the active denomination.
     */
    private void updateCoinCount() {
        int coin100Count = viewModel.get100Count();
        int coin500Count = viewModel.get500Count();

        if (counterAlertDialogFragment != null) {
            if (viewModel.is100Coin()) {
                counterAlertDialogFragment.setCounterValueText(coin100Count);
            } else {
                counterAlertDialogFragment.setCounterValueText(coin500Count);
            }
        }
    }

    /**
     * 处理任务中
     */
    private void handleTaskInProgress(int taskCount, boolean isAlmostFull) {
        AppLogUtils.i("准备数币任务指令");
        if (viewModel.isSending04) {
            return;
        }
        viewModel.isSending04 = true;
        onCountDownTimer(viewModel.is100Coin() ? 5000 : 3500);
        viewModel.isFirstStartCommand = false;
        AppLogUtils.i("开始数币任务指令 (04) ---------" + viewModel.taskIndex + " 数量:" + taskCount);
        viewModel.sendCoinCountStartCommand(taskCount, isAlmostFull);
    }

    /**
     * Ticks are ignored and only onFinish matters. For example, a 3500 ms timer started at time 0
     * allows the next start command from about 3.5 s on.
     */
    public void onCountDownTimer(long millisInFuture) {

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        mCountDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                viewModel.isSending04 = false; //计时完成
            }
        };

        mCountDownTimer.start();
    }

    private void handleBagFull() {
        // Only the first entry into BAG_FULL sends the count query. Later frames in BAG_FULL send
        // nothing until the reply moves the state to CHANGING_BAG.
        if (CountingState.BAG_FULL != viewModel.getCountingState()) {
            viewModel.transitionTo(CountingState.BAG_FULL);
            AppLogUtils.i("袋满了,发送清除指令 ---------" + viewModel.taskIndex);
            viewModel.sendCoinCountQueryCommand();
        }
    }

    /**
     * Only AlertDialogFragment instances are dismissed; other fragments stay.
     */
    private void dismissAllDialog() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof AlertDialogFragment) {
                ((AlertDialogFragment) fragment).dismiss();
            }
        }
    }

    /**
     * 处理格子硬币数量查询应答
     */
    private void handleQueryCoinCountResponse(byte[] response) {
        // Byte 7 is the cell, bytes 8–9 the 100-yen count, bytes 10–11 the 500-yen count, and byte
        // 12 the recycler status. The status byte is read through its hex string in base 16,
        // giving its unsigned value. Replies arriving with no active task, or for another cell,
        // are dropped.
        AppLogUtils.i("查询硬币结果:" + ByteUtils.bytes2HexString(response));
        //格子号
        byte[] cellBytes = Arrays.copyOfRange(response, 7, 8);
        byte[] count100Bytes = Arrays.copyOfRange(response, 8, 10);
        byte[] count500Bytes = Arrays.copyOfRange(response, 10, 12);
        byte[] statusBytes = Arrays.copyOfRange(response, 12, 13);
        int count100 = ByteUtils.byte2IntS(count100Bytes);
        int count500 = ByteUtils.byte2IntS(count500Bytes);
        //读取硬币机状态
        int status = Integer.parseInt(ByteUtils.bytes2HexString(statusBytes),16);
        int finalCellIndex = viewModel.taskIndex;
        int cellIndex = ByteUtils.bytes2Int(cellBytes);
        AppLogUtils.i("解析格子：" + cellIndex + " 格子号:" + finalCellIndex + " 100硬币数:" + count100 + " 500硬币数:" + count500 + " 回收机状态:" + status);
        // A reply is accepted when the cell byte equals taskIndex or taskIndex − 1. For example,
        // with taskIndex 3, cell 2 gives 2+1=3 and is accepted, and cell 3 is accepted directly.
        // With taskIndex 4, cell 1 gives 2 and is dropped.
        if (finalCellIndex == 0 || (finalCellIndex > cellIndex ? cellIndex + 1 : cellIndex) != finalCellIndex) {
            return;
        }
        CountingState countingState = viewModel.getCountingState();
        switch (countingState) {
            case CHANGING_BAG:
                AppLogUtils.i("等待换袋");
                break;
            case BAG_FULL:
                handleBagFull(finalCellIndex, count100, count500);
                break;
            case CLEARING:
                handleClear(finalCellIndex, count100, count500);
                break;
            case STOPPING:
                handleStop(finalCellIndex);
                break;
            default:
                handleComplete(finalCellIndex, count100, count500);
                break;
        }

        // Every accepted reply returns the machine to NORMAL. When a jam was recorded, the jam
        // alert is shown as well.
        if (viewModel.getMachineStatus() == MachineStatus.JAMMED) {
            viewModel.transitionTo(MachineStatus.NORMAL);
            AlertDialogActivity.start(this, MultiLangUtil.getString("Namco_Coin_recycle_05_07"), MultiLangUtil.getString("Namco_Coin_recycle_02_14"), "", null);
        } else {
            viewModel.transitionTo(MachineStatus.NORMAL);
        }

    }

    /**
     * The displayed total adds this reply to the running count. For example, 120 already recycled
     * plus 30 in the reply shows 150. Continuing sets CONTINUE; when the machine is already idle,
     * the start goes out now, otherwise checkSpecialCase sends it on a later frame. Finishing goes
     * to processNext.
     */
    private void handleComplete(int finalCellIndex, int count100, int count500) {
        //记录当前数币数量
        AppLogUtils.i("当前实际回收100：" + viewModel.realRecycling100Count);
        AppLogUtils.i("当前实际回收500：" + viewModel.realRecycling500Count);
        int total100 = viewModel.realRecycling100Count + count100;
        int total500 = viewModel.realRecycling500Count + count500;
        int totalCount = viewModel.is100Coin() ? total100 : total500;

        //弹窗提示用户
        String message = String.format(MultiLangUtil.getString("Namco_Coin_recycle_04_15"), viewModel.taskIndex, totalCount);
        // Set before the dialog appears, so checkSpecialCase ignores frames while it is open.
        viewModel.transitionTo(CountingState.WAITING_USER_CONFIRM);
        //处于完成状态,提示用户是否继续数币
        AlertDialogFragment.newInstance()
                .setMessage(message)
                .setConfirmText(MultiLangUtil.getString("Namco_Coin_recycle_04_16"))
                .setCancelText(MultiLangUtil.getString("Namco_Coin_recycle_04_17"))
                .setOnConfirmBtnClickListener(() -> {
                    viewModel.stopCommandSent = false;
                    AppLogUtils.i("点击继续数币");
                    //继续数币
                    viewModel.transitionTo(CountingState.CONTINUE);
                    Pair<Integer, Boolean> taskPair = viewModel.getStartCoinCount(true);
                    int taskCount = taskPair.first;
                    boolean isAlmostFull = taskPair.second;
                    viewModel.nextCount = taskCount;
                    viewModel.isAlmostFull = isAlmostFull;
                    //记录当前数币数量
                    viewModel.realRecycling100Count += count100;
                    viewModel.realRecycling500Count += count500;
                    AppLogUtils.i("实际回收100：" + viewModel.realRecycling100Count);
                    AppLogUtils.i("实际回收500：" + viewModel.realRecycling500Count);
                    if (viewModel.isIdleStatus()) {
                        viewModel.transitionTo(CountingState.IDLE);
                        AppLogUtils.i("继续开始数币任务指令 (04) ---------" + finalCellIndex + " 数量:" + taskCount);
                        viewModel.sendCoinCountStartCommand(taskCount, isAlmostFull);
                    }
                    if (counterAlertDialogFragment != null){
                        counterAlertDialogFragment.setPauseStatus(false);
                        counterAlertDialogFragment.setControlLayoutShow(false);
                        counterAlertDialogFragment.setConfirmAlertDismiss();
                    }
                })
                .setOnCancelBtnClickListener(() -> processNext(finalCellIndex))
                .show(getSupportFragmentManager());

    }

    /**
     * Clears the stop flag, refreshes the dialog count and finishes the session.
     */
    private void handleStop(int finalCellIndex) {
        viewModel.stopCommandSent = false;
        updateCoinCount();
        processNext(finalCellIndex);
    }

    /**
     * Adds the reply counts to the running totals and returns to IDLE, so a later frame can start
     * counting again.
     */
    private void handleClear(int finalCellIndex, int count100, int count500) {
        AppLogUtils.i(finalCellIndex + "格子清除回收机状态完成");
        viewModel.transitionTo(CountingState.IDLE);
        viewModel.realRecycling100Count += count100;
        viewModel.realRecycling500Count += count500;
    }

    /**
     * Shakes the dispenser, writes a summary record for this bag size and enters CHANGING_BAG, so
     * frames are ignored until the user confirms. Confirming adds the reply counts and resumes
     * with a fixed first task of 50 for 100-yen coins or 20 otherwise.
     */
    private void handleBagFull(int finalCellIndex, int count100, int count500) {
        viewModel.sendShakeCommand();
        //袋满了
        int bag = viewModel.coinBagCount;
        AppLogUtils.i("袋装满了" + bag);
        String endTime = TimeUtil.getDateToString(System.currentTimeMillis());
        //记录当前格子数币记录
        viewModel.processSummaryRecord(finalCellIndex, endTime, bag);
        viewModel.transitionTo(CountingState.CHANGING_BAG);
        String message = String.format("%s円硬貨が%s枚に達しました\n集金袋を交換してください。", viewModel.is100Coin() ? 100 : 500, bag);
        showAlertDialog(message, () -> {
            dismissAllDialog();
            viewModel.realRecycling100Count += count100;
            viewModel.realRecycling500Count += count500;
            viewModel.transitionTo(MachineStatus.NORMAL);
            viewModel.transitionTo(CountingState.CONTINUE);
            AppLogUtils.i("点击换袋");
            int taskCount = viewModel.is100Coin() ? 50 : 20;
            viewModel.nextCount = taskCount;
            viewModel.isAlmostFull = false; //开始换袋
            if (viewModel.isIdleStatus()) {
                viewModel.transitionTo(CountingState.IDLE);
                AppLogUtils.i("换袋后,继续数币任务指令 (04) ---------" + finalCellIndex + " 数量:" + taskCount);
                viewModel.sendCoinCountStartCommand(taskCount, false);
            }
        });

    }

    /**
     * Must run before clearData: the dispense record reads counts and taskIndex, and clearData
     * zeroes the counts while its stopTimer resets taskIndex.
     */
    private void processNext(int finalCellIndex) {
        AppLogUtils.i("目前状态全都是完成");
        //记录数币记录
        viewModel.processRecycleRecord(finalCellIndex);
        saveCoinDispense();
        //清除记录的数币id
        CoinExceptionManager.clearRecordIds(viewModel.is100Coin());
        viewModel.sendClearCommand();
        clearData();
    }


    /**
     * Returns every session flag and counter to its initial value and closes the counter dialog.
     * stopTimer runs last, setting taskIndex to 0, which unlocks navigation.
     */
    private void clearData() {
        viewModel.transitionTo(MachineStatus.NORMAL);
        viewModel.transitionTo(CountingState.IDLE);
        viewModel.canSendCheckCommand = true;
        viewModel.stopCommandSent = false;
        AppLogUtils.i("清除了计数");
        viewModel.realRecycling100Count = 0;
        viewModel.realRecycling500Count = 0;
        viewModel.curRecycling100Count = 0;
        viewModel.curRecycling500Count = 0;
        viewModel.realDispenserCount = 0;
        viewModel.realDischargeCount = 0;
        viewModel.realDriveCount = 0;
        viewModel.isFirstStartCommand = true;


        if (counterAlertDialogFragment != null) {
            counterAlertDialogFragment.dismiss();
        }

        stopTimer();
    }

    /**
     * 保存实际投币数量和排出数量
     */
    private void saveCoinDispense() {
        int count100 = viewModel.get100Count();
        int count500 = viewModel.get500Count();
        int dischargeCount = viewModel.realDischargeCount;
        int totalCount = count100 + count500 + dischargeCount;
        // 总数大于0时才记录
        if (totalCount > 0) {
            AppLogUtils.i("记录数币数量 "+totalCount+" recycle 100:"+count100+ " recycle 100:"+count500+" discharge count:"+dischargeCount);
            CoinMachinePartManager.getInstance(MyApp.getInstance()).recordCoinDispense(viewModel.taskIndex, totalCount);
            checkLimits();
        }
    }

    /**
     * When any part is over its lifecycle limit, the alert offers the repair screen.
     */
    private void checkLimits() {
        boolean isOverLimit = CoinMachinePartManager.getInstance(MyApp.getInstance()).checkLifecycleLimits();
        if (isOverLimit) {
            AlertDialogActivity.start(this, MultiLangUtil.getString("Namco_Coin_recycle_05_06"), MultiLangUtil.getString("Namco_Coin_recycle_02_14"), "", () -> {
                RepairHardwareActivity.start(this);
            });
        }
    }

    /**
     * 处理串口返回的指令
     *
     * @param result
     */
    private void processCommand(byte[] result) {
        // 先校验帧头
        if (!Arrays.equals(Arrays.copyOfRange(result, 0, 2), Rs485Cmd.byteHeader)) {
            AppLogUtils.i("收到不是BBAA开头指令: " + ByteUtils.bytes2HexString(result));
            return;
        }
        byte[] commandResponse = Arrays.copyOfRange(result, 5, 7);
        if (Arrays.equals(commandResponse, Rs485Cmd.INITIATION_COMMAND_TYPE)) { // 初始化指令类型
            AppLogUtils.i("初始化成功");
            // Setting initSuccess stops sendInitIfNeeded from sending further init commands.
            viewModel.initSuccess = true;
        } else if (Arrays.equals(commandResponse, Rs485Cmd.SEND_COMPILATION_COMMAND_TYPE)) { // 发送数币指令指令类型
            AppLogUtils.i("开始数币任务指令回复成功");
            if (CountingState.CONTINUE == viewModel.getCountingState()) {
                viewModel.transitionTo(CountingState.IDLE);
            }
            if (counterAlertDialogFragment != null) {
                // The start reply ends the CONTINUE resending and shows the pause and stop
                // controls.
                counterAlertDialogFragment.setControlLayoutShow(true);
            }

        } else if (Arrays.equals(commandResponse, Rs485Cmd.STATUS_QUERY_COMMAND_TYPE)) { // 状态查询指令类型
            // 只处理状态从机的状态帧
            if (Rs485Frames.slaveOf(result) != viewModel.statusSlave()) return;
            DeviceStatusPacket p = new DeviceStatusPacket(result);
            updatePower(p.getPowerValue());
            trackDetectionModule(p);
            if (viewModel.initSuccess && viewModel.taskIndex != 0) { // 初始化完再处理
                handleQueryStatusResponse(result);
            }
            return;
        } else if (Arrays.equals(commandResponse, Rs485Cmd.QRCODE_BINDING_COMMAND_TYPE)) { //二维码绑定指令类型
            AppLogUtils.i("停止出币机回复成功");
            // Reply under the QRCODE_BINDING type. It is treated as the stop acknowledgement that
            // stops checkSpecialCase from resending the stop command.
            viewModel.stopCommandSent = true;

        } else if (Arrays.equals(commandResponse, Rs485Cmd.COIN_COUNT_QUERY_COMMAND_TYPE)) { //查询指定格子的硬币数量指令类型
            handleQueryCoinCountResponse(result);
        } else if (Arrays.equals(commandResponse, Rs485Cmd.MACHINE_SHAKE_COMMAND_TYPE)) { //出币机震动指令类型

        } else if (Arrays.equals(commandResponse, Rs485Cmd.GYRO_ZERO_BIAS_COMMAND_TYPE)) { //陀螺仪零偏指令类型
            AppLogUtils.i("陀螺仪零偏指令回复成功");
        } else if (Arrays.equals(commandResponse, Rs485Cmd.PUSH_ROD_MOTOR_COMMAND_TYPE)) { //初始化推杆电机指令类型
            AppLogUtils.i("初始化推杆电机回复成功");
        } else if (Arrays.equals(commandResponse, Rs485Cmd.COIN_CALIBRATION_COMMAND_TYPE)) {
            handleCalibrationResponse(result);
        } else if (Arrays.equals(commandResponse, Rs485Cmd.CONTROL_SINGLE_PAUSE_DRIVE_COMMAND_TYPE)) {
            //暂停电机类型
            if (MachineStatus.PAUSE == viewModel.getMachineStatus()) {
                AppLogUtils.i("电机板控制单个出币机暂停回复成功");
                viewModel.transitionTo(MachineStatus.PAUSED);
            } else if (MachineStatus.CONTINUE == viewModel.getMachineStatus()) {
                AppLogUtils.i("电机板控制单个出币机恢复回复成功");
                viewModel.transitionTo(MachineStatus.NORMAL);
            }
        } else {
            AppLogUtils.i("接收到其他指令: " + ByteUtils.bytes2HexString(result));
        }
    }

    /**
     * Replies shorter than 10 bytes are ignored, and byte 7 carries the result. 01 and 03 dismiss
     * any prompt and mark the machine calibrated. 02 marks it uncalibrated and shows a new prompt.
     * 04 marks it uncalibrated, updates the prompt text and buttons, and ends the session through
     * clearData. Other values change nothing.
     */
    private void handleCalibrationResponse(byte[] result) {
        if (result.length < 10) {
            AppLogUtils.i("校准应答没有状态字节: " + ByteUtils.bytes2HexString(result));
            return;
        }
        byte[] statusBytes = Arrays.copyOfRange(result, 7, 8);
        if (Arrays.equals(statusBytes, new byte[]{0x01})) {
            AppLogUtils.i("硬币分拣机校准结果01");
            if (adjustAlertDialogFragment != null) {
                adjustAlertDialogFragment.dismiss();
                adjustAlertDialogFragment = null;
            }
            viewModel.isCalibrated = true;
        } else if (Arrays.equals(statusBytes, new byte[]{0x02})) {
            AppLogUtils.i("硬币分拣机校准结果02");
            viewModel.isCalibrated = false;
            adjustAlertDialogFragment = AdjustAlertDialogFragment.newInstance();
            adjustAlertDialogFragment.show(getSupportFragmentManager());
        } else if (Arrays.equals(statusBytes, new byte[]{0x03})) {
            AppLogUtils.i("硬币分拣机校准结果03");
            if (adjustAlertDialogFragment != null) {
                adjustAlertDialogFragment.dismiss();
                adjustAlertDialogFragment = null;
            }
            viewModel.isCalibrated = true;
        } else if (Arrays.equals(statusBytes, new byte[]{0x04})) {
            AppLogUtils.i("硬币分拣机校准结果04");
            viewModel.isCalibrated = false;
            //调整位置
            if (adjustAlertDialogFragment != null) {
                adjustAlertDialogFragment.setMessageText(MultiLangUtil.getString("Namco_Coin_recycle_05_02"));
                adjustAlertDialogFragment.setButtonVisibility();
            }
            clearData();
        }
    }

    @Override
    protected int getDataBindingLayoutResId() {
        // Layout inflated by the base class for data binding.
        return R.layout.activity_store_set;
    }

}
