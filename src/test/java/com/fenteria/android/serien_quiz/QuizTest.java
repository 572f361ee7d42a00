/*
 * Gives Robolectric screen tests a shared start: the application, a German default locale and a
 * signed-out state, plus helpers that run the main looper, read and press the latest alert dialog,
 * and take the intents the activities started.
 */
package com.fenteria.android.serien_quiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Locale;

/** Shared set-up of the screen tests: a German device, signed out, and small helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class QuizTest {

    protected Application app;

    @Before
    public void setUpDevice() {
        app = RuntimeEnvironment.getApplication();
        Locale.setDefault(Locale.GERMAN);
        new MainActivity().signOut();
    }

    protected SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    protected static void idle(long millis) {
        // Moves the main looper's clock forward and runs every task due by then; idle(0) runs only
        // the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs the work the click posted, so callers see its effects at once.
        idle(0);
    }

    protected Intent nextStarted() {
        // Takes the intent off Robolectric's queue, so each started activity is returned once;
        // null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The intent offered by a chooser. */
    protected static Intent chosen(Intent chooser) {
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
