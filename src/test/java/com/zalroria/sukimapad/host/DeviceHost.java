/*
 * Runs the app interactively inside one Robolectric test. It opens the launcher activity, keeps
 * its own stack of activity controllers, moves them through their lifecycles as a device would,
 * and reads commands typed on standard input. Between commands, settle keeps the main looper and
 * real time moving, opens the activities the app starts and tears down the ones that finish. After
 * each command, show prints the visible screen or dialog as an indented tree of ids, texts and
 * states. find and print walk the same views in the same order, so the numbers that show prints
 * are the ones tap accepts.
 */
package com.zalroria.sukimapad.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import static org.robolectric.Shadows.shadowOf;

/**
 * The touch screen's stand-in (not a test): runs the app in Robolectric from the manifest's launcher
 * activity, with the backend and RS485 stand-ins of stubs/ on their loopback ports, and takes typed
 * commands on standard input. Started by start.sh (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp") // the landscape tablet the app is made for
public class DeviceHost {

    /**
     * Printed at start and for any unknown command.
     */
    private static final String HELP = "commands: show | tap <id> [n] | type <id> <text> | back | wait <ms> | shot <file.png> | quit";

    /**
     * Activity controllers from bottom to top; the last one is the screen in front.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Screens covered by an opaque one; a translucent (dialog-styled) screen leaves those below it paused. */
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    /**
     * How often each label has been met in the current print; cleared at the start of each show.
     */
    private final Map<String, Integer> seen = new HashMap<>();
    /**
     * The last toast printed, so that each toast is printed only once.
     */
    private Toast lastToast;

    @BeforeClass
    public static void startStandIns() throws Exception {
        // The services start once before run and stop after it.
        StandIns.start();
    }

    @AfterClass
    public static void stopStandIns() {
        StandIns.stop();
    }

    @Test
    public void run() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        StandIns.provision(app);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first activity that answers the launcher intent for this package; an empty result
        // would throw here.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launch, PackageManager.MATCH_ALL).get(0);
        launch.setComponent(new ComponentName(app, info.activityInfo.name));
        open(launch);
        settle(500);
        System.out.println(HELP);
        show();
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        // Standard input is read on its own thread so the main loop can keep settling while nobody
        // types; at end of input the thread queues quit.
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String l; (l = in.readLine()) != null; ) lines.add(l);
            } catch (Exception ignored) {
            }
            lines.add("quit");
        });
        // A daemon thread does not keep the JVM alive if the loop returns while the thread is
        // still blocked reading.
        reader.setDaemon(true);
        reader.start();
        while (!stack.isEmpty()) {
            String line;
            // The root view shown last; a different root means another activity or dialog came up.
            View before = screen();
            while ((line = lines.poll()) == null && !stack.isEmpty()) { // the device runs on while nobody types
                settle(100);
                if (!stack.isEmpty() && screen() != before) show(); // a new screen came up meanwhile
                if (!stack.isEmpty()) before = screen();
            }
            // line stays null only when the stack emptied while waiting.
            if (line == null) return;
            // A limit of 3 keeps the rest of the line as type's text, spaces included: type name a
            // b sets the text a b.
            String[] w = line.trim().split("\\s+", 3);
            if (w[0].isEmpty()) continue;
            try {
                switch (w[0]) {
                    case "quit": return;
                    case "show": break;
                    case "wait": settle(Long.parseLong(w[1])); break;
                    case "back": back(); break;
                    // Without a number, the first matching view is tapped.
                    case "tap": tap(find(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 1)); break;
                    // Sets the text directly; type with no text clears the field.
                    case "type": ((TextView) find(w[1], 1)).setText(w.length > 2 ? w[2] : ""); settle(100); break;
                    case "shot": shot(w[1]); break;
                    default: System.out.println(HELP);
                }
            } catch (Exception e) {
                // find throws IllegalArgumentException for a missing view, and a bad number's
                // NumberFormatException is one too, so those print only this line.
                System.out.println("! " + e);
                if (!(e instanceof IllegalArgumentException)) e.printStackTrace(); // the app's, not a typo's
            }
            if (!stack.isEmpty()) show();
        }
    }

    // ---- the device's part: activities, dialogs, looper and clock ----

    private void open(Intent intent) throws Exception {
        // The class is loaded from the intent's component, so only explicit intents naming this
        // app's activities can be opened.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The screen below pauses before the new one is created, as on a device.
        if (!stack.isEmpty()) top().pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.add(controller);
        try {
            // setup takes the new activity through create, start and resume.
            controller.setup();
        } catch (RuntimeException e) { // the app would crash here: back to the screen below
            stack.remove(controller);
            if (!stack.isEmpty()) top().resume();
            throw e;
        }
        // A translucent screen leaves the ones below it only paused.
        if (translucent(controller.get())) return;
        for (ActivityController<? extends Activity> below : stack) {
            // stopped.add is false for a screen that is already stopped, so no screen is stopped
            // twice.
            if (below != controller && stopped.add(below)) below.stop();
        }
    }

    private static boolean translucent(Activity activity) {
        // Reads windowIsTranslucent from the activity's theme; a theme without it counts as
        // opaque.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        try {
            return a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
    }

    /** The top screen came back: it resumes, and the screens that it lets show through start again. */
    private void uncover() {
        // Walks from the top down: each stopped screen restarts and only the top one resumes. The
        // walk ends after the first opaque screen, which hides everything below it.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (stopped.remove(c)) c.restart();
            if (i == stack.size() - 1) c.resume();
            if (!translucent(c.get())) return;
        }
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    /** Lets real time and the main looper's clock run, starting and ending activities as the app asks. */
    private void settle(long ms) throws Exception {
        // The deadline is wall-clock time, and the loop always runs at least once, so settle(0)
        // still takes one step.
        long end = System.currentTimeMillis() + ms;
        do {
            // The real sleep lets background threads make progress between looper steps.
            Thread.sleep(20);
            // Advances the main looper's clock by the same 20 ms and runs whatever fell due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next;
            Application app = ApplicationProvider.getApplicationContext();
            // Every activity start the app asked for is opened in order; intents without a
            // component or for another package are only printed.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                    System.out.println("(intent for another app: " + next + ")");
                    continue;
                }
                // With CLEAR_TASK every current screen is marked finished before the new one
                // opens; the removal pass below then drops them.
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    for (ActivityController<? extends Activity> c : stack) c.get().finish();
                }
                open(next);
            }
            // Goes from the top down, so removing an index does not shift the ones still to visit.
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    stack.remove(i);
                    stopped.remove(c);
                    c.pause().stop().destroy();
                    // The screens below come back only when the one removed was on top.
                    if (wasTop && !stack.isEmpty()) uncover();
                }
            }
            if (stack.isEmpty()) {
                System.out.println("(the app has no screen left)");
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** A finger on the view: the touch lands on the nearest clickable view or list row that holds it. */
    private void tap(View v) throws Exception {
        // Climbs to the nearest clickable ancestor; a list row met on the way gets the list's item
        // click instead.
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) { // a row of a list: the list's item click
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                settle(300);
                return;
            }
            v = (View) v.getParent();
        }
        if (!v.isEnabled()) throw new IllegalStateException(label(v) + " is disabled");
        v.performClick();
        settle(300);
    }

    private void back() throws Exception {
        Dialog dialog = visibleDialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            // With no dialog on the top screen, the back press goes to the activity.
            top().get().onBackPressed();
        }
        settle(300);
    }

    // ---- the screen ----

    /** The dialog on top of the top activity: the last one shown that still shows. */
    private Dialog visibleDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            // Dialogs belonging to covered activities are skipped because their context unwraps to
            // another activity.
            if (d.isShowing() && activityOf(d.getContext()) == top().get()) return d;
        }
        return null;
    }

    private static Activity activityOf(Context c) {
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    private String dialogName(Dialog dialog) {
        if (top().get() instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) top().get()).getSupportFragmentManager().getFragments()) {
                // A dialog owned by a DialogFragment is shown under the fragment's class name; any
                // other dialog goes under its own class name.
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() == dialog) return f.getClass().getSimpleName();
            }
        }
        return dialog.getClass().getSimpleName();
    }

    private View screen() {
        Dialog dialog = visibleDialog();
        // A visible dialog is the screen; otherwise it is the top activity's window.
        return dialog != null ? dialog.getWindow().getDecorView() : top().get().getWindow().getDecorView();
    }

    private View find(String idName, int nth) {
        List<View> hits = new ArrayList<>();
        collect(screen(), idName, hits);
        // nth counts from 1 in the order print numbers views; too few matches throws
        // IllegalArgumentException.
        if (hits.size() < nth) throw new IllegalArgumentException("no visible view " + idName + (nth > 1 ? " #" + nth : ""));
        return hits.get(nth - 1);
    }

    private void collect(View v, String idName, List<View> hits) {
        // Views that are not visible are skipped together with all their children, as in print.
        if (v.getVisibility() != View.VISIBLE) return;
        if (idName.equals(label(v))) hits.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), idName, hits);
        }
    }

    /** A view by its id, or by its class where it has none (e.g. an EditText made in code). */
    private static String label(View v) {
        String id = name(v);
        // With no id, or an id without a resource name, the simple class name is used instead.
        return id != null ? id : v.getClass().getSimpleName();
    }

    private static String name(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void show() {
        Dialog dialog = visibleDialog();
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            // A text toast prints its text; a toast with a custom view prints that view's tree
            // instead.
            System.out.println("toast:" + (toast.getView() == null ? " \"" + ShadowToast.getTextOfLatestToast() + "\"" : ""));
            if (toast.getView() != null) print(toast.getView(), "  ");
        }
        System.out.println("== " + top().get().getClass().getSimpleName() + (dialog != null ? " + " + dialogName(dialog) : ""));
        seen.clear();
        print(screen(), "  ");
        System.out.println("> ");
    }

    private void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = name(v);
        StringBuilder s = new StringBuilder();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            s.append(" \"").append(((TextView) v).getText().toString().replace('\n', ' ')).append('"');
        } else if (v instanceof EditText) {
            s.append(" \"\"");
        }
        if (v instanceof Checkable) s.append(((Checkable) v).isChecked() ? " [on]" : " [off]");
        if (!v.isEnabled()) s.append(" [disabled]");
        if (v.isSelected()) s.append(" [selected]");
        // && binds before ||, so a view prints if it has an id other than content or an action bar
        // id, or if it has text or a state to show.
        boolean show = id != null && !id.startsWith("action_bar") && !"content".equals(id) || s.length() > 0;
        // Counted for every visible view, printed or not, so the numbers match find's, which
        // counts every visible match.
        int n = seen.merge(label(v), 1, Integer::sum); // "tap <id> <n>" picks the n-th
        if (show) System.out.println(indent + label(v) + (n > 1 ? " #" + n : "") + s);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children of an unprinted view keep its indent, so the tree skips levels with nothing
            // to show.
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), show ? indent + "  " : indent);
        }
    }

    private void shot(String file) throws Exception {
        View root = screen();
        // createBitmap refuses a zero size, so a view not yet laid out gives a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(file))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(saved " + file + ")");
    }
}
