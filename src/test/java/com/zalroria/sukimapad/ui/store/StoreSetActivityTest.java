/*
 * Tests the store-set screen in Robolectric against the backend and RS485 services that StandIns
 * starts once per class. Before each test, StandIns.provision runs and both record controllers are
 * closed. Each test logs in through ScreenSupport and opens the screen with open(), so the After
 * hook can tear it down. It then waits with settleUntil for results that arrive asynchronously:
 * the store list, a batch code, RS485 frames and dialogs. startHundredYenCount takes the count tab
 * through its coin face, count and column dialogs. The adjust test restarts StandIns with its own
 * RS485 settings and puts the defaults back in finally.
 */
package com.zalroria.sukimapad.ui.store;

import static com.zalroria.sukimapad.ui.ScreenSupport.dialog;
import static com.zalroria.sukimapad.ui.ScreenSupport.login;
import static com.zalroria.sukimapad.ui.ScreenSupport.openStarted;
import static com.zalroria.sukimapad.ui.ScreenSupport.settleUntil;
import static com.zalroria.sukimapad.ui.ScreenSupport.store;
import static com.zalroria.sukimapad.ui.ScreenSupport.tap;
import static com.zalroria.sukimapad.ui.ScreenSupport.uploads;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.common.app.ui.dialog.AlertDialogFragment;
import com.zalroria.sukimapad.R;
import com.zalroria.sukimapad.greendao.controller.BagRecordController;
import com.zalroria.sukimapad.greendao.controller.RecycleRecordController;
import com.zalroria.sukimapad.greendao.entity.RecycleRecord;
import com.zalroria.sukimapad.host.StandIns;
import com.zalroria.sukimapad.manager.AccountManager;
import com.zalroria.sukimapad.manager.CoinCountManager;
import com.zalroria.sukimapad.manager.CoinMachinePartManager;
import com.zalroria.sukimapad.manager.DetectionModuleStatusManager;
import com.zalroria.sukimapad.manager.StoreBindingManager;
import com.zalroria.sukimapad.model.entity.StoreEntity;
import com.zalroria.sukimapad.model.entity.User;
import com.zalroria.sukimapad.rs485.Rs485Commands;
import com.zalroria.sukimapad.rs485.Rs485FrameBus;
import com.zalroria.sukimapad.ui.adapter.StoreSetAdapter;
import com.zalroria.sukimapad.ui.dialog.AdjustAlertDialogFragment;
import com.zalroria.sukimapad.ui.dialog.AlertDialogActivity;
import com.zalroria.sukimapad.ui.dialog.SelectCoinCountAlertDialogFragment;
import com.zalroria.sukimapad.ui.dialog.SelectCoinFaceAlertDialogActivity;
import com.zalroria.sukimapad.ui.dialog.SelectColumnAlertDialogFragment;
import com.zalroria.sukimapad.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import stub.rs485.Rs485Service;

