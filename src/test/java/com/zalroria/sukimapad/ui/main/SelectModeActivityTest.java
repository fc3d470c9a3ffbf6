/*
 * Tests the mode select screen against an Rs485Service that each test starts itself. Before each
 * test, whatever StandIns started is stopped, this service is launched on the default port with
 * the StandIns token and battery 99, and the app is provisioned. The service is stopped after each
 * test. open() waits until the RS485 bus reports no problem. Tests tap the work, charge, repair
 * and logout controls and check the next started activity, the charge mode flag, the charge state
 * text, or the toast shown when the gateway is down.
 */
package com.zalroria.sukimapad.ui.main;

import static com.zalroria.sukimapad.ui.ScreenSupport.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.zalroria.sukimapad.R;
import com.zalroria.sukimapad.host.StandIns;
import com.zalroria.sukimapad.manager.AccountManager;
import com.zalroria.sukimapad.multiLang.util.MultiLangUtil;
import com.zalroria.sukimapad.rs485.Rs485FrameBus;
import com.zalroria.sukimapad.rs485.Rs485Gateway;
import com.zalroria.sukimapad.ui.login.LoginActivity;
import com.zalroria.sukimapad.ui.repair.RepairHardwareActivity;
import com.zalroria.sukimapad.ui.store.StoreSetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import stub.rs485.Rs485Service;

/** Mode select against the RS485 stand-in (one recycler, battery one step below full). */
@RunWith(RobolectricTestRunner.class)
public class SelectModeActivityTest {

    /**
     * Set to null by the down-gateway test after stopping it, so stopDevice skips it then.
     */
    private Rs485Service service;

    @Before
    public void startDevice() throws Exception {
        // StandIns is stopped first, then this test's own service is started.
        StandIns.stop();
        Rs485Service.Settings settings = new Rs485Service.Settings();
        // Starting at 99 lets the charge-mode test wait for the state text to reach the
        // full-battery message.
        settings.battery = 99;
        service = Rs485Service.start(Rs485Service.DEFAULT_PORT, StandIns.TOKEN, settings);
        StandIns.provision(ApplicationProvider.getApplicationContext());
    }

    @After
    public void stopDevice() {
        if (service != null) service.stop();
    }

    @Test
    public void workModeOpensStoreSet() {
        SelectModeActivity activity = open();
        activity.findViewById(R.id.rlt_work_mode).performClick();
        settleUntil(activity::isFinishing, 10_000);
        // Work mode leaves charge mode off.
        assertFalse(AccountManager.getChargeMode());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreSetActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void chargeModeRunsUntilTheBatteryIsFull() {
        SelectModeActivity activity = open();
        activity.findViewById(R.id.rlt_charge_mode).performClick();
        TextView state = activity.findViewById(R.id.tv_charge_state);
        String full = MultiLangUtil.getString("Namco_Coin_recycle_06_04");
        // getText returns a CharSequence, so contentEquals compares its content with the message.
        settleUntil(() -> full.contentEquals(state.getText()), 10_000);
        assertEquals(full, state.getText().toString());
        assertTrue(AccountManager.getChargeMode());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void downGatewayShowsTheProblemAndStays() {
        // The service is stopped before the screen opens so the gateway goes down. It is set to
        // null so stopDevice does not stop it again.
        service.stop();
        service = null;
        SelectModeActivity activity = Robolectric.buildActivity(SelectModeActivity.class).setup().get();
        // Waits until the gateway reports DOWN before tapping work mode.
        settleUntil(() -> Rs485FrameBus.get().gateway().getState() == Rs485Gateway.GatewayState.DOWN, 10_000);
        activity.findViewById(R.id.rlt_work_mode).performClick();
        settleUntil(() -> ShadowToast.getLatestToast() != null, 10_000);
        // The toast text must equal the problem reported by the bus.
        String problem = Rs485FrameBus.get().problem();
        assertNotNull(problem);
        // ToastUtil shows its text in the app's custom toast view
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.common.app.R.id.tvText);
        assertEquals(problem, toast.getText().toString());
        assertFalse(activity.isFinishing());
        // No activity may have been started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void repairAndLogoutLinks() {
        SelectModeActivity activity = open();
        activity.findViewById(R.id.iv_repair).performClick();
        assertEquals(RepairHardwareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Marked logged in so the logout tap's clearing of that flag can be observed.
        AccountManager.setLoggedIn(true);
        activity.findViewById(R.id.iv_logout).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AccountManager.isLoggedIn());
        assertTrue(activity.isFinishing());
    }

    /** Opens the screen once the gateway is up. */
    private static SelectModeActivity open() {
        SelectModeActivity activity = Robolectric.buildActivity(SelectModeActivity.class).setup().get();
        // Waits up to 10 s for the bus to report no problem.
        settleUntil(() -> Rs485FrameBus.get().problem() == null, 10_000);
        return activity;
    }
}
