package com.zalroria.sukimapad.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalroria.sukimapad.api.ApiServiceImpl;
import com.zalroria.sukimapad.host.StandIns;
import com.zalroria.sukimapad.manager.AccountManager;
import com.zalroria.sukimapad.model.entity.StoreEntity;
import com.zalroria.sukimapad.model.entity.User;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Login through MainModel against the backend stand-in on BackendConfig's local address. */
@RunWith(RobolectricTestRunner.class)
public class MainModelLoginTest {
    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.start();
    }

    @Test
    public void loginGivesUserWhoseTokenOpensTheStoreList() {
        MainModel model = new MainModel(new ApiServiceImpl());
        AtomicReference<User> user = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        model.login("staff01", "pass0001", user::set, failure::set);
        await(user, failure);
        assertNull(failure.get());
        assertEquals("2", user.get().getUserId());
        assertEquals(0, user.get().getIsAdmin());

        // The store list is requested only after the user is set, so that the request can use the
        // token login returned.
        AccountManager.setUser(user.get());
        AtomicReference<List<StoreEntity>> stores = new AtomicReference<>();
        // The failure reference is reused; it is still null, as asserted above, so await ends on
        // the stores or on a new failure.
        model.storeList(stores::set, failure::set);
        await(stores, failure);
        assertNull(failure.get());
        assertEquals(3, stores.get().size());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersText() {
        AtomicReference<User> user = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        new MainModel(new ApiServiceImpl()).login("staff01", "wrong", user::set, failure::set);
        await(user, failure);
        assertNull(user.get());
        assertEquals("IDまたはパスワードが正しくありません。", failure.get());
    }

    /** Runs the main looper until one of the callbacks has delivered (replies come back on it). */
    public static void await(AtomicReference<?> success, AtomicReference<?> failure) {
        // Ten-second deadline; on timeout it simply returns with both references null, and the
        // caller's asserts then fail.
        long end = System.currentTimeMillis() + 10_000;
        while (success.get() == null && failure.get() == null && System.currentTimeMillis() < end) {
            // idle runs every task already queued on the main looper, where replies are delivered;
            // the sleep gives the network thread time to post them.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops waiting, leaving the caller to assert on
                // whatever has arrived.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
