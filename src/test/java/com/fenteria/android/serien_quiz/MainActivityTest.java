/*
 * Checks MainActivity, the menu reached through the launcher intent: its background follows the
 * device language, its buttons open the other screens, sign-in switches the Games buttons and
 * stays for later screens, and AppRater prompts only after enough days and launches. Each launch
 * builds a fresh menu, which also counts as one launch for AppRater.
 */
package com.fenteria.android.serien_quiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.games.GamesClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

public class MainActivityTest extends QuizTest {

    /**
     * These ten views must exist in the menu for both languages.
     */
    private static final int[] MENU_VIEWS = {R.id.sign_in_button, R.id.sign_out_button, R.id.adview,
            R.id.btStartActivity, R.id.btScoreActivity, R.id.share, R.id.btSendActivity,
            R.id.btSettingsActivity, R.id.leaderboard, R.id.achievements};

    /**
     * Going through the package's launch intent also proves MainActivity is the launcher screen.
     */
    private MainActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /**
     * The background is read from the layout root under the content frame and compared by drawable
     * constant state.
     */
    private static Object background(MainActivity menu) {
        View root = ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        return root.getBackground().getConstantState();
    }

    @Test
    public void startShowsTheMenuOfTheDeviceLanguage() {
        // The application object has to be SerienQuiz.
        assertTrue(app instanceof SerienQuiz);
        MainActivity german = launch();
        assertSame(german.getDrawable(R.drawable.quiz_background).getConstantState(), background(german));

        // The English locale switches the menu to the English background.
        Locale.setDefault(Locale.ENGLISH);
        MainActivity english = launch();
        assertSame(english.getDrawable(R.drawable.quiz_background_eng).getConstantState(), background(english));
        for (MainActivity menu : new MainActivity[] {german, english}) {
            for (int id : MENU_VIEWS) {
                assertNotNull(menu.findViewById(id));
            }
        }
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        // Each of these buttons starts its screen and finishes the menu.
        Object[][] buttons = {{R.id.btStartActivity, ChooserActivity.class},
                {R.id.btScoreActivity, HighscoreActivity.class},
                {R.id.btSettingsActivity, SettingsActivity.class},
                {R.id.btSendActivity, SendQuestionActivity.class}};
        for (Object[] button : buttons) {
            MainActivity menu = launch();
            menu.findViewById((Integer) button[0]).performClick();
            assertEquals(((Class<?>) button[1]).getName(), nextStarted().getComponent().getClassName());
            assertTrue(menu.isFinishing());
        }

        // Share goes through a chooser with the share text, a blank line and the link, and it
        // leaves the menu open.
        MainActivity menu = launch();
        menu.findViewById(R.id.share).performClick();
        Intent share = chosen(nextStarted());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(menu.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(menu.getString(R.string.share_text) + "\r\n\r\n" + menu.getString(R.string.link),
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(menu.isFinishing());

        // Back finishes the menu.
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void signInOpensTheGamesScreens() {
        MainActivity menu = launch();
        View signIn = menu.findViewById(R.id.sign_in_button);
        View signOut = menu.findViewById(R.id.sign_out_button);

        // Before sign-in, achievements and leaderboards only show a not-available dialog.
        menu.findViewById(R.id.achievements).performClick();
        assertEquals(menu.getString(R.string.achievements_not_available),
                shadowOf(dialog()).getMessage().toString());
        menu.findViewById(R.id.leaderboard).performClick();
        assertEquals(menu.getString(R.string.leaderboards_not_available),
                shadowOf(dialog()).getMessage().toString());

        // Signing in hides sign-in, shows sign-out, and makes both buttons start the GamesClient
        // screens.
        signIn.performClick();
        assertTrue(menu.isSignedIn());
        assertEquals(View.GONE, signIn.getVisibility());
        assertEquals(View.VISIBLE, signOut.getVisibility());
        GamesClient games = menu.getGamesClient();
        menu.findViewById(R.id.achievements).performClick();
        assertEquals(games.getAchievementsIntent().getAction(), nextStarted().getAction());
        menu.findViewById(R.id.leaderboard).performClick();
        assertEquals(games.getAllLeaderboardsIntent().getAction(), nextStarted().getAction());

        // the sign-in holds for the next screen
        MainActivity next = launch();
        assertEquals(View.VISIBLE, next.findViewById(R.id.sign_out_button).getVisibility());

        // Signing out swaps the buttons back.
        signOut.performClick();
        assertFalse(menu.isSignedIn());
        assertEquals(View.VISIBLE, signIn.getVisibility());
        assertEquals(View.GONE, signOut.getVisibility());
    }

    @Test
    public void ratePromptComesAfterDaysAndLaunches() {
        // Seven launches reach LAUNCHES_UNTIL_PROMPT, but all fall on the first day; the dialog
        // record is reset each time so only a prompt from this loop would count.
        for (int i = 0; i < 7; i++) {
            ShadowAlertDialog.reset();
            launch();
        }
        // seven launches, but all on the first day
        assertNull(dialog());

        // A first launch date of 1 ms lies far more than three days back, so the eighth launch
        // passes both checks: 8 ≥ 7 and now ≥ 1 + 259200000.
        app.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit().putLong("date_firstlaunch", 1).commit();
        launch();
        AlertDialog rate = dialog();
        assertEquals(app.getString(R.string.rate_dialog), shadowOf(rate).getMessage().toString());
        // Remind later stores nothing, so the next launch asks again.
        press(rate, DialogInterface.BUTTON_NEUTRAL);
        ShadowAlertDialog.reset();
        launch();
        // Rating opens the store URI for the package and sets dontshowagain.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());

        // After rating, launches return before the prompt check, so no dialog appears.
        ShadowAlertDialog.reset();
        launch();
        assertNull(dialog());
    }
}
