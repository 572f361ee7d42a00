package com.fenteria.android.serien_quiz.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.fenteria.android.serien_quiz.R;

/**
 * Asks the player to rate the app once it has been used for some days and some launches.
 */
public class AppRater {

	private final static int DAYS_UNTIL_PROMPT = 3;
	private final static int LAUNCHES_UNTIL_PROMPT = 7;

	/**
	 * Called at every start of the menu: counts the launch, keeps the date of the first one and
	 * asks when both limits are reached, unless the player said never again.
	 */
	public static void app_launched(Context mContext) {
		// The rater keeps its state in its own private preferences file, apart from the game
		// settings.
		SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}

		SharedPreferences.Editor editor = prefs.edit();
		// Every start is counted before the limits are checked, including the one that shows the
		// dialog.
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);

		// A stored 0 means no first launch has been recorded yet, so the first call stores the
		// current time.
		long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}
		editor.commit();

		// Both limits must hold: at least 7 launches and 3 days since the first launch, which is 3
		// × 86,400,000 = 259,200,000 ms. The 24L keeps the product in long arithmetic.
		if (launch_count >= LAUNCHES_UNTIL_PROMPT && System.currentTimeMillis()
				>= date_firstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) {
			// The editor is already committed; the buttons reuse it only to add the never-again
			// flag.
			showRateDialog(mContext, editor);
		}
	}

	private static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
		new AlertDialog.Builder(mContext)
				.setTitle(mContext.getString(R.string.app_name))
				.setMessage(mContext.getString(R.string.rate_dialog))
				.setPositiveButton(mContext.getString(R.string.rate_app), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
								"market://details?id=" + mContext.getPackageName())));
						// Rating also sets never again, so app_launched returns early from then
						// on.
						editor.putBoolean("dontshowagain", true).commit();
					}
				})
				// Later only closes the dialog, so the next launch asks again.
				.setNeutralButton(mContext.getString(R.string.remind_later), null)
				.setNegativeButton(mContext.getString(R.string.no_rate), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						editor.putBoolean("dontshowagain", true).commit();
					}
				}).create().show();
	}
}
