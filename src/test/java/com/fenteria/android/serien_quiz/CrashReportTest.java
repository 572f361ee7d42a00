/*
 * Checks the crash path through ACRA: a handled exception makes ACRA start its CrashReportDialog,
 * the dialog shows the app's crash text, and its positive button starts a mail send. The mail body
 * must carry the version, device and stack trace fields and no logcat section.
 */
package com.fenteria.android.serien_quiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.acra.ACRA;
import org.acra.CrashReportDialog;
import org.junit.Test;
import org.robolectric.Robolectric;

public class CrashReportTest extends QuizTest {

    /** Waits for ACRA's worker threads to start an activity. */
    private Intent awaitStarted() throws InterruptedException {
        // ACRA starts activities from its own threads, so the main looper is idled and the started
        // intents polled up to 100 times, 100 ms apart, about ten seconds in all before the test
        // fails.
        for (int i = 0; i < 100; i++) {
            idle(0);
            Intent started = nextStarted();
            if (started != null) {
                return started;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("nothing was started");
    }

    @Test
    public void aCrashIsOfferedAndMailed() throws Exception {
        ACRA.getErrorReporter().handleException(new IllegalStateException("kaputt"));
        Intent offer = awaitStarted();
        assertEquals(CrashReportDialog.class.getName(), offer.getComponent().getClassName());

        Robolectric.buildActivity(CrashReportDialog.class, offer).setup();
        // ACRA's dialog: a scroll view whose first line is the app's crash text
        ViewGroup scroll = (ViewGroup) ((ViewGroup) shadowOf(dialog()).getView()).getChildAt(0);
        TextView message = (TextView) ((ViewGroup) scroll.getChildAt(0)).getChildAt(0);
        assertEquals(app.getString(R.string.crash_dialog_message), message.getText().toString());
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        Intent mail = awaitStarted();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"support@quiz-app.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // Fields whose values depend on the device, such as the Android version and phone model,
        // are matched by their key only.
        for (String field : new String[] {"APP_VERSION_CODE=1", "APP_VERSION_NAME=1.0", "ANDROID_VERSION=",
                "PHONE_MODEL=", "CUSTOM_DATA=", "STACK_TRACE=java.lang.IllegalStateException: kaputt"}) {
            assertTrue(field, body.contains(field));
        }
        assertFalse(body.contains("LOGCAT"));
    }
}
