/*
 * Drives the history screen under Robolectric against the backend that StandIns starts once for
 * the class. Each test seeds RecycleRecord rows that are not yet uploaded and belong to a fresh
 * batch code, then opens the screen. Setup closes the three record controllers, takes a new
 * RecycleRecordController, logs in, selects store 101 and sets the batch. record() inserts rows
 * through that same controller, and the assertions read through it too. Tests check stored upload
 * status, the request bodies that uploads() returns per endpoint, and the list rows, polling with
 * settleUntil because uploads finish asynchronously.
 */
package com.zalroria.sukimapad.ui.history;

import static com.zalroria.sukimapad.ui.ScreenSupport.login;
import static com.zalroria.sukimapad.ui.ScreenSupport.openStarted;
import static com.zalroria.sukimapad.ui.ScreenSupport.settleUntil;
import static com.zalroria.sukimapad.ui.ScreenSupport.store;
import static com.zalroria.sukimapad.ui.ScreenSupport.uploads;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.zalroria.sukimapad.R;
import com.zalroria.sukimapad.greendao.controller.BagRecordController;
import com.zalroria.sukimapad.greendao.controller.RecycleRecordController;
import com.zalroria.sukimapad.greendao.controller.SummaryRecordController;
import com.zalroria.sukimapad.greendao.entity.RecycleRecord;
import com.zalroria.sukimapad.host.StandIns;
import com.zalroria.sukimapad.manager.AccountManager;
import com.zalroria.sukimapad.model.entity.StoreEntity;
import com.zalroria.sukimapad.ui.dialog.EditSerialNumberDialogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The history screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    /**
     * Store 101. The record searches key on its name together with user "staff01", and its id
     * matches setStoreId(101) and setBatchCode(101, ...).
     */
    private static final StoreEntity CENTRAL = store(101, "中央駅前店");
    /**
     * The batch code is built from the nanosecond clock, so each test instance gets its own. This
     * lets the batch filters in searchAllNotSummaryRecord and in the upload_summary_data lookup
     * pick out only this test's rows and request.
     */
    private final String batch = "B" + System.nanoTime();
    /**
     * Taken in setup after the controllers are closed. record() inserts through it and
     * awaitUploads polls it.
     */
    private RecycleRecordController records;
    /**
     * Assigned by open(). It stays null when a test never opens the screen, which closeScreen
     * checks.
     */
    private ActivityController<HistoryActivity> screen;

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    @Before
    public void loggedInAtAStore() {
        Application app = ApplicationProvider.getApplicationContext();
        // All three controllers are closed before records is fetched again.
        RecycleRecordController.getInstance(app).close();
        BagRecordController.getInstance(app).close();
        SummaryRecordController.getInstance(app).close();
        records = RecycleRecordController.getInstance(app);
        // The operator name "staff01" must match the one record() stamps on each row and the one
        // the searches filter on.
        login("staff01", "pass0001");
        AccountManager.setStore(CENTRAL);
        AccountManager.setBatchCode(101, batch);
    }

    @After
    public void closeScreen() {
        if (screen != null) screen.pause().stop().destroy();
    }

    /** A not yet uploaded record of the batch, as the count screens save them. */
    private RecycleRecord record(int category, String machineIndex, String managementCode, int coins100, int second) {
        RecycleRecord r = new RecycleRecord();
        // The id is millis times 1000 plus second, so rows made within the same millisecond still
        // differ when their second differs. For example, millis 1700 with second 3 gives 1700003.
        // Uploads are matched to rows by this id.
        r.setCommunicate_id(System.currentTimeMillis() * 1000 + second);
        r.setStoreId(101);
        r.setStoreName(CENTRAL.getStoreName());
        r.setOperate_user("staff01");
        // The second is appended as a single digit, so only 0 to 9 yield a well-formed time. The
        // tests use 1 to 3, and the row with second 3 is the one expected first in the list.
        r.setOperate_data("2025-01-01 10:00:0" + second);
        r.setBatchNumber(batch);
        r.setResume_category(category);
        r.setMachine_index(machineIndex);
        r.setManagement_code(managementCode);
        r.setShelf_number("--");
        r.setLayer("--");
        r.setDirection("--");
        r.setColumnIndex(1);
        r.setCoinCount100(coins100);
        // insertOrReplace, so reusing a communicate_id overwrites the earlier row instead of
        // adding one.
        records.insertOrReplace(r);
        return r;
    }

    private HistoryActivity open() {
        screen = Robolectric.buildActivity(HistoryActivity.class).setup();
        return screen.get();
    }

    private void awaitUploads() {
        // Waits up to 10 s until no un-uploaded rows remain for staff01 at this store, whatever
        // their batch.
        settleUntil(() -> records.searchUnUploadData("staff01", CENTRAL.getStoreName()).isEmpty(), 10_000);
    }

    @Test
    public void openingUploadsPendingRecords() throws Exception {
        RecycleRecord pending = record(3, "--", "--", 40, 1);
        open();
        awaitUploads();
        // The status is read from the inserted object itself, which is expected to show 1 once the
        // screen has uploaded it.
        assertEquals(1, pending.getUploadStatus());
        // Some upload_counter body must carry this row's communicate_id.
        assertTrue(uploads("capsule_machine/upload_counter").stream()
                .anyMatch(b -> b.get("communicate_id").getAsLong() == pending.getCommunicate_id()));
    }

    @Test
    public void summariseUploadsTheSummaryAndMarksTheBatch() throws Exception {
        // These two rows hold 120 and 30 hundred-yen coins, which the summary below is expected to
        // total as 150.
        record(3, "--", "--", 120, 1);
        record(3, "--", "--", 30, 2);
        HistoryActivity activity = open();
        // Tapping tv_left starts the summary.
        activity.findViewById(R.id.tv_left).performClick();

        // Polls up to 10 s until a summary record for this batch, user and store is stored.
        settleUntil(() -> SummaryRecordController.getInstance(activity)
                .searchSummaryData(batch, "staff01", CENTRAL.getStoreName()) != null, 10_000);
        // After summarising, no unsummarised row of the batch remains and the batch code for store
        // 101 is cleared.
        assertTrue(records.searchAllNotSummaryRecord("staff01", CENTRAL.getStoreName(), batch).isEmpty());
        assertTrue(TextUtils.isEmpty(AccountManager.getBatchCode(101)));
        // Picks this batch's request among every summary upload. orElseThrow fails the test when
        // none was sent.
        JsonObject sent = uploads("capsule_machine/upload_summary_data").stream()
                .filter(b -> batch.equals(b.get("batch_code").getAsString())).findFirst().orElseThrow();
        // The sum 120 + 30 of the two seeded rows.
        assertEquals(150, sent.get("coin_100_counter").getAsInt());
    }

    @Test
    public void editOfACategoryOneRecordSendsModifyCounterAndListsTheRevision() throws Exception {
        record(3, "--", "--", 50, 1); // a store-set count: its machine index is not a number
        // Two category-1 rows with numeric machine indexes 5 and 3. The second is the one edited,
        // and it is given the code already held by the first.
        record(1, "5", "M-5", 10, 2);
        RecycleRecord edited = record(1, "3", "M-3", 20, 3);
        HistoryActivity activity = open();
        awaitUploads(); // the backend changes only records it knows
        RecyclerView list = activity.findViewById(R.id.recycleView);
        // Waits until the first row is bound before reaching into its view.
        settleUntil(() -> list.findViewHolderForAdapterPosition(0) != null, 5_000);
        View row = list.findViewHolderForAdapterPosition(0).itemView; // newest first
        // Tapping the row's edit icon starts EditSerialNumberDialogActivity, which openStarted
        // then builds from the started intent.
        row.findViewById(R.id.iv_serialnumber_edit).performClick();

        EditSerialNumberDialogActivity edit = openStarted(activity, EditSerialNumberDialogActivity.class);
        ((EditText) edit.findViewById(R.id.serial_number_et)).setText("M-5");
        // The request is expected to keep the edited row's communicate_id and to carry
        // machine_index "5", the index of the row that already holds M-5.
        edit.findViewById(R.id.confirm_btn).performClick();
        // Polls the edited object until its update list JSON is filled in.
        settleUntil(() -> !TextUtils.isEmpty(edited.getUpdateListJson()), 10_000);

        List<JsonObject> modified = uploads("capsule_machine/modify_counter");
        // The last modify_counter request is taken, so requests sent earlier in the run are
        // skipped.
        JsonObject sent = modified.get(modified.size() - 1);
        assertEquals(edited.getCommunicate_id(), sent.get("communicate_id").getAsLong());
        assertEquals("M-5", sent.get("management_code").getAsString());
        assertEquals("5", sent.get("machine_index").getAsString());
        records.close(); // read back what was stored, not the cached row
        // Index 0 is taken as the edited row, matching the newest-first order of the list.
        RecycleRecord stored = RecycleRecordController.getInstance(activity)
                .searchAllRecord("staff01", CENTRAL.getStoreName()).get(0);
        assertTrue(stored.getUpdateListJson().contains("M-5"));
        // Waits until the nested revisions list in the first row is visible and holds exactly one
        // entry, the revision just made.
        settleUntil(() -> {
            RecyclerView revisions = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycleView);
            return revisions.getVisibility() == View.VISIBLE && revisions.getAdapter().getItemCount() == 1;
        }, 5_000);
    }
}
