package com.fenteria.android.serien_quiz;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen: vibration, player name and question database (res/xml/pref_general.xml).
 */
@SuppressWarnings("deprecation")
public class SettingsActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.pref_general);
	}

	@Override
	public void onBackPressed() {
		// Back opens MainActivity again, as on the other screens.
		startActivity(new Intent(this, MainActivity.class));
		// Must follow startActivity so this slide animation replaces the default transition for
		// that start.
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		// Finishing takes this screen off the back stack, so Back on the menu does not come back
		// here.
		finish();
	}
}
