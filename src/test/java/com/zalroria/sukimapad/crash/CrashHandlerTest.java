/*
 * Calls the default uncaught-exception handler directly with an exception and inspects what it
 * leaves behind: the crash file under the app's files and the alarm in Robolectric's alarm
 * manager. The handler exits the process, so the test turns that exit into an exception it can
 * catch. Afterwards it checks that there is one file holding the message and an alarm that reopens
 * SplashActivity.
 */
package com.zalroria.sukimapad.crash;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.zalroria.sukimapad.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The handler MyApp installs writes the crash to files/crash/ and schedules the restart before it exits. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    @SuppressWarnings("removal")
    public void crashIsWrittenAndARestartScheduled() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashHandler);

        SecurityManager previous = System.getSecurityManager();
        // A security manager that refuses only exit turns the handler's System.exit into a
        // SecurityException the test can catch, so the JVM keeps running. Allowing every other
        // permission lets the rest of the handler work.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        } catch (SecurityException expected) {
            assertEquals("exit 10", expected.getMessage());
        } finally {
            // Restored in finally so later tests run without it, whether or not the handler tried
            // to exit.
            System.setSecurityManager(previous);
        }

        File[] files = new File(app.getFilesDir(), "crash").listFiles();
        // Exactly one file, and it holds the exception's message.
        assertEquals(1, files.length);
        assertTrue(new String(Files.readAllBytes(files[0].toPath())).contains("boom"));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm restart = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(restart);
        // The alarm's PendingIntent wraps an intent for SplashActivity.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(restart.operation).getSavedIntent().getComponent().getClassName());
    }
}
