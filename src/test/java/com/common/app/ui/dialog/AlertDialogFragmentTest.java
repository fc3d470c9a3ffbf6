/*
 * Shows the alert dialogs in a real AppCompat activity and presses their buttons through the
 * views. Each test records which listeners ran and then checks whether the fragment is still
 * added. A normal confirm runs its listener and closes the dialog. With force-show on, cancel runs
 * its listener but the dialog stays open. The door-alert variant behaves like a normal confirm.
 */
package com.common.app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.common.app.BaseApp;
import com.common.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class AlertDialogFragmentTest {
    private AppCompatActivity activity;
    /**
     * Records listener calls in order. JUnit makes a new test instance for each test method, so
     * this list starts empty every time.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The AppCompat theme is applied before setup() so the activity's AppCompat views can
        // inflate.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        activity = controller.setup().get();
    }

    private static void idle() {
        // Drains the main looper so show, click and dismiss transactions finish before the
        // assertions run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void confirmRunsItsListenerAndCloses() {
        // The setters return the dialog itself, so the whole configuration can be chained onto
        // newInstance().
        AlertDialogFragment dialog = AlertDialogFragment.newInstance()
                .setMessage("message")
                .setOnConfirmBtnClickListener(() -> calls.add("confirm"))
                .setOnCancelBtnClickListener(() -> calls.add("cancel"));
        dialog.show(activity.getSupportFragmentManager());
        idle();
        assertEquals("message", ((TextView) dialog.requireDialog().findViewById(R.id.message_tv)).getText().toString());

        // performClick runs the button's click handler just as a tap would.
        dialog.requireDialog().findViewById(R.id.confirm_btn).performClick();
        idle();

        assertEquals(List.of("confirm"), calls);
        // isAdded() being false shows the confirm click also dismissed the dialog.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void cancelWithForceShowRunsItsListenerAndStaysOpen() {
        AlertDialogFragment dialog = AlertDialogFragment.newInstance()
                .setForceShow(true)
                .setOnConfirmBtnClickListener(() -> calls.add("confirm"))
                .setOnCancelBtnClickListener(() -> calls.add("cancel"));
        dialog.show(activity.getSupportFragmentManager());
        idle();

        dialog.requireDialog().findViewById(R.id.cancel_btn).performClick();
        idle();

        assertEquals(List.of("cancel"), calls);
        assertTrue(dialog.isAdded());
        // Dismissed by hand because the cancel click left it open.
        dialog.dismiss();
        idle();
    }

    @Test
    public void doorAlertConfirmRunsItsListener() {
        // The same confirm flow on the door-alert dialog, which has only a confirm listener.
        DoorAlertDialogFragment dialog = DoorAlertDialogFragment.newInstance()
                .setOnConfirmBtnClickListener(() -> calls.add("confirm"));
        dialog.show(activity.getSupportFragmentManager());
        idle();

        dialog.requireDialog().findViewById(R.id.confirm_btn).performClick();
        idle();

        assertEquals(List.of("confirm"), calls);
        assertFalse(dialog.isAdded());
    }
}
