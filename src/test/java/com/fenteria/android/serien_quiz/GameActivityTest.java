/*
 * Plays GameActivity rounds through Robolectric and checks answers, jokers, scoring, complaints,
 * saving and Games sign-in results. Question texts are stored encrypted, so the helpers decrypt
 * the current question's fields with SimpleCrypto and find the answer button showing that text.
 * Every test calls start before any helper that reads game. The idle calls let the game's timed
 * steps run: the 1500 ms in-between colouring and the next 1500 ms before the next question or the
 * end.
 */
package com.fenteria.android.serien_quiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.fenteria.android.serien_quiz.utils.Highscore;
import com.fenteria.android.serien_quiz.utils.HighscoreLoader;
import com.fenteria.android.serien_quiz.utils.Question;
import com.fenteria.android.serien_quiz.utils.QuestionLoader;
import com.fenteria.android.serien_quiz.utils.SimpleCrypto;
import com.google.android.gms.games.GamesClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GameActivityTest extends QuizTest {

    /**
     * The same seed the game uses, needed so text can decrypt the stored question fields.
     */
    private static final String SEED = "n]g#Z_$Y<A3$ZQ6H|";
    private static final int[] ANSWERS = {R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4};

    private GameActivity game;

    /**
     * Fixes the database to German, so the series keys passed as tables exist.
     */
    private void start(String... tables) {
        prefs().edit().putString("database", "de").commit();
        Intent intent = new Intent(app, GameActivity.class)
                .putStringArrayListExtra("tables", new ArrayList<String>(Arrays.asList(tables)));
        game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
    }

    private static String text(byte[] data) {
        return new SimpleCrypto().decrypt(SEED, data);
    }

    /**
     * The answers sit in shuffled buttons, so each of the four is compared with the decrypted
     * text; if no button matches, the test fails with that text.
     */
    private TextView answer(byte[] data) {
        for (int id : ANSWERS) {
            TextView answer = game.findViewById(id);
            if (answer.getText().toString().equals(text(data))) {
                return answer;
            }
        }
        throw new AssertionError("no button shows " + text(data));
    }

    private TextView right() {
        return answer(GameActivity.getquestion().getRight());
    }

    private TextView wrong(int index) {
        return answer(GameActivity.getquestion().getWrongAnswer().get(index));
    }

    private int color(TextView view) {
        return view.getCurrentTextColor();
    }

    private String score() {
        return ((TextView) game.findViewById(R.id.score)).getText().toString();
    }

    /**
     * 3000 ms covers both 1500 ms steps, so the score is counted and the next question is on
     * screen when this returns.
     */
    private void answerRight() {
        right().performClick();
        idle(3000);
    }

    @Test
    public void rightAnswerScoresAndWrongAnswerEndsTheGame() {
        start("himym");
        Question first = GameActivity.getquestion();
        TextSwitcher switcher = game.findViewById(R.id.textSwitcher1);
        assertEquals(text(first.getQuestion()), ((TextView) switcher.getCurrentView()).getText().toString());
        assertSame(game.getDrawable(R.drawable.question_himym).getConstantState(),
                game.findViewById(R.id.gamelayout).getBackground().getConstantState());
        Set<String> shown = new HashSet<String>();
        for (int id : ANSWERS) {
            shown.add(((TextView) game.findViewById(id)).getText().toString());
        }
        assertEquals(new HashSet<String>(Arrays.asList(text(first.getRight()), text(first.getWrong1()),
                text(first.getWrong2()), text(first.getWrong3()))), shown);

        // A pick first turns yellow and disables next; after 1500 ms it turns green and adds 100
        // points; after another 1500 ms a new question with a different ID is shown and next is
        // enabled again.
        TextView right = right();
        right.performClick();
        assertEquals(game.getColor(R.color.yellow), color(right));
        assertFalse(game.findViewById(R.id.btnNext).isEnabled());
        idle(1500);
        assertEquals(game.getColor(R.color.green), color(right));
        assertEquals("Score: 100", score());
        idle(1500);
        Question second = GameActivity.getquestion();
        assertNotEquals(first.getID(), second.getID());
        assertTrue(game.findViewById(R.id.btnNext).isEnabled());

        // A wrong pick turns red and the right answer green, with a 300 ms vibration; game over
        // starts only after the second 1500 ms.
        TextView wrong = wrong(2);
        wrong.performClick();
        idle(1500);
        assertEquals(game.getColor(R.color.red), color(wrong));
        assertEquals(game.getColor(R.color.green), color(right()));
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
        assertNull(nextStarted());
        idle(1500);
        // GameOverActivity gets the missed question with its right answer, the chosen tables and a
        // list of twelve scores: the total 100 first, a second entry also 100 for the one series
        // played, all others zero.
        Intent over = nextStarted();
        assertEquals(GameOverActivity.class.getName(), over.getComponent().getClassName());
        assertEquals(Arrays.asList(text(second.getQuestion()), text(second.getRight())),
                over.getStringArrayListExtra("question"));
        assertEquals(Arrays.asList("himym"), over.getStringArrayListExtra("tables"));
        assertEquals(Arrays.asList(100, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
                over.getIntegerArrayListExtra("score"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void fiftyFiftyClearsTwoWrongAnswers() {
        start("scrubs");
        // The three wrong buttons are looked up before the joker, because looking them up by text
        // fails once it clears two of them.
        TextView wrong1 = wrong(0);
        TextView wrong2 = wrong(1);
        TextView wrong3 = wrong(2);
        View fifty = game.findViewById(R.id.btnFifty);
        // The joker empties and disables the first two wrong answers, keeps the third and the
        // right one, and hides and disables itself so it can be used once.
        fifty.performClick();
        assertEquals("", wrong1.getText().toString());
        assertEquals("", wrong2.getText().toString());
        assertFalse(wrong1.isClickable() || wrong2.isClickable());
        assertEquals(text(GameActivity.getquestion().getWrong3()), wrong3.getText().toString());
        assertTrue(right().isClickable());
        assertEquals(View.INVISIBLE, fifty.getVisibility());
        assertFalse(fifty.isClickable());
    }

    @Test
    public void doubleChoiceForgivesOneWrongPick() {
        // Vibration is switched off here, so the vibrator is expected to report 0 ms at the end.
        prefs().edit().putBoolean("example_checkbox", false).commit();
        start("tbbt");
        View twice = game.findViewById(R.id.btnDouble);
        twice.performClick();
        // The double-choice joker marks all four answers orange and hides itself.
        for (int id : ANSWERS) {
            assertEquals(game.getColor(R.color.orange), color((TextView) game.findViewById(id)));
        }
        assertEquals(View.INVISIBLE, twice.getVisibility());

        // The first wrong pick only turns red and disables that button; the others stay clickable
        // and no game over follows, but a second wrong pick ends the game.
        TextView first = wrong(0);
        first.performClick();
        idle(1500);
        assertEquals(game.getColor(R.color.red), color(first));
        assertFalse(first.isClickable());
        assertTrue(wrong(1).isClickable() && right().isClickable());
        idle(1500);
        assertNull(nextStarted());

        wrong(1).performClick();
        idle(3000);
        assertEquals(GameOverActivity.class.getName(), nextStarted().getComponent().getClassName());
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void nextShowsTheRightAnswerAndScores() {
        start("dexter");
        Question first = GameActivity.getquestion();
        TextView right = right();
        View next = game.findViewById(R.id.btnNext);
        // Next reveals the right answer in green, hides itself and disables all answers; after
        // 1500 ms it has scored like a right pick and the new question is clickable again.
        next.performClick();
        assertEquals(game.getColor(R.color.green), color(right));
        assertEquals(View.INVISIBLE, next.getVisibility());
        for (int id : ANSWERS) {
            assertFalse(game.findViewById(id).isClickable());
        }
        idle(1500);
        assertEquals("Score: 100", score());
        assertNotEquals(first.getID(), GameActivity.getquestion().getID());
        assertTrue(right().isClickable());
    }

    @Test
    public void theLeastAskedQuestionComesNextAcrossGames() {
        prefs().edit().putString("database", "de").commit();
        // btun has three questions, and each load takes a least asked one; the asked counts live
        // in the database copy, so a new loader after close still skips the two already asked, and
        // the three loads give each ID once.
        QuestionLoader loader = new QuestionLoader(app);
        long first = loader.loadID("btun");
        long second = loader.loadID("btun");
        loader.close();
        long third = new QuestionLoader(app).loadID("btun");
        assertEquals(new HashSet<Long>(Arrays.asList(1L, 2L, 3L)),
                new HashSet<Long>(Arrays.asList(first, second, third)));
    }

    @Test
    public void complaintIsMailedWithSeriesAndQuestion() {
        start("simpsons");
        game.findViewById(R.id.beschweren).performClick();
        ShadowAlertDialog complaint = shadowOf(dialog());
        // With an empty complaint the positive button only shows the nobeschwerede toast and sends
        // nothing.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(game.getString(R.string.nobeschwerede), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // Child 1 of the dialog view is the text field; the second complaint is sent through a
        // chooser with the series key, question ID and text in the body.
        EditText text = (EditText) ((ViewGroup) complaint.getView()).getChildAt(1);
        text.setText("Falsche Antwort");
        game.findViewById(R.id.beschweren).performClick();
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        Intent mail = chosen(nextStarted());
        assertArrayEquals(new String[] {"support@quiz-app.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Serie: simpsons\nID: " + GameActivity.getquestion().getID()
                + "\nBeschwerde: Falsche Antwort", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void endingTheGameSavesTheScores() {
        // The player name setting decides under which name the scores are saved.
        prefs().edit().putString("example_text", "Anna").commit();
        start("southpark");
        answerRight();
        // Back first asks with a dialog showing the current score; the negative button just closes
        // it and the game goes on.
        game.onBackPressed();
        assertEquals("Score: 100", ((TextView) ((ViewGroup) shadowOf(dialog()).getView()).getChildAt(1))
                .getText().toString());
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        assertFalse(game.isFinishing());

        game.onBackPressed();
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(game.isFinishing());
        // The positive button saved the 100 points both to the overall table and to the played
        // series' table, and no other series table got a row.
        HighscoreLoader highscores = new HighscoreLoader(app);
        for (String table : new String[] {"highscore", "southpark_score"}) {
            Highscore[] saved = highscores.getHighscores(table);
            assertEquals(1, saved.length);
            assertEquals("Anna", saved[0].getPlayer());
            assertEquals(100, saved[0].getScore());
        }
        assertEquals(0, highscores.getHighscores("himym_score").length);
    }

    @Test
    public void signedInGamesUnlockAchievementsAndSubmitScores() {
        // Signing in on the menu carries over to the game screen started afterwards.
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.sign_in_button).performClick();
        start("himym");
        GamesClient games = game.getGamesClient();
        // Unlocks and submissions from earlier steps are cleared so only this game's results are
        // counted.
        games.unlockedAchievements.clear();
        games.submittedScores.clear();
        // Ten right answers give 1000 points, which unlocks exactly one achievement,
        // achievement_Scooter.
        for (int i = 0; i < 10; i++) {
            answerRight();
        }
        assertEquals(new HashSet<String>(Arrays.asList(game.getString(R.string.achievement_Scooter))),
                games.unlockedAchievements);
        // Leaving the game submits the score to two leaderboards, the overall one and the series
        // one.
        game.onBackPressed();
        assertEquals(Long.valueOf(1000), games.submittedScores.get(game.getString(R.string.leaderboard_Highscore)));
        assertEquals(Long.valueOf(1000),
                games.submittedScores.get(game.getString(R.string.leaderboard_How_I_Met_Your_Mother)));
        assertEquals(2, games.submittedScores.size());

        // A game ended by a wrong answer submits its score too, here 100 to the series
        // leaderboard.
        start("vampirediaries");
        answerRight();
        wrong(0).performClick();
        idle(1500);
        assertEquals(Long.valueOf(100),
                games.submittedScores.get(game.getString(R.string.leaderboard_VampireDiaries)));
    }
}
