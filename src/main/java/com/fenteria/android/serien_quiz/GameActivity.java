/*
 * Runs one round of a multiple-choice series quiz. onCreate reads the series keys from the
 * launching intent, and setQuestion picks one at random, loads a question for it, decrypts the
 * question and four shuffled answers with the seed and sets that series' background. Tapping an
 * answer locks the buttons and marks the choice yellow; 1.5 seconds later its text is compared
 * with the decrypted right answer. A match goes through ifRunRight, which scores, checks
 * achievements and loads the next question; a mismatch goes through ifRunWrong, which submits
 * scores and opens GameOverActivity. The three jokers change the current answer views through
 * Joker, and the current question and series sit in public static fields that can be read outside
 * this activity.
 */
package com.fenteria.android.serien_quiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.fenteria.android.serien_quiz.utils.Dialogs;
import com.fenteria.android.serien_quiz.utils.Joker;
import com.fenteria.android.serien_quiz.utils.Question;
import com.fenteria.android.serien_quiz.utils.QuestionLoader;
import com.fenteria.android.serien_quiz.utils.ScoreHelper;
import com.fenteria.android.serien_quiz.utils.SimpleCrypto;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@SuppressWarnings("deprecation")
public class GameActivity extends BaseGameActivity implements View.OnClickListener,
		ViewSwitcher.ViewFactory {

	/**
	 * Series keys from the intent extra "tables"; each question draws one at random, so a key
	 * listed twice is picked twice as often. The list is also handed to joker.showNext and to
	 * GameOverActivity.
	 */
	private ArrayList<String> tables;
	// key used to decrypt question and answer texts
	private String seed = "n]g#Z_$Y<A3$ZQ6H|";

	/**
	 * Key of the current question's series, set in setQuestion and read by ifRunRight and
	 * checkForAchievements to pick the per-series score and achievements.
	 */
	public static String serie;

	/**
	 * Holds the value returned by the double joker; while it is 1, a wrong tap on a button tagged
	 * "double" gives a second try instead of ending the round.
	 */
	private int counter;
	/**
	 * Exclusive bound for nextInt in setQuestion, so tables must hold at least one key; nextInt
	 * throws IllegalArgumentException on zero.
	 */
	private int anzahlserien;

	private TextSwitcher switcher;
	private TextView Answer1, Answer2, Answer3, Answer4, JokerFifty,
			JokerDouble, JokerNext, tvScore;

	/**
	 * Static, so kill_ad can reach it without an instance; it refers to the ad view of the most
	 * recently created GameActivity.
	 */
	private static AdView adView;

	/**
	 * The four answer views in display order; index i receives answer i of shuffleAnswer, and the
	 * fifty-fifty joker replaces the array with the one it returns.
	 */
	private TextView[] buttons;

	private QuestionLoader questionLoader;
	private Joker joker;
	private ScoreHelper ScoreHelper;
	private Dialogs Dialogs;
	private SimpleCrypto Crypto;
	/**
	 * Leaderboard ids, overall highscore first and then one per series; enterScore pairs scores[i]
	 * with entry i of getAllScore, so both must use the same order.
	 */
	private String[] scores;
	private static Question question;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_game);

		adView = (AdView) this.findViewById(R.id.adview);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);

		// Must run before setQuestion, which writes into the switcher, buttons and JokerNext
		// looked up here and uses the Crypto created here.
		init();

		Intent in = getIntent();
		// A missing extra leaves tables null, and the size call on the next line then throws.
		tables = in.getStringArrayListExtra("tables");

		anzahlserien = tables.size();

		// Created before the first setQuestion; ifRunWrong closes it before leaving for the
		// game-over screen.
		questionLoader = new QuestionLoader(this);
		setQuestion();
	}

	public void onClick(View v) {

		// Dispatches on view id: four answers, three one-use jokers that hide themselves, and the
		// beschweren button, which shows dialog 2.
		switch (v.getId()) {

		case R.id.answer1:
			clickedAnswer(Answer1);
			break;

		case R.id.answer2:
			clickedAnswer(Answer2);
			break;

		case R.id.answer3:
			clickedAnswer(Answer3);
			break;

		case R.id.answer4:
			clickedAnswer(Answer4);
			break;

		case R.id.btnFifty:
			JokerFifty.setClickable(false);
			JokerFifty.setVisibility(View.INVISIBLE);
			// Whatever array Fifty_Fifty returns becomes buttons, so every later loop works on it.
			buttons = joker.Fifty_Fifty(buttons, question);
			break;

		case R.id.btnDouble:
			JokerDouble.setClickable(false);
			JokerDouble.setVisibility(View.INVISIBLE);
			// clickedAnswer later looks for the "double" tag on a tapped answer; setQuestion
			// resets every tag to "" for the next question.
			counter = joker.double_Choice(buttons);

			break;

		case R.id.btnNext:
			JokerNext.setClickable(false);
			JokerNext.setVisibility(View.INVISIBLE);
			// The answers stay locked until setQuestion shows the next question.
			for (int i = 0; i < 4; i++) {
				buttons[i].setClickable(false);
			}

			// Marks the right answer green so it shows during the 1.5 second wait before the skip.
			checkRight();
			// Only onFinish matters; the 500 ms ticks do nothing.
			new CountDownTimer(1500, 500) {

				public void onFinish() {

					// The text returned by showNext replaces the score label before the next
					// question loads.
					tvScore.setText(joker.showNext(tables, ScoreHelper));

					setQuestion();
				}

				public void onTick(long millisUntilFinished) {
				}
			}.start();

			break;

		case R.id.beschweren:
			Dialogs.onCreateDialog(2).show();
			break;
		}
	}

	/**
	 * Locks all four answers and the next joker at once so a second tap cannot start a second
	 * timer for the same question. Buttons tagged "double" by the joker take the forgiving path.
	 */
	public void clickedAnswer(TextView btnAnswer) {
		for (int i = 0; i < 4; i++) {
			buttons[i].setClickable(false);
		}
		JokerNext.setEnabled(false);

		// Yellow marks the pending choice for the 1.5 seconds before it turns green or red.
		btnAnswer.setTextColor(getResources().getColor(R.color.yellow));

		// getTag must not be null here; init and setQuestion set "" on all four answers, so an
		// untagged answer takes the normal path.
		if (btnAnswer.getTag().equals("double")) {
			doubleChoice_runAnswer(btnAnswer);
		}

		else {
			runAnswer(btnAnswer);
		}
	}

	@Override
	public void onBackPressed() {
		// Scores are submitted before dialog 1 appears, whatever the player then picks in it.
		enterScore();
		Dialogs.onCreateDialog(1).show();
	}

	/**
	 * ViewFactory callback: the switcher calls it to build the text views it alternates between
	 * when setText animates a new question.
	 */
	public View makeView() {
		TextView t = new TextView(this);
		t.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		t.setGravity(Gravity.CENTER);
		t.setTextColor(Color.WHITE);
		t.setTypeface(Typeface.DEFAULT_BOLD);
		t.setShadowLayer(5, 5, 5, Color.BLACK);



		// Text size follows the screen size bucket: large and xlarge get 30, small 12, normal and
		// undefined 20, all in scaled pixels.
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			t.setTextSize(30);

		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			t.setTextSize(12);

		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			t.setTextSize(30);
		}

		else {
			t.setTextSize(20);
		}


		return t;
	}

	private void setQuestion() {

		// Picks a series index in 0 to anzahlserien - 1; with three keys, nextInt(3) yields 0, 1
		// or 2.
		Random r = new Random();
		int index = r.nextInt(anzahlserien);
		serie = tables.get(index);

		// The id from loadID selects which question of that series loadQuestion returns.
		long id = questionLoader.loadID(serie);

		question = questionLoader.loadQuestion(id, serie);

		LinearLayout vg = (LinearLayout) findViewById(R.id.gamelayout);

		// An unknown key leaves the background of the previous question in place.
		if (serie.equals("himym"))
			vg.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.question_himym));
		else if (serie.equals("scrubs"))
			vg.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.question_scrubs));
		else if (serie.equals("taahm"))
			vg.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.question_taahm));
		else if (serie.equals("simpsons"))
			vg.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.question_simpsons));
		else if (serie.equals("dexter"))
			vg.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.question_dexter));
		else if (serie.equals("housewifes"))
			vg.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.question_housewives));
		else if (serie.equals("prisonbreak"))
			vg.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.question_prisonbreak));
		else if (serie.equals("southpark"))
			vg.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.question_southpark));
		else if (serie.equals("vampirediaries"))
			vg.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.question_vampirediaries));
		else if (serie.equals("tbbt"))
			vg.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.question_tbbt));
		else if (serie.equals("btun"))
			vg.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.question_btun));

		// Any exception from decryption is only printed, and the steps after the failing one do
		// not run for this question.
		try {

			String quest = Crypto.decrypt(seed, question.getQuestion());
			switcher.setText(quest);

			// Encrypted answers in shuffled order; the right one is recognised later by text, not
			// by position.
			List<byte[]> a = question.shuffleAnswer();
			for (int i = 0; i < 4; i++) {
				buttons[i].setText(Crypto.decrypt(seed, a.get(i)));
				buttons[i].setTextColor(getResources().getColor(
						android.R.color.white));
				buttons[i].setShadowLayer(5, 5, 5, Color.BLACK);
				// Clears a "double" mark from the previous question so each new question starts on
				// the normal answer path.
				buttons[i].setTag("");
				// Undoes the locks set by clickedAnswer or the next joker.
				buttons[i].setClickable(true);
			}
			JokerNext.setEnabled(true);
			a.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void init() {

		switcher = (TextSwitcher) findViewById(R.id.textSwitcher1);
		switcher.setFactory(this);
		// Each setText on the switcher slides the old question out to the right and the new one in
		// from the left.
		switcher.setInAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.slide_in_left));
		switcher.setOutAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.slide_out_right));

		Answer1 = (TextView) findViewById(R.id.answer1);
		Answer2 = (TextView) findViewById(R.id.answer2);
		Answer3 = (TextView) findViewById(R.id.answer3);
		Answer4 = (TextView) findViewById(R.id.answer4);

		joker = new Joker(this);

		JokerDouble = (TextView) findViewById(R.id.btnDouble);
		JokerDouble.setOnClickListener(this);

		JokerFifty = (TextView) findViewById(R.id.btnFifty);
		JokerFifty.setOnClickListener(this);

		JokerNext = (TextView) findViewById(R.id.btnNext);
		JokerNext.setOnClickListener(this);

		TextView btnBeschweren = (TextView) findViewById(R.id.beschweren);
		btnBeschweren.setOnClickListener(this);

		buttons = new TextView[] { Answer1, Answer2, Answer3, Answer4 };

		scores = new String[] {
				getResources().getString(R.string.leaderboard_Highscore),
				getResources().getString(R.string.leaderboard_How_I_Met_Your_Mother),
				getResources().getString(R.string.leaderboard_Scrubs),
				getResources().getString(R.string.leaderboard_The_Big_Bang_Theory),
				getResources().getString(R.string.leaderboard_Two_And_A_Half_Men), 
				getResources().getString(R.string.leaderboard_Simpsons),
				getResources().getString(R.string.leaderboard_Dexter),
				getResources().getString(R.string.leaderboard_Housewifes), 
				getResources().getString(R.string.leaderboard_Prison_Break),
				getResources().getString(R.string.leaderboard_South_Park),
				getResources().getString(R.string.leaderboard_VampireDiaries)
				};

		// Tags start as "" so the equals call in clickedAnswer has a value before any question is
		// shown.
		for (int i = 0; i < 4; i++) {
			buttons[i].setOnClickListener(this);
			buttons[i].setTag("");
		}

		Crypto = new SimpleCrypto();

		// Every constructor argument is zero, so the round starts with no points.
		ScoreHelper = new ScoreHelper(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

		// Dialogs gets this same ScoreHelper instance, so both see the same scores.
		Dialogs = new Dialogs(this, ScoreHelper);

		tvScore = (TextView) findViewById(R.id.score);
		tvScore.setText("Score: " + ScoreHelper.getScore());
	}

	/**
	 * Decrypts the right answer for each button and colours any button with equal text green; two
	 * answers with identical text would both turn green.
	 */
	public void checkRight() {

		for (int i = 0; i < 4; i++) {
			try {
				if (buttons[i].getText().equals(
						Crypto.decrypt(seed, question.getRight())))
					buttons[i].setTextColor(getResources().getColor(
							R.color.green));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Used by the double-choice second try; the caller then locks the wrong answer again.
	 */
	public void enableButtons() {

		for (int i = 0; i < 4; i++) {
			buttons[i].setClickable(true);

		}
		JokerNext.setEnabled(true);
	}

	private void ifRunRight(final TextView btnAnswer) {
		btnAnswer.setTextColor(getResources().getColor(R.color.green));

		// Passes 100 to the total score and updates the label at once, before the 1.5 second wait.
		ScoreHelper.setScore(100);
		tvScore.setText("Score: " + ScoreHelper.getScore());

		// Picks the setter for the current series and hands that series' updated score to
		// checkForAchievements; for vampirediaries and btun only the score is updated.
		if (serie.equals("himym")) {
			ScoreHelper.setHimym_Score(100);
			checkForAchievements(ScoreHelper.getHimym_Score());
		}

		else if (serie.equals("scrubs")) {
			ScoreHelper.setScrubs_Score(100);
			checkForAchievements(ScoreHelper.getScrubs_Score());
		}

		else if (serie.equals("tbbt")) {
			ScoreHelper.setTbbt_Score(100);
			checkForAchievements(ScoreHelper.getTbbT_Score());
		}

		else if (serie.equals("taahm")) {
			ScoreHelper.setTaahm_Score(100);
			checkForAchievements(ScoreHelper.getTaahm_Score());
		}

		else if (serie.equals("simpsons")) {
			ScoreHelper.setSimpsons_Score(100);
			checkForAchievements(ScoreHelper.getSimpsons_Score());
		}

		else if (serie.equals("dexter")) {
			ScoreHelper.setDexter_Score(100);
			checkForAchievements(ScoreHelper.getDexter_Score());
		}

		else if (serie.equals("housewifes")) {
			ScoreHelper.setHousewifes_Score(100);
			checkForAchievements(ScoreHelper.getHousewifes_Score());
		}

		else if (serie.equals("prisonbreak")) {
			ScoreHelper.setPrisonBreak_Score(100);
			checkForAchievements(ScoreHelper.getPrisonBreak_Score());
		}

		else if (serie.equals("southpark")) {
			ScoreHelper.setSouthPark_Score(100);
			checkForAchievements(ScoreHelper.getSouthPark_Score());
		}

		else if (serie.equals("vampirediaries")) {
			ScoreHelper.setVampireDiaries_Score(100);
		}

		else if (serie.equals("btun")) {
			ScoreHelper.setBtun_Score(100);
		}

		// After 1.5 seconds the next question is posted to the main thread's queue through a
		// Handler created in onFinish.
		new CountDownTimer(1500, 500) {

			public void onFinish() {
				Handler handler = new Handler();

				handler.post(new Runnable() {

					public void run() {
						setQuestion();
					}
				});
			}

			public void onTick(long millisUntilFinished) {
			}
		}.start();
	}

	private void ifRunWrong(final TextView btnAnswer) {

		btnAnswer.setTextColor(getResources().getColor(R.color.red));


		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

		// Vibration is on unless the "example_checkbox" preference is false; it lasts 300 ms.
		if (sp.getBoolean("example_checkbox", true)) {
			((Vibrator) getSystemService(Context.VIBRATOR_SERVICE))
					.vibrate(300);
		}

		// Shows the right answer in green next to the red wrong one.
		checkRight();

		// Scores go to the leaderboards here, before the activity finishes.
		enterScore();

		new CountDownTimer(1500, 500) {

			public void onFinish() {

				Handler handler = new Handler();

				handler.post(new Runnable() {
					public void run() {
						questionLoader.close();

						// Two entries, decrypted question text then right answer text, passed to
						// GameOverActivity as "question" with the series keys and all scores.
						ArrayList<String> in = new ArrayList<String>();

						in.add(Crypto.decrypt(seed, question.getQuestion()));
						in.add(Crypto.decrypt(seed, question.getRight()));

						Intent intent = new Intent(GameActivity.this,GameOverActivity.class);
						intent.putStringArrayListExtra("question", in);
						intent.putStringArrayListExtra("tables", tables);
						intent.putIntegerArrayListExtra("score",
								ScoreHelper.getAllScore());

						startActivity(intent);
						overridePendingTransition(R.anim.in_from_right,
								R.anim.out_to_left);
						// Destroys the ad view before finish.
						kill_ad();

						finish();
					}
				});
			}

			public void onTick(long millisUntilFinished) {
			}
		}.start();
	}

	private void runAnswer(final TextView btnAnswer) {

		// The delay keeps the yellow highlight visible before the result is judged.
		new CountDownTimer(1500, 500) {

			public void onFinish() {

				// A failure while judging is only printed; neither ifRunRight nor ifRunWrong runs,
				// so the answers stay locked.
				try {
					if (btnAnswer.getText().equals(
							Crypto.decrypt(seed, question.getRight()))) {
						ifRunRight(btnAnswer);
					} else
						ifRunWrong(btnAnswer);

				}

				catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			public void onTick(long millisUntilFinished) {
			}
		}.start();
	}

	/**
	 * Three outcomes: right answer, a first wrong answer while counter is 1, or game over. With
	 * counter 1, a wrong tap on A turns A red, re-enables the others, locks A and drops counter to
	 * 0; a second wrong "double" tap then goes to ifRunWrong.
	 */
	private void doubleChoice_runAnswer(final TextView btnAnswer) {

		new CountDownTimer(1500, 500) {

			public void onFinish() {

				try {

					if (btnAnswer.getText().equals(
							Crypto.decrypt(seed, question.getRight()))) {
						ifRunRight(btnAnswer);
					}

					else if (counter == 1) {
						btnAnswer.setTextColor(getResources().getColor(
								R.color.red));

						// enableButtons also re-enables JokerNext, so the skip joker can still be
						// used during the second try.
						enableButtons();
						btnAnswer.setClickable(false);

						counter--;
					} else
						ifRunWrong(btnAnswer);

				}

				catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			public void onTick(long millisUntilFinished) {
			}
		}.start();
	}

	/**
	 * Returns the question most recently loaded by any instance, since the field is static.
	 */
	public static Question getquestion() {
		return question;
	}

	public static void kill_ad() {
		adView.destroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The tracker gets this activity as context before start and stop are reported.
		EasyTracker.getInstance().setContext(this);
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		EasyTracker.getInstance().setContext(this);
		EasyTracker.getInstance().activityStop(this);
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Also when the system destroys this screen, for example on rotation. This screen's own
		// view, since the static adView may already hold a newer GameActivity's.
		((AdView) findViewById(R.id.adview)).destroy();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onSignInSucceeded() {

	}

	@Override
	public void onSignInFailed() {

	}

	/**
	 * Only an exact match with 1000, 2000, 3000, 4000 or 5000 unlocks anything, so a score that
	 * steps past a threshold without equalling it unlocks nothing there.
	 */
	void checkForAchievements(int requestedScore) {
		// When not signed in, nothing is unlocked, and the shown code does not repeat the check
		// later.
		if (isSignedIn()) {
			// Each case ends with a break, so a score unlocks only its own step's achievement;
			// vampirediaries and prisonbreak have none.
			switch (requestedScore) {

			case 1000:

				if (serie.equals("himym"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Scooter));
				if (serie.equals("scrubs"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Todd));
				if (serie.equals("taahm"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Berta));
				if (serie.equals("simpsons"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Moe));
				if (serie.equals("dexter"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_James));
				if (serie.equals("southpark"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Butters));
				if (serie.equals("housewifes"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Susan));
				if (serie.equals("tbbt"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Penny));
				break;

			case 2000:

				if (serie.equals("himym"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Ranjid));
				if (serie.equals("scrubs"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Turk));
				if (serie.equals("taahm"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Jake));
				if (serie.equals("simpsons"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Milhouse));
				if (serie.equals("dexter"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Angel));
				if (serie.equals("southpark"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Jimmy));
				if (serie.equals("housewifes"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Lynette));
				if (serie.equals("tbbt"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Howard));
				break;

			case 3000:

				if (serie.equals("himym"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Ted));
				if (serie.equals("scrubs"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_JD));
				if (serie.equals("taahm"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Alan));
				if (serie.equals("simpsons"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Homer));
				if (serie.equals("dexter"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Debra));
				if (serie.equals("southpark"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Cartman));
				if (serie.equals("housewifes"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Bree));
				if (serie.equals("tbbt"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Raj));
				break;

			case 4000:

				if (serie.equals("himym"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Barney));
				if (serie.equals("scrubs"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_DrCox));
				if (serie.equals("southpark"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Kyle));
				if (serie.equals("taahm"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Charlie));
				if (serie.equals("simpsons"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Bart));
				if (serie.equals("dexter"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Dexter));
				if (serie.equals("housewifes"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Gaby));
				if (serie.equals("tbbt"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Sheldon));
				break;

			case 5000:

				if (serie.equals("himym"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_MasterOf_HowIMetYourMother));
				if (serie.equals("scrubs"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Masterof_Scrubs));
				if (serie.equals("taahm"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Masterof_TwoAndAHalfMen));
				if (serie.equals("simpsons"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Masterof_Simpsons));
				if (serie.equals("dexter"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Masterof_Dexter));
				if (serie.equals("southpark"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Masterof_SouthPark));
				if (serie.equals("housewifes"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Masterof_Housewives));
				if (serie.equals("tbbt"))
					getGamesClient().unlockAchievement(getString(R.string.achievement_Masterof_TbbT));
				break;

			}
		}
	}

	/**
	 * Submits each non-zero entry of getAllScore except the last to the leaderboard at the same
	 * index; zeros are skipped, and nothing is sent when not signed in.
	 */
	private void enterScore() {
		if (isSignedIn()) {

			// The bound excludes the last entry; since index i is read from scores, the list may
			// have at most scores.length + 1 entries.
			for (int i = 0; i < ScoreHelper.getAllScore().size() - 1; i++) {
				if (ScoreHelper.getAllScore().get(i) != 0)
					getGamesClient().submitScore(scores[i], ScoreHelper.getAllScore().get(i));
			}
		}
	}

}
