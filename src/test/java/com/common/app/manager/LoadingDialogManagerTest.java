/*
 * Runs the loading-dialog manager against a real fragment manager under Robolectric. It checks
 * that the dialog appears with its message and goes away on dismissLoading(). It also checks that
 * an empty message hides the text view. The manager is a singleton, so each test dismisses its
 * dialog before finishing.
 */
package com.common.app.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.common.app.BaseApp;
import com.common.app.R;
import com.common.app.ui.dialog.LoadingDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class LoadingDialogManagerTest {
    private FragmentManager fm;

    @Before
    public void setUp() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // AppCompat views need an AppCompat theme. Setting the theme before setup() means it is
        // already in force when onCreate runs.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        fm = controller.setup().get().getSupportFragmentManager();
    }

    private static void idle() {
        // Runs the main looper's queued work, including delayed posts due within 100 ms. Without
        // it, the asynchronous fragment transactions from show and dismiss would not have run yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private LoadingDialogFragment shown() {
        // Finds the dialog by the tag the manager uses, its simple class name. This returns null
        // once the dialog has been removed.
        return (LoadingDialogFragment) fm.findFragmentByTag(LoadingDialogFragment.class.getSimpleName());
    }

    @Test
    public void showsTheMessageThenDismisses() {
        LoadingDialogManager.getInstance().showLoading(fm, "Loading");
        idle();
        LoadingDialogFragment fragment = shown();
        assertTrue(fragment.requireDialog().isShowing());
        TextView msg = fragment.requireDialog().findViewById(R.id.msg_tv);
        assertEquals(View.VISIBLE, msg.getVisibility());
        assertEquals("Loading", msg.getText().toString());

        LoadingDialogManager.getInstance().dismissLoading();
        idle();
        assertNull(shown());
        // The fragment is also checked directly, because a null lookup alone would not prove this
        // instance was removed.
        assertFalse(fragment.isAdded());
    }

    @Test
    public void emptyMessageHidesTheText() {
        // An empty message must produce a GONE text view rather than a visible blank one.
        LoadingDialogManager.getInstance().showNotDimLoading(fm, "", false);
        idle();
        assertEquals(View.GONE, shown().requireDialog().findViewById(R.id.msg_tv).getVisibility());
        // Dismissed so the singleton manager does not carry an open dialog into the next test.
        LoadingDialogManager.getInstance().dismissLoading();
        idle();
    }
}
