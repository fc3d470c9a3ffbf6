package com.zalroria.sukimapad.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalroria.sukimapad.api.ApiServiceImpl;
import com.zalroria.sukimapad.host.StandIns;
import com.zalroria.sukimapad.manager.AccountManager;
import com.zalroria.sukimapad.model.MainModel;
import com.zalroria.sukimapad.model.MainModelLoginTest;
import com.zalroria.sukimapad.model.entity.StoreEntity;
import com.zalroria.sukimapad.model.entity.User;
import com.zalroria.sukimapad.model.entity.event.LoginTimeoutEventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** A token the backend no longer knows gets 0001, and the interceptor posts the timeout event. */
@RunWith(RobolectricTestRunner.class)
public class LoginTimeoutTest {
    /**
     * A count of one: a single timeout event is enough, and the latch lets the test wait across
     * threads for it.
     */
    private final CountDownLatch timedOut = new CountDownLatch(1);

    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.start();
    }

    @Subscribe
    public void onLoginTimeout(LoginTimeoutEventMessage event) {
        timedOut.countDown();
    }

    @Test
    public void staleTokenOnStoreListPostsLoginTimeout() throws Exception {
        User user = new User();
        user.setUserId("1");
        user.setToken("0123456789abcdef0123456789abcdef");
        // Puts a user with a made-up token into AccountManager; the store-list request below is
        // expected to carry it.
        AccountManager.setUser(user);
        // Registers before the request so that an event posted while it runs is not missed.
        EventBus.getDefault().register(this);

        AtomicReference<List<StoreEntity>> stores = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        new MainModel(new ApiServiceImpl()).storeList(stores::set, failure::set);
        // await returns when either reference is set, or after ten seconds; the asserts below then
        // tell which happened.
        MainModelLoginTest.await(stores, failure);
        assertNull(stores.get());
        assertEquals("ログインの有効期限が切れました。再度ログインしてください。", failure.get());
        // A separate, bounded wait for the event, since the event may be delivered after the
        // failure callback.
        assertTrue(timedOut.await(5, TimeUnit.SECONDS));
    }
}
