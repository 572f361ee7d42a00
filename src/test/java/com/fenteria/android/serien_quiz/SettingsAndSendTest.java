/*
 * Drives the settings screen and the question-sending screen through their list rows, fields,
 * buttons and dialogs, then checks the stored preferences, toasts and started intents; both
 * screens lead back to MainActivity.
 */
package com.fenteria.android.serien_quiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SettingsAndSendTest extends QuizTest {

    @Test
    public void settingsChangeVibrationAndDatabase() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Lets work posted during start-up run before the list is read.
        idle(100);
        ListView list = settings.getListView();
        assertEquals(3, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0); // vibration, on by default
        // A default of true here and "-1" below make the checks fail if the click never wrote the
        // preference.
        assertFalse(prefs().getBoolean("example_checkbox", true));
        list.performItemClick(null, 2, 2); // question database
        idle(100);
        // Row 2 opens a list dialog, and picking its item 1 is expected to store "en".
        dialog().getListView().performItemClick(null, 1, 1);
        idle(100);
        assertEquals("en", prefs().getString("database", "-1"));
        // The chooser is built only after the choice is stored, so it is created with "en" already
        // in place.
        ChooserActivity chooser = Robolectric.buildActivity(ChooserActivity.class).setup().get();
        assertEquals(3, ((ListView) chooser.findViewById(R.id.mylist)).getCount());

        settings.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aQuestionIsSentOnceEveryFieldIsFilled() {
        SendQuestionActivity send = Robolectric.buildActivity(SendQuestionActivity.class).setup().get();
        int[] fields = {R.id.editQuestion, R.id.editRight, R.id.editWrong1, R.id.editWrong2, R.id.editWrong3};
        // The last wrong answer is a single space, so the form counts as incomplete: the toast
        // shows and no dialog opens.
        String[] texts = {"Wer?", "Ted", "Barney", "Marshall", " "};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) send.findViewById(fields[i])).setText(texts[i]);
        }
        send.findViewById(R.id.btSend).performClick();
        assertEquals("Bitte geben Sie ihre Frage, die richtige Antwort und 3 falsche Antworten ein!",
                ShadowToast.getTextOfLatestToast());
        assertNull(dialog());

        ((EditText) send.findViewById(R.id.editWrong3)).setText("Lily");
        send.findViewById(R.id.btSend).performClick();
        // Cancelling the confirmation starts nothing, and each click on send opens a new dialog.
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertNull(nextStarted());
        send.findViewById(R.id.btSend).performClick();
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        Intent mail = chosen(nextStarted());
        assertArrayEquals(new String[] {"support@quiz-app.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The series line comes from no field on the form.
        assertEquals("Serie: Berlin Tag und Nacht\nFrage: Wer?\nRichtig: Ted\nFalsch1: Barney\nFalsch2: Marshall"
                + "\nFalsch3: Lily", mail.getStringExtra(Intent.EXTRA_TEXT));
        for (int field : fields) {
            // A sent question clears every field.
            assertEquals("", ((EditText) send.findViewById(field)).getText().toString());
        }

        send.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
