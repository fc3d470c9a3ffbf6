/*
 * Checks that subscribing to a BehaviorSubject through the lifecycle-bound helper behaves like
 * LiveData observation. The current value is delivered at once, and later values arrive while the
 * owner is active. A value pushed while the owner is stopped is held back and delivered once when
 * the owner starts again.
 */
package com.common.app.rxjava;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.common.app.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class BehaviorSubjectJustLikeLiveDataSubscribeTest {

    @Test
    public void resumedOwnerGetsEachValueOnceAndTheLatestAgainAfterRestart() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        BehaviorSubject<String> state = BehaviorSubject.createDefault("a");
        List<String> seen = new ArrayList<>();

        // "a" arrives straight away because a BehaviorSubject replays its current value to a new
        // subscriber.
        BehaviorSubjectJustLikeLiveDataSubscribe.subscribe(controller.get(), state, seen::add);
        state.onNext("b");
        assertEquals(List.of("a", "b"), seen);

        controller.pause().stop();
        state.onNext("c");
        // While the owner is stopped, "c" must not be delivered.
        assertEquals(List.of("a", "b"), seen);
        controller.start();
        // On restart only the latest value is added, and only once. Nothing that was already seen
        // is replayed.
        assertEquals(List.of("a", "b", "c"), seen);
    }
}
