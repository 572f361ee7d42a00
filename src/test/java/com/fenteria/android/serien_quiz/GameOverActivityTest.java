/*
 * Opens GameOverActivity with a fixed missed question, two series and a twelve entry score list,
 * then checks what it shows, where each exit leads and what each exit saves. Saved rows are read
 * back through a new HighscoreLoader that is closed after each read.
 */
package com.fenteria.android.serien_quiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fenteria.android.serien_quiz.utils.Highscore;
import com.fenteria.android.serien_quiz.utils.HighscoreLoader;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

public class GameOverActivityTest extends QuizTest {

    /**
     * The first score, 300, is the game's total; the other nonzero entries are series scores, and
     * 200 is the one later found in himym_score.
     */
    private GameOverActivity open() {
        Intent intent = new Intent(app, GameOverActivity.class)
                .putStringArrayListExtra("question", new ArrayList<String>(Arrays.asList("Frage?", "Antwort")))
                .putStringArrayListExtra("tables", new ArrayList<String>(Arrays.asList("himym", "vampirediaries")))
                .putIntegerArrayListExtra("score",
                        new ArrayList<Integer>(Arrays.asList(300, 200, 0, 0, 0, 0, 0, 0, 0, 0, 100, 0)));
        return Robolectric.buildActivity(GameOverActivity.class, intent).setup().get();
    }

    private static String text(GameOverActivity over, int id) {
        return ((TextView) over.findViewById(id)).getText().toString();
    }

    private Highscore[] saved(String table) {
        HighscoreLoader loader = new HighscoreLoader(app);
        Highscore[] rows = loader.getHighscores(table);
        loader.close();
        return rows;
    }

    @Test
    public void newGameSavesTheScoresUnderTheTypedName() {
        GameOverActivity over = open();
        assertEquals("Frage?", text(over, R.id.gameover_rightquestion));
        assertEquals("Antwort", text(over, R.id.gameover_rightanswer));
        assertEquals("Score: 300", text(over, R.id.gameover_score));

        ((EditText) over.findViewById(R.id.gameover_nickname)).setText("Bob");
        // The typed nickname names the saved rows; the new game gets the same tables, and a series
        // with no score, such as scrubs, gets no row.
        over.findViewById(R.id.gameover_newGame).performClick();
        Intent game = nextStarted();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(Arrays.asList("himym", "vampirediaries"), game.getStringArrayListExtra("tables"));
        assertTrue(over.isFinishing());
        assertEquals(300, saved("highscore")[0].getScore());
        assertEquals(200, saved("himym_score")[0].getScore());
        assertEquals("Bob", saved("vampirediaries_score")[0].getPlayer());
        assertEquals(0, saved("scrubs_score").length);
    }

    @Test
    public void leavingSavesUnderTheNameHint() {
        // Without a typed name the rows take the name hint: the player name setting once it is
        // set, otherwise Player, so the toList exit runs first, before the setting exists.
        Object[][] exits = {{R.id.gameover_toList, ChooserActivity.class, "Player"},
                {R.id.gameover_close, MainActivity.class, "Anna"}};
        for (Object[] exit : exits) {
            if (exit[2].equals("Anna")) { // else the name hint falls back to "Player"
                prefs().edit().putString("example_text", "Anna").commit();
            }
            GameOverActivity over = open();
            over.findViewById((Integer) exit[0]).performClick();
            assertEquals(((Class<?>) exit[1]).getName(), nextStarted().getComponent().getClassName());
            Highscore[] best = saved("highscore");
            // Both passes save another 300 total, so the rows tie and the test reads the last one,
            // expecting this pass's name.
            assertEquals(exit[2], best[best.length - 1].getPlayer());
        }
    }

    @Test
    public void complaintButtonOpensTheComplaint() {
        GameOverActivity over = open();
        // The complaint button only opens the dialog titled beschweren and starts no screen.
        over.findViewById(R.id.gameover_beschweren).performClick();
        assertEquals(over.getString(R.string.beschweren), shadowOf(dialog()).getTitle().toString());
        assertNull(nextStarted());
    }
}
