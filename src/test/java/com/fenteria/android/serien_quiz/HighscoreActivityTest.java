/*
 * Checks HighscoreActivity and HighscoreLoader: a spinner picks the table, the list shows its best
 * ten rows, the top row may show a picture for the series, and a dialog mails an offer. Rows are
 * written straight through HighscoreLoader before the screen is opened, so what the list shows
 * comes only from those inserts.
 */
package com.fenteria.android.serien_quiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenteria.android.serien_quiz.utils.Dialogs;
import com.fenteria.android.serien_quiz.utils.Highscore;
import com.fenteria.android.serien_quiz.utils.HighscoreLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

public class HighscoreActivityTest extends QuizTest {

    private HighscoreActivity list;

    private void open(int series) {
        list = Robolectric.buildActivity(HighscoreActivity.class).setup().get();
        ((Spinner) list.findViewById(R.id.TablesSpinner)).setSelection(series);
        // Choosing a spinner entry reloads the list, so a short idle lets that finish before rows
        // are read.
        idle(100);
    }

    /**
     * Row views are built straight from the adapter, so positions off screen can be read too.
     */
    private String row(int position, int id) {
        ListView rows = list.getListView();
        return ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(id)).getText().toString();
    }

    private void tapTopRow() {
        ListView rows = list.getListView();
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
    }

    @Test
    public void eachSeriesShowsItsBestTen() {
        HighscoreLoader loader = new HighscoreLoader(app);
        // Twelve scores go in but only ten are kept, 1200 down to 300; 200 and 100 drop out, and
        // the scrubs row never shows in the himym list.
        int[] scores = {500, 1200, 300, 900, 100, 700, 1100, 200, 800, 400, 1000, 600};
        for (int score : scores) {
            loader.insert("himym_score", "P" + score, score, "1.2.2026");
        }
        loader.insert("scrubs_score", "Other", 5000, "1.2.2026");
        assertEquals(10, loader.getHighscores("himym_score").length);

        // The German spinner has the all-series entry plus eleven series; the player cell adds a
        // colon to the name.
        open(5); // How I Met Your Mother
        Spinner spinner = list.findViewById(R.id.TablesSpinner);
        assertEquals(12, spinner.getCount());
        assertEquals(list.getString(R.string.all_series), spinner.getItemAtPosition(0));
        assertEquals(10, list.getListView().getAdapter().getCount());
        assertEquals("P1200:", row(0, R.id.highscorePlayer));
        assertEquals("1200", row(0, R.id.highscoreScore));
        assertEquals("1.2.2026", row(0, R.id.highscoreDate));
        assertEquals("300", row(9, R.id.highscoreScore));

        // With the English database the spinner holds the all-series entry plus three series, and
        // no overall rows exist here.
        prefs().edit().putString("database", "en").commit();
        open(0);
        assertEquals(4, ((Spinner) list.findViewById(R.id.TablesSpinner)).getCount());
        assertEquals(0, list.getListView().getAdapter().getCount());
    }

    @Test
    public void topRowSometimesShowsTheSeriesPicture() {
        // What a top row tap gives varies: either the picture dialog or a "?" toast, so the test
        // taps up to ten times.
        new HighscoreLoader(app).insert("dexter_score", "Anna", 100, "1.2.2026");
        new HighscoreLoader(app).insert("btun_score", "Anna", 100, "1.2.2026");
        open(3); // Dexter
        AlertDialog picture = null;
        for (int taps = 0; picture == null; taps++) {
            assertTrue(taps < 10);
            tapTopRow();
            picture = dialog();
            if (picture == null) {
                assertEquals("?", ShadowToast.getTextOfLatestToast());
            }
        }
        ImageView image = shadowOf(picture).getView().findViewById(R.id.fullimage);
        assertSame(list.getDrawable(R.drawable.eastereag_dexter).getConstantState(),
                image.getDrawable().getConstantState());

        // Old toasts are cleared so the loop below only ends on a new eastereag_text toast.
        ShadowToast.reset();
        open(1); // Berlin Tag und Nacht has no picture
        for (int taps = 0; !list.getString(R.string.eastereag_text).equals(ShadowToast.getTextOfLatestToast()); taps++) {
            assertTrue(taps < 10);
            tapTopRow();
        }

        ShadowToast.reset();
        ShadowAlertDialog.reset();
        // With an English device language, even on the German database, ten taps show neither
        // dialog nor toast.
        Locale.setDefault(Locale.ENGLISH);
        prefs().edit().putString("database", "de").commit();
        open(3);
        for (int taps = 0; taps < 10; taps++) {
            tapTopRow();
        }
        assertNull(dialog());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void highscoresCanBeClearedAndOffersMailed() {
        // Deleting a series table leaves the overall table as it was.
        HighscoreLoader loader = new HighscoreLoader(app);
        loader.insert("tbbt_score", "Anna", 100, "1.2.2026");
        loader.insert("highscore", "Anna", 100, "1.2.2026");
        loader.deleteHighscore("tbbt_score");
        assertEquals(0, loader.getHighscores("tbbt_score").length);
        assertEquals(1, loader.getHighscores("highscore").length);

        open(0);
        // Dialog 3 of Dialogs is the offer dialog, whose view is just the text field; sending goes
        // through a chooser with a fixed subject prefix.
        AlertDialog offer = (AlertDialog) new Dialogs(list).onCreateDialog(3);
        offer.show();
        ((EditText) shadowOf(offer).getView()).setText("Mehr Serien!");
        press(offer, DialogInterface.BUTTON_POSITIVE);
        Intent mail = chosen(nextStarted());
        assertEquals("SERIEN QUIZ - " + list.getString(R.string.offer), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Mehr Serien!", mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
