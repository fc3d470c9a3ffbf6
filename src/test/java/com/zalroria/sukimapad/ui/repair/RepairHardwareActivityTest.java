/*
 * Checks the repair screen under a 1280 by 800 dp configuration. It records a dispense, starts the
 * screen through RepairHardwareActivity.start from a plain activity, and compares each of the six
 * part rows with CoinMachinePartManager. It then selects the fourth row and confirms the reset in
 * the dialog. Finally it checks that this part's usage is zero while the recognizer box's usage is
 * unchanged.
 */
package com.zalroria.sukimapad.ui.repair;

import static com.zalroria.sukimapad.manager.CoinMachinePartManager.KEY_DISPENSER_WHEEL_1;
import static com.zalroria.sukimapad.manager.CoinMachinePartManager.KEY_DISPENSER_WHEEL_2;
import static com.zalroria.sukimapad.manager.CoinMachinePartManager.KEY_DISPENSER_WHEEL_3;
import static com.zalroria.sukimapad.manager.CoinMachinePartManager.KEY_DISPENSER_WHEEL_4;
import static com.zalroria.sukimapad.manager.CoinMachinePartManager.KEY_RECOGNIZER_BOX;
import static com.zalroria.sukimapad.manager.CoinMachinePartManager.KEY_RECOGNIZER_WHEEL;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.common.app.ui.dialog.AlertDialogFragment;
import com.zalroria.sukimapad.R;
import com.zalroria.sukimapad.manager.CoinMachinePartManager;
import com.zalroria.sukimapad.model.entity.RepairHardwareEntity;
import com.zalroria.sukimapad.ui.ScreenSupport;
import com.zalroria.sukimapad.ui.adapter.RepairHardwareAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The qualifiers run the test on a 1280 by 800 dp screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class RepairHardwareActivityTest {

    @Test
    public void showsSixRemainingCountsAndResetsTheChosenPart() {
        Application app = ApplicationProvider.getApplicationContext();
        CoinMachinePartManager parts = CoinMachinePartManager.getInstance(app);
        // Records a dispense through the part manager before the screen reads the usage counts.
        parts.recordCoinDispense(2, 1200);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RepairHardwareActivity.start(from);
        // The activity is built from the intent that start() issued, so it receives the same
        // extras.
        RepairHardwareActivity activity = Robolectric.buildActivity(RepairHardwareActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();

        RecyclerView list = activity.findViewById(R.id.recycleView);
        List<RepairHardwareEntity> rows = ((RepairHardwareAdapter) list.getAdapter()).getData();
        String[] keys = {KEY_RECOGNIZER_WHEEL, KEY_RECOGNIZER_BOX, KEY_DISPENSER_WHEEL_1,
                KEY_DISPENSER_WHEEL_2, KEY_DISPENSER_WHEEL_3, KEY_DISPENSER_WHEEL_4};
        assertEquals(keys.length, rows.size());
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], rows.get(i).getKey());
            // Remaining equals 1,000,000 minus the part's usage. For example, a usage of 1200
            // shows as 998800.
            assertEquals(1000000 - parts.getPartUsageCount(keys[i]), rows.get(i).getCoinCountLeft());
        }
        // Captured before the reset so the test can show this part is left untouched.
        int boxUsage = parts.getPartUsageCount(KEY_RECOGNIZER_BOX);

        list.findViewHolderForAdapterPosition(3).itemView.performClick();   // dispenser wheel 2
        activity.findViewById(R.id.tv_sure).performClick();
        // Runs the posted work so the confirmation dialog gets shown.
        shadowOf(Looper.getMainLooper()).idle();
        // Waits up to 5 s for the dialog, then taps its confirm button.
        ScreenSupport.tap(ScreenSupport.dialog(activity, AlertDialogFragment.class, 5_000), R.id.confirm_btn);

        assertEquals(0, parts.getPartUsageCount(KEY_DISPENSER_WHEEL_2));
        // rows is the adapter's data, so the reset row is expected to show the full 1,000,000
        // again.
        assertEquals(1000000, rows.get(3).getCoinCountLeft());
        assertEquals(boxUsage, parts.getPartUsageCount(KEY_RECOGNIZER_BOX));
    }
}
