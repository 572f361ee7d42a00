/*
 * Main menu: chooses a German or English layout by device language and wires its buttons to the
 * game chooser, highscores, settings, question sending, sharing, and Play Games sign-in,
 * leaderboards and achievements provided by BaseGameActivity. Moving to another screen goes
 * through killApp, which releases the ad and finishes this screen, so the menu does not stay on
 * the back stack; the back handlers of the game-over and highscore screens start it anew. Sign-in
 * state is shown by swapping which of the sign-in and sign-out buttons is visible, driven by the
 * base class callbacks onSignInSucceeded and onSignInFailed.
 */
package com.fenteria.android.serien_quiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.android.gms.games.Player;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.fenteria.android.serien_quiz.utils.AppRater;

import java.util.Locale;

public class MainActivity extends BaseGameActivity implements View.OnClickListener {
	private TextView btStart, btScore, btSettings, btSend, btshare;
	private AdView adView;

	final int RC_RESOLVE = 5000;
	/**
	 * Request code passed with the Games screens; no result is handled in this class.
	 */
	final int RC_UNUSED = 5001;

	boolean signedIn = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (Locale.getDefault().getLanguage().equals("de")) {
			setContentView(R.layout.activity_main);
		} else {
			setContentView(R.layout.activity_main_eng);
		}

		findViewById(R.id.sign_in_button).setOnClickListener(this);
		findViewById(R.id.sign_out_button).setOnClickListener(this);

		adView = (AdView) this.findViewById(R.id.adview);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);

		btStart = (TextView) this.findViewById(R.id.btStartActivity);
		btScore = (TextView) this.findViewById(R.id.btScoreActivity);
		btshare = (TextView) this.findViewById(R.id.share);
		btSend = (TextView) this.findViewById(R.id.btSendActivity);
		btSettings = (TextView) this.findViewById(R.id.btSettingsActivity);

		ImageButton leaderboard = (ImageButton) findViewById(R.id.leaderboard);
		ImageButton achievements = (ImageButton) findViewById(R.id.achievements);

		btStart.setOnClickListener(this);
		btScore.setOnClickListener(this);
		btshare.setOnClickListener(this);
		btSend.setOnClickListener(this);
		btSettings.setOnClickListener(this);
		leaderboard.setOnClickListener(this);
		achievements.setOnClickListener(this);

		AppRater.app_launched(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sign_in_button:
			// Sign-in is refused while the package or any game ID string still holds its sample
			// value, as checked by verifyPlaceholderIdsReplaced.
			if (!verifyPlaceholderIdsReplaced()) {
				showAlert("Error", "Sample not correctly set up. See README!");
				break;
			}
			// start the sign-in flow
			beginUserInitiatedSignIn();
			break;
		case R.id.sign_out_button:
			// sign out.
			signOut();

			// show sign-in button, hide the sign-out button
			showSignInBar();

			break;
		case R.id.achievements:
			onShowAchievementsRequested();
			break;
		case R.id.leaderboard:
			onShowLeaderboardsRequested();
			break;

		case R.id.btStartActivity:
			Intent game = new Intent(MainActivity.this, ChooserActivity.class);
			startActivity(game);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			// The next screen is started before this one finishes, so the transition plays from
			// the menu.
			killApp();
			break;
		case R.id.btScoreActivity:
			Intent highscore = new Intent(MainActivity.this,
					HighscoreActivity.class);
			startActivity(highscore);
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			killApp();
			break;
		case R.id.btSettingsActivity:
			Intent sett = new Intent(MainActivity.this, SettingsActivity.class);
			startActivity(sett);
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			killApp();
			break;
		// Sharing does not finish the menu, so closing the chooser lands back here.
		case R.id.share:
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources()
					.getString(R.string.app_name));
			sendIntent.putExtra(
					Intent.EXTRA_TEXT,
					getResources().getString(R.string.share_text) + "\r\n\r\n"
							+ getResources().getString(R.string.link));
			startActivity(Intent.createChooser(sendIntent, getResources()
					.getString(R.string.share)));
			break;
		case R.id.btSendActivity:
			Intent send = new Intent(MainActivity.this,
					SendQuestionActivity.class);
			startActivity(send);
			killApp();
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Back also comes here, so leaving the menu closes it the same way a navigation does.
	 */
	public void killApp() {
		if (adView != null)
			adView.destroy();
		finish();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Also when the system destroys this screen, for example on rotation.
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		killApp();
	}

	private void showSignInBar() {
		findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
		findViewById(R.id.sign_out_button).setVisibility(View.GONE);
	}

	private void showSignOutBar() {
		findViewById(R.id.sign_in_button).setVisibility(View.GONE);
		findViewById(R.id.sign_out_button).setVisibility(View.VISIBLE);
	}

	@Override
	public void onSignInFailed() {
		showSignInBar();
	}

	@Override
	public void onSignInSucceeded() {
		showSignOutBar();
		Player player = getGamesClient().getCurrentPlayer();
		if (player != null) {
			@SuppressWarnings("unused")
			String playerName = player.getDisplayName();
		}
	}

	/**
	 * Returns false if the package name still starts with the sample prefix or if any of the five
	 * listed ID strings equals "ReplaceMe" ignoring case, and true otherwise; for example, an
	 * app_id of "replaceme" makes it false.
	 */
	boolean verifyPlaceholderIdsReplaced() {
		// the sample package name means the project was never set up
		final String SAMPLE_APP_PACKAGE = "com.google.example.";
		if (getPackageName().startsWith(SAMPLE_APP_PACKAGE)) {
			return false;
		}

		final int[] IDS = { R.string.app_id, R.string.achievement_Scooter,
				R.string.achievement_Ranjid, R.string.achievement_Ted,
				R.string.achievement_Barney };

		for (Integer i : IDS) {
			String val = getString(i);
			if (val.equalsIgnoreCase("ReplaceMe")) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Without sign-in an alert is shown instead; the Games screen's result returns under RC_UNUSED
	 * and is not handled.
	 */
	public void onShowAchievementsRequested() {
		if (isSignedIn()) {
			startActivityForResult(getGamesClient().getAchievementsIntent(),
					RC_UNUSED);
		} else {
			showAlert(getString(R.string.achievements_not_available));
		}
	}

	/**
	 * Same flow as achievements, but opens the list of all leaderboards.
	 */
	public void onShowLeaderboardsRequested() {
		if (isSignedIn()) {
			startActivityForResult(getGamesClient()
					.getAllLeaderboardsIntent(), RC_UNUSED);
		} else {
			showAlert(getString(R.string.leaderboards_not_available));
		}
	}
}
