/*
 * Lists stored highscores for one series at a time, chosen with a spinner. getTables builds the
 * spinner labels from the "database" preference, or from the device language when it is unset;
 * selecting a label runs it through rename to get a table name, and showHighscore loads that table
 * into the list. showHighscore also puts a click handler on the first row that, on German devices,
 * now and then shows a picture for the selected series. Back returns to the main menu.
 */
package com.fenteria.android.serien_quiz;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.fenteria.android.serien_quiz.utils.HighscoreAdapter;
import com.fenteria.android.serien_quiz.utils.HighscoreLoader;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class HighscoreActivity extends ListActivity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {

	private Spinner spinner;
	private AdView adView;

	private String database;
	private int eastereag_counter = 0;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_highscore);

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// "-1" marks an unset preference; it is then replaced by "de" for a German device language
		// and "en" otherwise, and this choice decides which list getTables builds.
		database = prefs.getString("database", "-1");

		if (database.equals("-1")) {
			if (Locale.getDefault().getLanguage().equals("de"))
				database = "de";
			else
				database = "en";
		}

		adView = (AdView) this.findViewById(R.id.adview);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);

		spinner = (Spinner) findViewById(R.id.TablesSpinner);
		spinner.setOnItemSelectedListener(this);
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, getTables());
		spinnerArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// The spinner reports its initial selection through onItemSelected, so the first list
		// loads without an explicit call here.
		spinner.setAdapter(spinnerArrayAdapter);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		// The label, not the position, is mapped, so the German and English lists share one rename
		// table.
		showHighscore(rename(spinner.getSelectedItem().toString()));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onBackPressed() {
		Intent menu = new Intent(HighscoreActivity.this, MainActivity.class);
		startActivity(menu);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		finish();
	}

	/**
	 * Opens a loader, reads the rows of the given table into a HighscoreAdapter, closes the
	 * loader, then installs the row click listener and selector again; this runs on every spinner
	 * selection. Series is a table name produced by rename.
	 */
	private void showHighscore(String Series) {
		final HighscoreLoader highscores = new HighscoreLoader(this);

		setListAdapter(new HighscoreAdapter(this, highscores
				.getHighscores(Series)));
		highscores.close();

		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				// Only taps on the first row with a German device language take part; the database
				// setting only changes how the position is read.
				if (pos == 0 && Locale.getDefault().getLanguage().equals("de")) {
					// Starts as the spinner position; with the English list, position 2 (The Big
					// Bang Theory) is mapped below to 9, its German position.
					int series = spinner.getSelectedItemPosition();
					// The short list of the other database maps to the same series' places below.
					if (!database.equals("de"))
						series = new int[] { 0, 5, 9, 11 }[series];
					// Each tap raises the counter and a draw from 0 to 9 must not exceed it: the
					// first tap succeeds on 0 or 1 (2 in 10), and from the ninth tap on every draw
					// succeeds. Any success resets the counter.
					eastereag_counter++;

					Random randomGenerator = new Random();
					int randomInt = randomGenerator.nextInt(10);

					if (eastereag_counter >= randomInt) {
						// The case numbers are positions in the German list from getTables(),
						// which has "All Series" at 0. Reordering that list changes which image
						// each series shows.
						switch (series) {
						case 10:
							loadPhoto(getResources().getDrawable(
									R.drawable.eastereag_taahm));
							eastereag_counter = 0;
							break;
						case 9:
							loadPhoto(getResources().getDrawable(
									R.drawable.eastereag_tbbt));
							eastereag_counter = 0;
							break;
						case 8:
							loadPhoto(getResources().getDrawable(
									R.drawable.eastereag_southpark));
							eastereag_counter = 0;
							break;
						case 7:
							loadPhoto(getResources().getDrawable(
									R.drawable.eastereag_scrubs));
							eastereag_counter = 0;
							break;
						case 11:
							loadPhoto(getResources().getDrawable(
									R.drawable.eastereag_vampirediaries));
							eastereag_counter = 0;
							break;
						case 5:
							loadPhoto(getResources().getDrawable(
									R.drawable.eastereag_himym));
							eastereag_counter = 0;
							break;
						case 4:
							loadPhoto(getResources().getDrawable(
									R.drawable.eastereag_simpsons));
							eastereag_counter = 0;
							break;
						case 3:
							loadPhoto(getResources().getDrawable(
									R.drawable.eastereag_dexter));
							eastereag_counter = 0;
							break;
						// German positions with no picture here, 0 (all series), 1, 2 and 6, show
						// the text toast instead and also reset the counter.
						default:
							Toast toast = Toast.makeText(
									HighscoreActivity.this,
									getResources()
											.getString(R.string.eastereag_text),
									Toast.LENGTH_LONG);
							toast.show();
							eastereag_counter = 0;
							break;
						}
					} else {
						// A failed draw only shows "?" and keeps the counter, so the next tap has
						// a better chance.
						Toast toast = Toast.makeText(HighscoreActivity.this,
								"?", Toast.LENGTH_SHORT);
						toast.show();
					}
				}
			}
		});

		// A selector that draws nothing, so tapped rows show no highlight.
		getListView().setSelector(new Drawable() {

			@Override
			public void draw(Canvas canvas) {
			}

			@Override
			public int getOpacity() {
				return PixelFormat.UNKNOWN;
			}

			@Override
			public void setAlpha(int alpha) {
			}

			@Override
			public void setColorFilter(ColorFilter cf) {
			}
		});
	}

	/**
	 * Position 0 is always the localized "all series" string; the German database then gets eleven
	 * series and any other value gets three. The picture switch and the English-to-German index
	 * table in showHighscore depend on these positions, so their order must stay in step with
	 * both.
	 */
	private ArrayList<String> getTables() {
		ArrayList<String> list = new ArrayList<String>();
		list.add(getResources().getString(R.string.all_series));

		if (database.equals("de")) {
			list.add("Berlin Tag und Nacht");
			list.add("Desperate Housewives");
			list.add("Dexter");
			list.add("Die Simpsons");
			list.add("How I Met Your Mother");
			list.add("Prison Break");
			list.add("Scrubs - Die Anfänger");
			list.add("South Park");
			list.add("The Big Bang Theory");
			list.add("Two and a Half Men");
			list.add("Vampire Diaries");
		} else {
			list.add("How I Met Your Mother");
			list.add("The Big Bang Theory");
			list.add("Vampire Diaries");
		}

		return list;
	}

	/**
	 * Maps a spinner label to its table name, the same names GameOverActivity.saveScore writes to.
	 * Both "Alle Serien" and "All Series" become "highscore"; a label that matches nothing is
	 * returned unchanged.
	 */
	private String rename(String aSeries) {
		if (aSeries.equals("Alle Serien"))
			aSeries = "highscore";
		if (aSeries.equals("All Series"))
			aSeries = "highscore";

		if (aSeries.equals("How I Met Your Mother"))
			aSeries = "himym_score";
		else if (aSeries.equals("Scrubs - Die Anfänger"))
			aSeries = "scrubs_score";
		else if (aSeries.equals("The Big Bang Theory"))
			aSeries = "tbbt_score";
		else if (aSeries.equals("Two and a Half Men"))
			aSeries = "taahm_score";
		else if (aSeries.equals("Die Simpsons"))
			aSeries = "simpsons_score";
		else if (aSeries.equals("Dexter"))
			aSeries = "dexter_score";
		else if (aSeries.equals("Desperate Housewives"))
			aSeries = "housewifes_score";
		else if (aSeries.equals("Prison Break"))
			aSeries = "prisonbreak_score";
		else if (aSeries.equals("South Park"))
			aSeries = "southpark_score";
		else if (aSeries.equals("Vampire Diaries"))
			aSeries = "vampirediaries_score";
		else if (aSeries.equals("Berlin Tag und Nacht"))
			aSeries = "btun_score";
		return aSeries;
	}

	private void loadPhoto(Drawable photo) {

		AlertDialog.Builder imageDialog = new AlertDialog.Builder(this);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.eastereag,
				(ViewGroup) findViewById(R.id.layout_root));

		ImageView image = (ImageView) layout.findViewById(R.id.fullimage);
		image.setImageDrawable(photo);
		imageDialog.setView(layout);
		imageDialog.setPositiveButton("Schließen",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		imageDialog.create();
		imageDialog.show();
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		finish();
		super.onDestroy();
	}

}
