/*
 * Shows the end-of-game screen with the last question, its right answer, the first score and a
 * nickname field, and records the scores into the highscore store when the player leaves by new
 * game, series list, close or back. Everything comes from the starting Intent: a "question" string
 * list with at least two entries, a "score" integer list with at least twelve entries and, for a
 * new game, a "tables" list that is passed on unchanged. saveScore relies on onCreate having set
 * dataIntent and eTnickname. The complain button only opens a dialog and saves nothing.
 */
package com.fenteria.android.serien_quiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.fenteria.android.serien_quiz.utils.Dialogs;
import com.fenteria.android.serien_quiz.utils.HighscoreLoader;

import java.util.ArrayList;
import java.util.Calendar;

public class GameOverActivity extends Activity implements View.OnClickListener {

	private Intent dataIntent;
	private TextView btnAgain, btnClose, btnToList, btnComplain;
	private EditText eTnickname;
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_over);

		adView = (AdView) this.findViewById(R.id.adview);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);

		dataIntent = getIntent();

		ArrayList<String> question = dataIntent
				.getStringArrayListExtra("question");

		TextView lastQuestion = (TextView) this
				.findViewById(R.id.gameover_rightquestion);
		// Index 0 of "question" is the question text and index 1 the answer; a missing extra gives
		// null and a shorter list throws here.
		lastQuestion.setText(question.get(0));

		TextView lastAnswer = (TextView) this
				.findViewById(R.id.gameover_rightanswer);
		lastAnswer.setText(question.get(1));

		TextView score = (TextView) this.findViewById(R.id.gameover_score);

		// Only index 0 of "score" is shown; saveScore stores that same value under "highscore".
		score.setText("Score: "
				+ dataIntent.getIntegerArrayListExtra("score").get(0));

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		eTnickname = (EditText) this.findViewById(R.id.gameover_nickname);
		// The nickname preference is only a hint, not text; saveScore falls back to it when the
		// field is left empty, so an untouched field saves as "Player" if no preference is set.
		eTnickname.setHint(prefs.getString("example_text", "Player"));

		btnAgain = (TextView) this.findViewById(R.id.gameover_newGame);
		btnAgain.setOnClickListener(this);

		btnToList = (TextView) this.findViewById(R.id.gameover_toList);
		btnToList.setOnClickListener(this);

		btnComplain = (TextView) this.findViewById(R.id.gameover_beschweren);
		btnComplain.setOnClickListener(this);

		btnClose = (TextView) this.findViewById(R.id.gameover_close);
		btnClose.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gameover_newGame:
			// Scores are saved before leaving, and the "tables" extra is handed on so the new game
			// gets the same tables.
			saveScore(this);
			Intent intent = new Intent(GameOverActivity.this,
					GameActivity.class);
			intent.putStringArrayListExtra("tables",
					dataIntent.getStringArrayListExtra("tables"));
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			// This screen leaves the back stack after the next one starts.
			finish();
			break;
		case R.id.gameover_toList:
			saveScore(this);
			Intent list_intent = new Intent(GameOverActivity.this,
					ChooserActivity.class);
			startActivity(list_intent);
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			finish();
			break;
		case R.id.gameover_beschweren:
			Dialogs complain = new Dialogs(this);
			final Dialog dialog = complain.onCreateDialog(2);
			dialog.show();
			break;
		case R.id.gameover_close:
			// Close goes through onBackPressed, so it also saves and returns to the main menu.
			onBackPressed();
			break;
		}
	}

	/**
	 * Writes each nonzero entry of the "score" list to its own table through one HighscoreLoader,
	 * all with the same nickname and today's date, then closes the loader. Index 0 goes to
	 * "highscore" and indices 1 to 11 to the per-series tables in the fixed order below; a zero
	 * adds no row, so scores [30, 0, 10, 0, ...] produce rows only in "highscore" and
	 * "scrubs_score".
	 */
	public void saveScore(Context c) {
		HighscoreLoader highscoreLoader = new HighscoreLoader(c);

		ArrayList<Integer> Scores = dataIntent
				.getIntegerArrayListExtra("score");
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);

		// Calendar.MONTH counts from 0, hence the +1: day 5 with MONTH 2 gives "5.3." followed by
		// the year.
		String date = "" + day + "." + (month + 1) + "." + year;

		String nickname = eTnickname.getText().toString();
		// An empty field takes the hint set in onCreate, which is the nickname preference or
		// "Player".
		if (nickname.equals("")) {
			nickname = eTnickname.getHint().toString();
		}

		if (Scores.get(0) != 0)
			highscoreLoader.insert("highscore", nickname, Scores.get(0), date);
		if (Scores.get(1) != 0)
			highscoreLoader
					.insert("himym_score", nickname, Scores.get(1), date);
		if (Scores.get(2) != 0)
			highscoreLoader.insert("scrubs_score", nickname, Scores.get(2),
					date);
		if (Scores.get(3) != 0)
			highscoreLoader.insert("tbbt_score", nickname, Scores.get(3), date);
		if (Scores.get(4) != 0)
			highscoreLoader
					.insert("taahm_score", nickname, Scores.get(4), date);
		if (Scores.get(5) != 0)
			highscoreLoader.insert("simpsons_score", nickname, Scores.get(5),
					date);
		if (Scores.get(6) != 0)
			highscoreLoader
					.insert("dexter_score", nickname, Scores.get(6), date);
		if (Scores.get(7) != 0)
			highscoreLoader.insert("housewifes_score", nickname, Scores.get(7),
					date);
		if (Scores.get(8) != 0)
			highscoreLoader.insert("prisonbreak_score", nickname,
					Scores.get(8), date);
		if (Scores.get(9) != 0)
			highscoreLoader.insert("southpark_score", nickname, Scores.get(9),
					date);
		if (Scores.get(10) != 0)
			highscoreLoader.insert("vampirediaries_score", nickname,
					Scores.get(10), date);
		if (Scores.get(11) != 0)
			highscoreLoader
					.insert("btun_score", nickname, Scores.get(11), date);
		highscoreLoader.close();
	}

	@Override
	public void onBackPressed() {
		saveScore(this);
		Intent intent = new Intent(GameOverActivity.this, MainActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		finish();
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		finish();
		super.onDestroy();
	}
}
