/*
 * Hosts the dialog in a bare AppCompatActivity, sets its message through the chained
 * setMessageText call and reads it back with getMessageText. After dismissing, a fresh newInstance
 * must report the localized default string, so text set on one instance must not carry over to the
 * next.
 */
package com.zalroria.sukimapad.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.zalroria.sukimapad.multiLang.util.MultiLangUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The shared adjust dialog shows the message its caller set, and the next newInstance starts from the default. */
@RunWith(RobolectricTestRunner.class)
public class AdjustAlertDialogFragmentTest {

    @Test
    public void aMessageSetBeforeShowingIsShownAndTheNextInstanceStartsFromTheDefault() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // AppCompat components need an AppCompat theme, and it has to be applied before setup
        // creates the activity's window.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();

        AdjustAlertDialogFragment dialog = AdjustAlertDialogFragment.newInstance().setMessageText("column 2: adjusting");
        dialog.show(activity.getSupportFragmentManager());
        // Idling for a short time lets the fragment transaction commit and the dialog build its
        // views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("column 2: adjusting", dialog.getMessageText().get());

        // Dismissing and idling first means the default is checked only after the earlier dialog
        // is gone.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MultiLangUtil.getString("Namco_Coin_recycle_05_01"),
                AdjustAlertDialogFragment.newInstance().getMessageText().get());
    }
}