/** The store-set screen against the backend and RS485 stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class StoreSetActivityTest {
    /**
     * Store 101 is set with AccountManager.setStore by the tests that need a saved store; its id
     * matches the getBatchCode(101) waits and the first store staff01 is shown.
     */
    private static final StoreEntity CENTRAL = store(101, "中央駅前店");
    /**
     * Holds the controller so closeScreen can run the opened activity down to destroy after each
     * test.
     */
    private ActivityController<StoreSetActivity> screen;

    /**
     * Runs once for the class; any test that stops StandIns must restart it before returning, or
     * later tests find no services.
     */
    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    @Before
    public void provision() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        StandIns.provision(app);
        RecycleRecordController.getInstance(app).close();
        BagRecordController.getInstance(app).close();
    }

    @After
    public void closeScreen() {
        if (screen != null) screen.pause().stop().destroy();
    }

    private StoreSetActivity open() {
        // setup() takes the activity through create, start and resume to visible, so its views can
        // be clicked straight away.
        screen = Robolectric.buildActivity(StoreSetActivity.class).setup();
        return screen.get();
    }

    /**
     * Blocks up to 10 s until the list has a row, so callers that ignore the returned ids use it
     * as a wait for the store list to load. The ids keep the adapter's order.
     */
    private static List<Integer> shownStoreIds(StoreSetActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycleView);
        settleUntil(() -> list.getAdapter().getItemCount() > 0, 10_000);
        return ((StoreSetAdapter) list.getAdapter()).getData().stream()
                .map(StoreEntity::getStoreId).collect(Collectors.toList());
    }

    /** With a store saved: waits for its batch code, then counts 1000 100-yen coins from one column. */
    private StoreSetActivity startHundredYenCount(int column) {
        StoreSetActivity activity = open();
        shownStoreIds(activity);
        // The batch code for store 101 arrives after the list loads; the count tests later search
        // the saved record by this code, so it must be present before counting.
        settleUntil(() -> !TextUtils.isEmpty(AccountManager.getBatchCode(101)), 10_000);

        activity.findViewById(R.id.tv_sure).performClick(); // the count tab is open: a store is saved
        openStarted(activity, SelectCoinFaceAlertDialogActivity.class).findViewById(R.id.confirm_btn).performClick();
        tap(dialog(activity, SelectCoinCountAlertDialogFragment.class, 5_000), R.id.confirm_btn); // 1000
        SelectColumnAlertDialogFragment columns = dialog(activity, SelectColumnAlertDialogFragment.class, 5_000);
        // The column is a view id such as R.id.layout_2, tapped before the dialog is confirmed.
        tap(columns, column);
        tap(columns, R.id.confirm_btn);
        return activity;
    }

    @Test
    public void userSeesOwnStoresAndConfirmSavesStoreBindingAndBatchCode() {
        User user = login("staff01", "pass0001");
        StoreSetActivity activity = open();
        assertEquals(List.of(101, 103), shownStoreIds(activity)); // 102 lists other users; 103 lists none

        activity.findViewById(R.id.tv_sure).performClick(); // the store tab is open: no store saved yet
        // Confirming fetches the batch code asynchronously; the saved store and the binding are
        // checked only once the code is present.
        settleUntil(() -> !TextUtils.isEmpty(AccountManager.getBatchCode(101)), 10_000);
        assertEquals(101, AccountManager.getStore().getStoreId());
        // getBoundStoreId gives an Integer, so the expected value is boxed to compare two objects.
        assertEquals(Integer.valueOf(101), StoreBindingManager.getBoundStoreId(user));
    }

    @Test
    public void bindingNarrowsTheListToTheBoundStore() {
        User admin = login("admin", "admin1234");
        // The binding is made before the screen opens, so the first list load is already narrowed
        // to store 102, which the staff user's list leaves out.
        StoreBindingManager.bind(admin, store(102, "港町モール店"));
        assertEquals(List.of(102), shownStoreIds(open()));
    }

    @Test
    public void bagSizeTabSavesTheSizeAndOpensTheMainScreen() {
        login("staff01", "pass0001");
        AccountManager.setStore(CENTRAL);
        StoreSetActivity activity = open();
        shownStoreIds(activity);
        activity.findViewById(R.id.tv_coin_type).performClick();
        RecyclerView sizes = activity.findViewById(R.id.coinRecycleView);
        // A view holder exists only after the RecyclerView has laid out; the row at adapter
        // position 1 is the 2000 size.
        settleUntil(() -> sizes.findViewHolderForAdapterPosition(1) != null, 5_000);
        sizes.findViewHolderForAdapterPosition(1).itemView.performClick(); // 2000

        activity.findViewById(R.id.tv_sure).performClick();
        // The chosen size must reach both places: the 100-yen bag count and the account's coin
        // setting.
        assertEquals(2000, CoinCountManager.getCoin100BagCount());
        assertEquals(2000, AccountManager.getCoin().getCoinCount());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Starting MainActivity is not enough; the screen must also finish so it leaves the back
        // stack.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clearingTheDetectionErrorSends0803ForTheSavedColumnAndForgetsTheError() {
        login("staff01", "pass0001");
        AccountManager.setStore(CENTRAL);
        // Module 1 is saved as faulty, with column 2 as its error column, before the screen opens,
        // so the clear icon is shown and the saved column is 2.
        DetectionModuleStatusManager.saveStatus(1, false);
        DetectionModuleStatusManager.saveErrorColumn(1, 2);
        // Waits up to 20 s until the frame bus reports no problem, so the 0803 frames can be sent
        // and answered.
        settleUntil(() -> Rs485FrameBus.get().problem() == null, 20_000);
        StoreSetActivity activity = open();
        List<byte[]> frames = new ArrayList<>();
        // The activity is the lifecycle owner, and every frame the bus sees while the screen lives
        // is collected for the check below.
        Rs485FrameBus.get().observeFrames(activity, frames::add);
        View clear = activity.findViewById(R.id.iv_clear_detection_error);

        clear.performClick();
        openStarted(activity, AlertDialogActivity.class).findViewById(R.id.confirm_btn).performClick();
        // The icon is disabled as soon as the confirm is tapped and stays disabled while the
        // acknowledgements are outstanding.
        assertFalse(clear.isEnabled());
        settleUntil(clear::isEnabled, 10_000); // every column acknowledged
        // column 2 alone, or 1 to 4 when a status frame had already reported the module normal
        assertTrue(frames.stream().anyMatch(f -> f[5] == 0x08 && f[6] == 0x03 && f[7] == 2));
        assertTrue(DetectionModuleStatusManager.loadStatus(1));
        assertEquals(-1, DetectionModuleStatusManager.loadErrorColumn(1)); // removed
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void hundredYenCountRunsToItsEndAndTheRecordIsSavedAndUploaded() throws Exception {
        User user = login("staff01", "pass0001");
        AccountManager.setStore(CENTRAL);
        settleUntil(() -> Rs485FrameBus.get().problem() == null, 20_000);
        Rs485FrameBus.get().send(Rs485Commands.clear(2)); // the machine reloads its columns
        StoreSetActivity activity = startHundredYenCount(R.id.layout_2);
        // Read only after startHundredYenCount has waited for it, so the code is not empty.
        String batch = AccountManager.getBatchCode(101);

        // the column empties long before 1000 coins; the machine times out and the app offers to finish
        tap(dialog(activity, AlertDialogFragment.class, 90_000), R.id.cancel_btn);
        List<RecycleRecord> saved = RecycleRecordController.getInstance(activity)
                .searchAllNotSummaryRecord(user.getUserCode(), CENTRAL.getStoreName(), batch);
        assertEquals(1, saved.size());
        RecycleRecord record = saved.get(0);
        assertEquals(2, record.getColumnIndex());
        assertEquals(3, record.getResume_category());
        assertTrue(record.getCoinCount100() > 0);
        // every dispensed coin was recycled or discharged, and the column's wear counts them all
        assertEquals(record.getDispenser_counter(), record.getCoinCount100() + record.getDischarge_counter());
        assertEquals(record.getDispenser_counter(), CoinMachinePartManager.getInstance(activity)
                .getPartUsageCount(CoinMachinePartManager.KEY_DISPENSER_WHEEL_2));
        // Polls for up to 10 s until the record is marked uploaded; only then is the backend's
        // list of received bodies checked.
        settleUntil(() -> record.getUploadStatus() == 1, 10_000);
        // A body matches only when both its communicate_id and its 100-yen count equal the saved
        // record's.
        assertTrue(uploads("capsule_machine/upload_counter").stream().anyMatch(b ->
                b.get("communicate_id").getAsLong() == record.getCommunicate_id()
                        && b.get("coin_100_counter").getAsInt() == record.getCoinCount100()));
    }

    @Test
    public void adjustResultSentUnaskedClosesTheAdjustDialogAndTheCountRunsToItsEnd() throws Exception {
        // The default services are stopped so they can be started again with settings in which the
        // board sends its adjust result unasked.
        StandIns.stop();
        Rs485Service.Settings adjusting = new Rs485Service.Settings();
        adjusting.calibration = 2; // 0304 answers 02; the board sends 03 on its own two seconds later
        // A small coin supply lets the column empty within the 30 s wait below, where the other
        // count test waits 90 s.
        adjusting.coins = 30;
        StandIns.start(adjusting);
        try {
            User user = login("staff01", "pass0001");
            AccountManager.setStore(CENTRAL);
            settleUntil(() -> Rs485FrameBus.get().problem() == null, 20_000);
            StoreSetActivity activity = startHundredYenCount(R.id.layout_1);
            AdjustAlertDialogFragment adjust = dialog(activity, AdjustAlertDialogFragment.class, 10_000);
            // A dialog that is gone (getDialog null) or hidden both count as closed by the unasked
            // result.
            settleUntil(() -> adjust.getDialog() == null || !adjust.getDialog().isShowing(), 5_000);
            tap(dialog(activity, AlertDialogFragment.class, 30_000), R.id.cancel_btn); // emptied: finish
            List<RecycleRecord> saved = RecycleRecordController.getInstance(activity).searchAllNotSummaryRecord(
                    user.getUserCode(), CENTRAL.getStoreName(), AccountManager.getBatchCode(101));
            assertEquals(1, saved.size());
            assertTrue(saved.get(0).getCoinCount100() > 0);
        } finally {
            StandIns.stop();
            StandIns.start();
        }
    }
}
