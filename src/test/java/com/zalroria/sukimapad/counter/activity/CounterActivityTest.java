/*
 * Runs a whole count screen end to end at a 1280x800 landscape size. It logs in a user and store,
 * waits for the shared RS485 gateway and slave map, and opens CounterActivity through its start
 * helper. It then waits for counting, stops it through two dialogs, and checks that finishing
 * returns RESULT_OK and saves one record whose 100 yen count matches the total the completion
 * dialog showed. Waits poll with settleUntil and dialog, each with its own timeout in
 * milliseconds, instead of fixed sleeps.
 */
package com.zalroria.sukimapad.counter.activity;

import static com.zalroria.sukimapad.ui.ScreenSupport.dialog;
import static com.zalroria.sukimapad.ui.ScreenSupport.settleUntil;
import static com.zalroria.sukimapad.ui.ScreenSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.common.app.ui.dialog.AlertDialogFragment;
import com.zalroria.sukimapad.R;
import com.zalroria.sukimapad.counter.model.CoinType;
import com.zalroria.sukimapad.greendao.controller.RecycleRecordController;
import com.zalroria.sukimapad.greendao.entity.RecycleRecord;
import com.zalroria.sukimapad.host.StandIns;
import com.zalroria.sukimapad.manager.AccountManager;
import com.zalroria.sukimapad.model.entity.User;
import com.zalroria.sukimapad.rs485.Rs485;
import com.zalroria.sukimapad.rs485.Rs485SlaveConfig;
import com.zalroria.sukimapad.ui.ScreenSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A 100 yen count on columns 1-3 against the RS485 stand-in, stopped by the user and finished. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class CounterActivityTest {

    /**
     * The app context, used to reach the record database.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    @BeforeClass
    public static void standIns() throws Exception {
        // Runs once before any test in the class, so the services are up before provisioning.
        StandIns.start();
    }

    @Before
    @After
    public void closeDb() {
        // Closing before and after each test makes every test open the record database afresh and
        // leaves no open handle behind.
        RecycleRecordController.getInstance(app).close();
    }

    @Test
    public void stoppedCountReachesCompletionAndFinishingSavesTheRecord() throws Exception {
        StandIns.provision(app);
        User user = new User();
        user.setUserId("u1");
        user.setUserCode("op1");
        // The saved record is looked up later by this user code and store name, not by the user
        // id.
        AccountManager.setUser(user);
        AccountManager.setStore(ScreenSupport.store(7, "Shop A"));
        // the app sets the shared gateway up at mode select; the slaves that answer make the map
        settleUntil(() -> Rs485.gateway().isUp() && Rs485SlaveConfig.isConfigured(), 10_000);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The batch 0A0B passed here must reappear on the saved record.
        CounterActivity.start(from, CoinType.COIN_100, new int[]{1, 2, 3}, "0A0B");
        // start only queues an intent on the source activity; the screen is built from that intent
        // so its extras reach CounterActivity.
        CounterActivity activity = Robolectric.buildActivity(CounterActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // the controls show with the first counted coins, i.e. after calibration
        settleUntil(() -> activity.findViewById(R.id.layout_control).getVisibility() == View.VISIBLE, 20_000);
        // The counter text must begin with 100, the value of the coin type passed to start.
        assertTrue(((TextView) activity.findViewById(R.id.tv_counter)).getText().toString().startsWith("100"));

        activity.findViewById(R.id.stop_btn).performClick();
        tap(dialog(activity, AlertDialogFragment.class, 5_000), R.id.cancel_btn);   // stop
        AlertDialogFragment done = dialog(activity, AlertDialogFragment.class, 30_000);
        // The total is the number right after the fixed prefix of the completion message; find
        // fails if no digits follow it.
        Matcher total = Pattern.compile("現在の残高は(\\d+)")
                .matcher(done.getMessage().get());
        assertTrue(total.find());
        int shown = Integer.parseInt(total.group(1));
        assertTrue(shown > 0);
        tap(done, R.id.cancel_btn);                                               // finish
        // Waiting until the activity is finishing lets its result code be read.
        settleUntil(activity::isFinishing, 5_000);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<RecycleRecord> saved = RecycleRecordController.getInstance(app).searchAllRecord("op1", "Shop A");
        // Exactly one record for this user and store, holding the shown total as its 100 yen count
        // and the batch given at start.
        assertEquals(1, saved.size());
        assertEquals(shown, saved.get(0).getCoinCount100());
        assertEquals("0A0B", saved.get(0).getBatchNumber());
    }
}
