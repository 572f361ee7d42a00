/*
 * Drives ChooserActivity through Robolectric: it builds the screen, chooses series by tapping rows
 * or their check boxes, presses start and checks the intent handed to GameActivity. The helpers
 * depend on one another in order, since open fills chooser and list and row scrolls that list
 * before reading a child view.
 */
package com.fenteria.android.serien_quiz;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Locale;

public class ChooserActivityTest extends QuizTest {

    private ChooserActivity chooser;
    private ListView list;

    private void open() {
        chooser = Robolectric.buildActivity(ChooserActivity.class).setup().get();
        list = chooser.findViewById(R.id.mylist);
        idle(0);
    }

    /**
     * Only rows on screen have child views, so the list is first scrolled to the position and the
     * child index is the position minus the first visible one; for position 8 with rows from 5 on
     * screen that is child 3.
     */
    private View row(int position) {
        list.setSelection(position);
        idle(0);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private void tapRow(int position) {
        list.performItemClick(row(position), position, position);
    }

    @Test
    public void chosenSeriesGoToTheGame() {
        open();
        // The German database offers eleven series; with none chosen, start only shows a toast and
        // no screen is started.
        assertEquals(11, list.getCount());
        chooser.findViewById(R.id.btStartGame).performClick();
        assertEquals("Bitte wählen Sie mindestens eine Serie!", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        tapRow(4); // How I Met Your Mother
        assertEquals(chooser.getColor(R.color.darkred), ((ColorDrawable) row(4).getBackground()).getColor());
        tapRow(8); // The Big Bang Theory
        tapRow(2); // Dexter
        // Tapping row 2 a second time unchooses it again, so only the two other tapped series,
        // himym and tbbt, reach the game.
        tapRow(2);
        chooser.findViewById(R.id.btStartGame).performClick();
        Intent game = nextStarted();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(Arrays.asList("himym", "tbbt"), game.getStringArrayListExtra("tables"));
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void tickingTheBoxChoosesTheSeriesToo() {
        open();
        // Clicking the check box inside a row chooses its series just as tapping the row does.
        row(10).findViewById(R.id.check).performClick(); // Vamipre Diaries
        chooser.findViewById(R.id.btStartGame).performClick();
        assertEquals(Arrays.asList("vampirediaries"), nextStarted().getStringArrayListExtra("tables"));
    }

    @Test
    public void theDatabaseSettingGivesTheSeries() {
        // A stored database value decides the list; without one the device language picks it,
        // giving three series for English and eleven for German.
        prefs().edit().putString("database", "en").commit();
        open();
        assertEquals(3, list.getCount());

        prefs().edit().remove("database").commit();
        Locale.setDefault(Locale.ENGLISH);
        open();
        assertEquals(3, list.getCount());
        Locale.setDefault(Locale.GERMAN);
        open();
        assertEquals(11, list.getCount());
    }
}
