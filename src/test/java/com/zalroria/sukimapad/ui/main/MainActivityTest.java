/*
 * Drives the main screen under Robolectric with the backend and RS485 device from StandIns,
 * provisioned into the app before each test. Setup closes the recycle and bag controllers, logs in
 * and selects store 101. open() waits for the RS485 bus to report no problem, sends a clear
 * command for machine 1, builds the activity, and waits until the plan list is filled and store
 * 101 has a batch code. Tests then start the first plan and poll the record controllers, read the
 * view model by reflection, or post EventBus messages and check how the screen reacts.
 */
package com.zalroria.sukimapad.ui.main;

import static com.zalroria.sukimapad.ui.ScreenSupport.dialog;
import static com.zalroria.sukimapad.ui.ScreenSupport.login;
import static com.zalroria.sukimapad.ui.ScreenSupport.settleUntil;
import static com.zalroria.sukimapad.ui.ScreenSupport.store;
import static com.zalroria.sukimapad.ui.ScreenSupport.uploads;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.common.app.ui.dialog.AlertDialogFragment;
import com.zalroria.sukimapad.R;
import com.zalroria.sukimapad.greendao.controller.BagRecordController;
import com.zalroria.sukimapad.greendao.controller.RecycleRecordController;
import com.zalroria.sukimapad.greendao.entity.BagRecord;
import com.zalroria.sukimapad.greendao.entity.RecycleRecord;
import com.zalroria.sukimapad.host.StandIns;
import com.zalroria.sukimapad.manager.AccountManager;
import com.zalroria.sukimapad.manager.CoinCountManager;
import com.zalroria.sukimapad.model.entity.CoinCounterPlanBean;
import com.zalroria.sukimapad.model.entity.StoreEntity;
import com.zalroria.sukimapad.model.entity.User;
import com.zalroria.sukimapad.model.entity.event.CoinCountClearEventMessage;
import com.zalroria.sukimapad.model.entity.event.LoginTimeoutEventMessage;
import com.zalroria.sukimapad.rs485.Rs485Commands;
import com.zalroria.sukimapad.rs485.Rs485FrameBus;
import com.zalroria.sukimapad.ui.adapter.CounterPlanAdapter;
import com.zalroria.sukimapad.ui.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.stream.Collectors;

