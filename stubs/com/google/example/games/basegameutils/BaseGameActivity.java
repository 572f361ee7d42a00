/*
 * Stand-in for the games sign-in helper activity. There is no sign-in service: a sign-in asked for
 * by the user signs the local player in at once. The signed-in state and the games client are one
 * for the whole process, so the game sees the sign-in made in the menu.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.games.GamesClient;

public abstract class BaseGameActivity extends Activity {

	private static final GamesClient gamesClient = new GamesClient();
	private static boolean signedIn;

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();

	@Override
	protected void onStart() {
		super.onStart();
		if (signedIn) {
			onSignInSucceeded();
		} else {
			onSignInFailed();
		}
	}

	/**
	 * Signs in at once, unlike the real helper, which first connects.
	 */
	public void beginUserInitiatedSignIn() {
		signedIn = true;
		onSignInSucceeded();
	}

	public void signOut() {
		signedIn = false;
	}

	public boolean isSignedIn() {
		return signedIn;
	}

	public GamesClient getGamesClient() {
		return gamesClient;
	}

	public void showAlert(String title, String message) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setNeutralButton(android.R.string.ok, null).create().show();
	}

	public void showAlert(String message) {
		showAlert(null, message);
	}
}
