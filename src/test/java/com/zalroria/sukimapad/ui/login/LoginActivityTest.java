/*
 * Drives the login screen under Robolectric against the backend that StandIns starts and stops
 * once for the class. open() builds the activity, notes whether a DownloadAlertDialogFragment gets
 * attached, and waits until the application starts an activity, which it keeps as the installer
 * intent, so every test begins after the update flow. tapLogin fills both fields, taps login and
 * drains the main looper, then returns the latest toast. Tests check that toast, AccountManager's
 * user and login state, whether the activity finished, and which activity it started next.
 */
package com.zalroria.sukimapad.ui.login;

import static com.zalroria.sukimapad.ui.ScreenSupport.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;

import com.zalroria.sukimapad.R;
import com.zalroria.sukimapad.host.StandIns;
import com.zalroria.sukimapad.manager.AccountManager;
import com.zalroria.sukimapad.multiLang.util.MultiLangUtil;
import com.zalroria.sukimapad.ui.dialog.DownloadAlertDialogFragment;
import com.zalroria.sukimapad.ui.main.SelectModeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/**
 * The login screen against the backend stand-in, which offers version 22 over this build's 21: every
 * opening runs the update (dialog, download, installer) first.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Set by the fragment callback in open(). JUnit makes a new instance for each test method, so
     * it starts false every time.
     */
    private boolean downloadDialogShown;
    /**
     * The first activity intent the application starts after the screen opens.
     */
    private Intent installer;

    @BeforeClass
    public static void startBackend() throws Exception {
        StandIns.start();
    }

    @AfterClass
    public static void stopBackend() {
        StandIns.stop();
    }

    @Test
    public void newerVersionOpensTheDownloadDialogThenTheInstaller() {
        open();
        assertTrue(downloadDialogShown);
        // The installer is expected as an ACTION_VIEW intent typed with the Android
        // package-archive MIME type.
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
    }

    @Test
    public void emptyFieldsShowTheirMessageAndSendNothing() {
        LoginActivity activity = open();
        // Each empty-field case has its own message key, checked in this order: both fields empty,
        // then id empty, then password empty.
        assertEquals(MultiLangUtil.getString("Namco_Coin_recycle_01_06"), tapLogin(activity, "", ""));
        assertEquals(MultiLangUtil.getString("Namco_Coin_recycle_01_04"), tapLogin(activity, "", "pass0001"));
        assertEquals(MultiLangUtil.getString("Namco_Coin_recycle_01_05"), tapLogin(activity, "staff01", ""));
        // None of the refused taps may store a user or close the screen.
        assertNull(AccountManager.getUser());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void goodLoginSavesTheUserAndOpensModeSelect() {
        LoginActivity activity = open();
        tapLogin(activity, "staff01", "pass0001");
        // The screen finishes only after the server answers, so the test polls for up to 10 s.
        settleUntil(activity::isFinishing, 10_000);
        assertTrue(AccountManager.isLoggedIn());
        // "2" is the user id the backend returns for staff01.
        assertEquals("2", AccountManager.getUser().getUserId());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SelectModeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusedLoginShowsTheServersMessage() {
        LoginActivity activity = open();
        tapLogin(activity, "staff01", "wrong");
        // tapLogin reset the toasts, so the latest toast stays null until the server's refusal is
        // shown.
        settleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10_000);
        assertEquals("IDまたはパスワードが正しくありません。", ShadowToast.getTextOfLatestToast());
        assertNull(AccountManager.getUser());
        assertFalse(activity.isFinishing());
    }

    /** Opens the screen and lets its update check run to the installer. */
    private LoginActivity open() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Registered after setup(), so only fragments attached afterwards are seen. The false
        // argument leaves child fragment managers out.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
                // The |= keeps the flag true once any attached fragment is a
                // DownloadAlertDialogFragment.
                downloadDialogShown |= f instanceof DownloadAlertDialogFragment;
            }
        }, false);
        // Polls the application's shadow, not the activity's, and assigns installer inside the
        // predicate. getNextStartedActivity removes the intent it returns, so later checks do not
        // see it again.
        settleUntil(() -> (installer = shadowOf(ApplicationProvider.<Application>getApplicationContext()).getNextStartedActivity()) != null, 10_000);
        return activity;
    }

    /** Types both fields, taps login and returns the toast it shows (null when none). */
    private static String tapLogin(LoginActivity activity, String id, String password) {
        // The reset ensures a toast from an earlier tap or from opening is not returned.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.et_id)).setText(id);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.tv_login).performClick();
        // Runs the posted main-thread work so any validation toast is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