/** The main screen's plan collection against the backend and RS485 stand-ins (store 101). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Store 101, whose id is the one passed to getBatchCode(101) below.
     */
    private static final StoreEntity CENTRAL = store(101, "中央駅前店");
    private ActivityController<MainActivity> screen;
    /**
     * Returned by login(). Its user code keys the record and bag searches.
     */
    private User user;

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    @Before
    public void provision() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Provisioning runs before every test, not just once for the class.
        StandIns.provision(app);
        RecycleRecordController.getInstance(app).close();
        BagRecordController.getInstance(app).close();
        user = login("staff01", "pass0001");
        AccountManager.setStore(CENTRAL);
    }

    @After
    public void closeScreen() {
        if (screen != null) screen.pause().stop().destroy();
    }

    /** Opens the screen with a ready machine; returns the plan list once it is shown. */
    private List<CoinCounterPlanBean> open() {
        // Waits up to 20 s for the bus to clear any problem before a command is sent.
        settleUntil(() -> Rs485FrameBus.get().problem() == null, 20_000);
        Rs485FrameBus.get().send(Rs485Commands.clear(1)); // the machine reloads its columns
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.planRecycleView);
        // Both the plans and the batch code must be present, because tests read the batch code
        // right after open() returns.
        settleUntil(() -> list.getAdapter().getItemCount() > 0
                && !TextUtils.isEmpty(AccountManager.getBatchCode(101)), 10_000);
        return ((CounterPlanAdapter) list.getAdapter()).getData();
    }

    /** Chooses the first plan (machine 1, no 500-yen coins) and starts it. */
    private void startFirstPlan() {
        RecyclerView list = screen.get().findViewById(R.id.planRecycleView);
        settleUntil(() -> list.findViewHolderForAdapterPosition(0) != null, 5_000);
        // Clicking the row selects the plan, and iv_start then starts it.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        screen.get().findViewById(R.id.iv_start).performClick();
    }

    @Test
    public void openingListsTheMachinesOfTheStore() {
        List<String> codes = open().stream().map(CoinCounterPlanBean::getManagementCode).collect(Collectors.toList());
        // Store 101's three machines, in list order.
        assertEquals(List.of("A-0001", "A-0002", "A-0003"), codes);
    }

    @Test
    public void hundredYenTaskRunsToItsEndAndTheRecordIsSavedAndUploaded() throws Exception {
        // A bag size of 1000 keeps the bag from filling before the column runs out.
        CoinCountManager.setCoin100BagCount(1000);
        open();
        // Read before the task starts, because it is the batch the record is saved under.
        String batch = AccountManager.getBatchCode(101);
        startFirstPlan();

        // the column empties long before the bag is full; the machine times out and the task ends
        RecycleRecordController records = RecycleRecordController.getInstance(screen.get());
        // Polls up to 90 s, the longest wait in this class.
        settleUntil(() -> !records.searchAllNotSummaryRecord(user.getUserCode(), CENTRAL.getStoreName(), batch).isEmpty(), 90_000);
        // The first unsummarised record of the batch is the one the task saved.
        RecycleRecord record = records.searchAllNotSummaryRecord(user.getUserCode(), CENTRAL.getStoreName(), batch).get(0);
        assertEquals(1, record.getColumnIndex());
        assertEquals("A-0001", record.getManagement_code());
        // Only a positive count is required, since the exact number comes from the device.
        assertTrue(record.getCoinCount100() > 0);
        // Queries again each time because the stored upload status changes after the save.
        settleUntil(() -> records.searchAllNotSummaryRecord(user.getUserCode(), CENTRAL.getStoreName(), batch)
                .get(0).getUploadStatus() == 1, 10_000);
        // The upload must match the record on both communicate_id and hundred-yen count.
        assertTrue(uploads("capsule_machine/upload_counter").stream().anyMatch(b ->
                b.get("communicate_id").getAsLong() == record.getCommunicate_id()
                        && b.get("coin_100_counter").getAsInt() == record.getCoinCount100()));
    }

    @Test
    public void fullBagWritesABagRecordAndAsksForANewBag() {
        // With a bag size of 30, the bag fills after 30 hundred-yen coins.
        CoinCountManager.setCoin100BagCount(30);
        open();
        startFirstPlan();

        // Waits up to 30 s for an AlertDialogFragment to be shown on the screen.
        dialog(screen.get(), AlertDialogFragment.class, 30_000);
        List<BagRecord> bags = BagRecordController.getInstance(screen.get()).searchAll(user.getUserCode(), CENTRAL.getStoreName());
        // Exactly one bag record is expected, for column 1, holding the full bag of 30 coins.
        assertEquals(1, bags.size());
        assertEquals(1, bags.get(0).getColumnIndex());
        assertEquals(30, bags.get(0).getCoinCount100());
    }

    @Test
    public void clearCountsEventResetsTheCounts() {
        open();
        // Reads the private viewModel field by reflection so the counts can be set directly.
        MainViewModel viewModel = ReflectionHelpers.getField(screen.get(), "viewModel");
        // Nonzero counts are set so the reset can be seen.
        viewModel.realRecycling100Count = 120;
        viewModel.curRecycling500Count = 7;

        EventBus.getDefault().post(new CoinCountClearEventMessage());
        // The assertions follow post() with no looper idle, so the handler is expected to have run
        // by the time post() returns.
        assertEquals(0, viewModel.get100Count());
        assertEquals(0, viewModel.get500Count());
        // The total label is expected to show the cleared count as "100: 0".
        assertEquals("100: 0", ((TextView) screen.get().findViewById(R.id.tv_total_100)).getText().toString());
    }

    @Test
    public void loginTimeoutReturnsToLogin() {
        open();
        // A login timeout should start LoginActivity and leave the account logged out.
        EventBus.getDefault().post(new LoginTimeoutEventMessage());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AccountManager.isLoggedIn());
    }
}
