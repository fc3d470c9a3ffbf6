package com.zalroria.sukimapad.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalroria.sukimapad.api.ApiServiceImpl;
import com.zalroria.sukimapad.manager.AccountManager;
import com.zalroria.sukimapad.model.MainModel;
import com.zalroria.sukimapad.model.entity.StoreEntity;
import com.zalroria.sukimapad.model.entity.User;

import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;

/** What the store-set and history tests do as the user and the clock: log in, wait, tap. */
public final class ScreenSupport {

    private ScreenSupport() {
    }

    /** Logs in at the backend stand-in and saves the user as the login screen does. */
    public static User login(String id, String password) {
        AtomicReference<User> user = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        new MainModel(new ApiServiceImpl()).login(id, password, user::set, failure::set);
        // Ten seconds for either callback; the assert after it fails the test if the login was
        // refused.
        settleUntil(() -> user.get() != null || failure.get() != null, 10_000);
        assertNull(failure.get());
        AccountManager.setUser(user.get());
        AccountManager.setLoggedIn(true);
        return user.get();
    }

    public static StoreEntity store(int id, String name) {
        StoreEntity store = new StoreEntity(name);
        // Only the name and id are set; every other field keeps StoreEntity's defaults.
        store.setStoreId(id);
        return store;
    }

    /** Lets real time and the main looper's clock run until the condition holds. */
    public static void settleUntil(BooleanSupplier condition, long timeoutMs) {
        // The condition is checked before each round, so one that already holds returns at once;
        // after the deadline the test fails.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out after " + timeoutMs + " ms");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // idleFor moves the looper clock 20 ms and runs tasks due by then, so postDelayed work
            // fires; the sleep before it gives background threads real time to post.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The activity the app asked to start from {@code from}, created and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openStarted(Activity from, Class<T> type) {
        // Takes the next recorded start from the shadow, so each call uses up one start.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to be started, got " + next);
        }
        // setup takes the new activity through create, start and resume with the intent the app
        // built.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The shown dialog fragment of this type, waiting for it to appear. */
    public static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type, long timeoutMs) {
        // A match must be added and showing; a fragment whose dialog is not created yet or is
        // dismissed is skipped, and if several match, the last one in the manager's list is kept.
        AtomicReference<T> found = new AtomicReference<>();
        settleUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null
                        && ((DialogFragment) f).getDialog().isShowing()) {
                    found.set(type.cast(f));
                }
            }
            return found.get() != null;
        }, timeoutMs);
        return found.get();
    }

    public static void tap(DialogFragment dialog, int id) {
        // The id is looked up in the dialog's window, not in the fragment's view.
        View view = dialog.getDialog().findViewById(id);
        view.performClick();
        // Runs the main looper so that work posted by the click finishes before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Bodies the backend stand-in kept for an upload path, oldest first. */
    public static List<JsonObject> uploads(String path) throws Exception {
        File file = new File(System.getProperty("java.io.tmpdir"),
                "backend-stand-in-uploads-" + BackendServer.DEFAULT_PORT + ".jsonl");
        List<JsonObject> bodies = new ArrayList<>();
        // No file means nothing has been uploaded yet, so the list is empty.
        if (!file.isFile()) return bodies;
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty()) continue;
            JsonObject o = JsonParser.parseString(line).getAsJsonObject();
            if (!path.equals(o.get("path").getAsString())) continue;
            // An array body is flattened; for example, one line carrying two records adds two
            // entries.
            if (o.get("body").isJsonArray()) {
                o.get("body").getAsJsonArray().forEach(e -> bodies.add(e.getAsJsonObject()));
            } else {
                bodies.add(o.get("body").getAsJsonObject());
            }
        }
        return bodies;
    }
}
