package com.zalroria.sukimapad.ui.login;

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

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/** The login screen against the backend stand-in (which offers version 22 over this build's 21). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StandIns.start();
    }

    @AfterClass
    public static void stopBackend() {
        StandIns.stop();
    }

    @After
    public void resetDefaultBus() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    @Test
    public void emptyFieldsShowTheirMessageAndSendNothing() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MultiLangUtil.getString("Namco_Coin_recycle_01_06"), tapLogin(activity, "", ""));
        assertEquals(MultiLangUtil.getString("Namco_Coin_recycle_01_04"), tapLogin(activity, "", "pass0001"));
        assertEquals(MultiLangUtil.getString("Namco_Coin_recycle_01_05"), tapLogin(activity, "staff01", ""));
        assertNull(AccountManager.getUser());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void goodLoginSavesTheUserAndOpensModeSelect() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tapLogin(activity, "staff01", "pass0001");
        await(activity::isFinishing);
        assertTrue(AccountManager.isLoggedIn());
        assertEquals("2", AccountManager.getUser().getUserId());
        assertNotNull(startedActivity(SelectModeActivity.class.getName()));
    }

    @Test
    public void refusedLoginShowsTheServersMessage() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tapLogin(activity, "staff01", "wrong");
        await(() -> "IDまたはパスワードが正しくありません。".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("IDまたはパスワードが正しくありません。", ShadowToast.getTextOfLatestToast());
        assertNull(AccountManager.getUser());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void newerVersionOpensTheDownloadDialogThenTheInstaller() {
        boolean[] dialogShown = new boolean[1];
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
                dialogShown[0] |= f instanceof DownloadAlertDialogFragment;
            }
        }, false);
        Intent[] install = new Intent[1];
        await(() -> (install[0] = startedActivity(null)) != null);
        assertTrue(dialogShown[0]);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }

    /** Types both fields, taps login and returns the latest toast. */
    private static String tapLogin(LoginActivity activity, String id, String password) {
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.et_id)).setText(id);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.tv_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next started activity with that class (any class when null), or null. */
    private static Intent startedActivity(String className) {
        Intent next;
        while ((next = shadowOf(ApplicationProvider.<Application>getApplicationContext()).getNextStartedActivity()) != null) {
            if (className == null ? Intent.ACTION_VIEW.equals(next.getAction())
                    : next.getComponent() != null && className.equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** Runs the main looper (replies arrive on it) until the condition holds, for at most 10 s. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
