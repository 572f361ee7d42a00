/*
 * Builds and caches three alert dialogs for a game screen, chosen by numeric id in onCreateDialog:
 * 1 ends the game and saves scores, 2 mails a complaint about the current question, and 3 mails a
 * free-text offer. The constructors create the reusable views once. Each dialog is built on its
 * first request, and the same instance is returned afterwards, tracked by the firstClick flags.
 * Ending the game goes through CancelOnClickListener, which writes every nonzero score from the
 * shared ScoreHelper through HighscoreLoader, finishes the calling Activity and opens
 * MainActivity.
 */
package com.fenteria.android.serien_quiz.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenteria.android.serien_quiz.GameActivity;
import com.fenteria.android.serien_quiz.MainActivity;
import com.fenteria.android.serien_quiz.R;

import java.util.Calendar;

/**
 * mContext must be an Activity for dialog 1, since its save path casts it in order to finish it.
 */
public class Dialogs{

	private Context mContext;
	private com.fenteria.android.serien_quiz.utils.ScoreHelper ScoreHelper;
	private SharedPreferences prefs;
	
	/**
	 * Each flag stays true until its dialog is first built; after that the cached AlertDialog
	 * below is reused.
	 */
	private boolean firstClickBeschweren = true;
	private boolean firstClickBeenden = true;
	private boolean firstClickOFfer = true;
	
	private TextView tvdialog_Score;
	private TextView beschwerdeInfo;
	private EditText eTPlayer;
	private EditText beschwerde;
	
	private AlertDialog beschwerenDialog; 
	private AlertDialog closeDialog;
	private AlertDialog offerDialog;
	
	/**
	 * This is the only constructor that creates eTPlayer and tvdialog_Score and stores the
	 * ScoreHelper, so dialog 1 needs it.
	 */
	public Dialogs(Context context, com.fenteria.android.serien_quiz.utils.ScoreHelper Score) {
		mContext = context;
		
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
		
		eTPlayer = new EditText(mContext);
        eTPlayer.setLayoutParams(layoutParams);
        // The hint shows the stored default name from the example_text preference, or Player when
        // none is stored.
        eTPlayer.setHint(prefs.getString("example_text", "Player"));
        
        InputFilter[] FilterArray = new InputFilter[1];
        // Player names are limited to 10 characters as they are typed.
        FilterArray[0] = new InputFilter.LengthFilter(10);
        eTPlayer.setFilters(FilterArray);
		
        tvdialog_Score = new TextView(mContext);
        tvdialog_Score.setLayoutParams(layoutParams);
        tvdialog_Score.setGravity(Gravity.CENTER);
        
        beschwerdeInfo = new TextView(mContext);
    	beschwerdeInfo.setLayoutParams(layoutParams);
    	beschwerdeInfo.setText(mContext.getResources().getString(R.string.beschwerdeInfo));
    	
        beschwerde = new EditText(mContext);
    	beschwerde.setLayoutParams(layoutParams);
    	beschwerde.setSingleLine(false);
    	beschwerde.setHint(mContext.getResources().getString(R.string.editWas));
        
        ScoreHelper = Score;
	}
	
	/**
	 * Leaves eTPlayer, tvdialog_Score and ScoreHelper null, so it fits dialogs 2 and 3 only.
	 */
	public Dialogs(Context context) {
		mContext = context;
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		
    	beschwerdeInfo = new TextView(mContext);
    	beschwerdeInfo.setLayoutParams(layoutParams);
    	beschwerdeInfo.setText(mContext.getResources().getString(R.string.beschwerdeInfo));
    	
        beschwerde = new EditText(mContext);
    	beschwerde.setLayoutParams(layoutParams);
    	beschwerde.setSingleLine(false);
    	beschwerde.setHint(mContext.getResources().getString(R.string.editWas));
        
    	prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
	}
	
	/**
	 * Returns the dialog for id 1, 2 or 3 and null for any other id; the caller shows it.
	 */
	public Dialog onCreateDialog(int id){
		final Dialog dialog;
		
        AlertDialog.Builder builder; 
        LinearLayout dialog_Layout;
        
		switch(id){
		// END GAME DIALOG
		case 1:

			// The layout is built once because eTPlayer and tvdialog_Score can belong to only one
			// parent; adding them to a second layout would throw IllegalStateException.
			if (firstClickBeenden){
			// set Layout of Dialog
			dialog_Layout = new LinearLayout(mContext);
			dialog_Layout.setOrientation(LinearLayout.VERTICAL);
			
			// add EditText to Layout
			dialog_Layout.addView(eTPlayer);
			// add Score to Layout
			dialog_Layout.addView(tvdialog_Score);
	        
	        builder = new AlertDialog.Builder(mContext);
	        // Not cancelable, so leaving needs Ja or Nein. Ja saves and leaves the game, and Nein
	        // just closes the dialog.
	        builder.setCancelable(false);
	        builder.setView(dialog_Layout);
	        builder.setTitle(mContext.getResources().getString(R.string.BeendenDialog));
	        builder.setPositiveButton(mContext.getResources().getString(R.string.Ja), new CancelOnClickListener());
	        builder.setNegativeButton(mContext.getResources().getString(R.string.Nein), new DialogInterface.OnClickListener(){
	                    public void onClick(DialogInterface dialog, int which){
							dialog.dismiss();
						}	
	        			}
	                );	 
	        closeDialog = builder.create();
			}
			firstClickBeenden = false;
			// The score text is set on every request, so the cached dialog shows the current score.
			tvdialog_Score.setText("Score: " + ScoreHelper.getScore());
			dialog = closeDialog;
			break;
		// END ENDGAME DIALOG	
			
			
		// BESCHWEREN DIALOG
		case 2:

			// Built only once, like dialog 1, since beschwerdeInfo and beschwerde are shared views
			// that cannot take a second parent.
			if (firstClickBeschweren){
		    // set Layout of Dialog
		    dialog_Layout = new LinearLayout(mContext);
		    dialog_Layout.setOrientation(LinearLayout.VERTICAL);
			// add TextView to Layout
			dialog_Layout.addView(beschwerdeInfo);
		    // add EditText to Layout
		    dialog_Layout.addView(beschwerde);
		    
	        builder = new AlertDialog.Builder(mContext);
	        builder.setCancelable(false).setView(dialog_Layout)
	        							.setTitle(mContext.getResources().getString(R.string.beschweren))
	        							.setPositiveButton(mContext.getResources().getString(R.string.send), new DialogInterface.OnClickListener(){
	        												public void onClick(DialogInterface dialog, int which) {
	        													// put text to send
	        													if (beschwerde.getText().toString().equals("")) {
	        														// An empty complaint shows a toast and sends nothing.
	        														Toast.makeText(mContext, mContext.getResources().getString(R.string.nobeschwerede), Toast.LENGTH_LONG).show();
	        													}else{
	        													// The complaint refers to whatever question
	        													// GameActivity reports as current when Send is
	        													// pressed.
	        													Question question = GameActivity.getquestion();
	        													String inhalt = null;
																	// Any exception while building the body is printed
																	// and leaves inhalt null; the mail chooser is still
																	// started with that value.
																	try {
																		inhalt = "Serie: " + GameActivity.serie + 
																				"\nID: "+question.getID()+
																				"\nBeschwerde: "+beschwerde.getText().toString();
																	} catch (Exception e) {
																		e.printStackTrace();
																	}
	        														
	        												   		String[] email = {"support@quiz-app.example"};
	        											    		
	        												   		Intent intent = new Intent(Intent.ACTION_SEND);
	        											    		intent.setType("application/octet-stream");
	        											    		intent.putExtra(Intent.EXTRA_EMAIL, email);
	        			    											intent.putExtra(Intent.EXTRA_SUBJECT, "SERIEN QUIZ - " + mContext.getResources().getString(R.string.beschweren));
	        			    											intent.putExtra(Intent.EXTRA_TEXT, inhalt);
	        			    											mContext.startActivity(Intent.createChooser(intent, "Sende E-Mail:"));
	        			    											// Clearing the text after the chooser starts means
	        			    											// the cached dialog opens empty next time.
	        			    											beschwerde.setText("");
	        													}
	        												}})
	    	        											.setNegativeButton(mContext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener(){
	    	        												public void onClick(DialogInterface dialog, int which) {
	    	        														dialog.dismiss();
	        													}});
	       beschwerenDialog = builder.create();
			}
			firstClickBeschweren = false;
			dialog = beschwerenDialog;
			break;
		// END BESCHWEREN DIALOG		
			
		// OFFER DIALOG
		case 3:
			
			// eT_offer is created only together with the dialog, and the send listener keeps that
			// same field for every later click.
			if (firstClickOFfer){
		   	EditText eT_offer = new EditText(mContext);
	        
	        builder = new AlertDialog.Builder(mContext);
	        builder.setCancelable(false);
	        builder.setView(eT_offer);
	        builder.setTitle(mContext.getResources().getString(R.string.offer));
	        builder.setPositiveButton(mContext.getResources().getString(R.string.send), new DialogInterface.OnClickListener()	{
									public void onClick(DialogInterface dialog, int which) {
										String[] email = {"support@quiz-app.example"};
								   		
								   		Intent intent = new Intent(Intent.ACTION_SEND);
							    		intent.setType("application/octet-stream");
							    		intent.putExtra(Intent.EXTRA_EMAIL, email);
    									intent.putExtra(Intent.EXTRA_SUBJECT, "SERIEN QUIZ - " + mContext.getResources().getString(R.string.offer));
    									// The offer text is sent without the emptiness check the
    									// complaint dialog makes.
    									intent.putExtra(Intent.EXTRA_TEXT, eT_offer.getText().toString());
    									mContext.startActivity(Intent.createChooser(intent, "Sende E-Mail:"));
    									eT_offer.setText("");
    									
								}}).setNegativeButton(mContext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener()	{
	        												public void onClick(DialogInterface dialog, int which) {
	        														dialog.dismiss();
	        													}});
	        offerDialog = builder.create();
			}
			firstClickOFfer = false;
			dialog = offerDialog;
			break;
		// END OFFER DIALOG		
			default: dialog = null;
		}
		return dialog;
	}
	/**
	 * Positive-button handler of dialog 1: saves the scores, then leaves the game screen.
	 */
	private final class CancelOnClickListener implements DialogInterface.OnClickListener {
		public void onClick(DialogInterface dialog, int which) {
			
			HighscoreLoader highscoreLoader = new HighscoreLoader(mContext);
			
			eTPlayer.setHint(prefs.getString("example_text", "Player"));
			
			// An empty name is replaced by the preference default, so every saved row has a
			// player.
			if(eTPlayer.getText().toString().equals("")){
				eTPlayer.setText(prefs.getString("example_text", "Player"));
			}
			
			// prüfen ob spieler ein Highscore bei einem einzelnen quiz erreicht hat
			Calendar c = Calendar.getInstance();
			
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);
			
			// Calendar.MONTH counts from zero, hence the +1: day 5 with MONTH 2 gives 5.3.
			// followed by the year, with no zero padding.
			String date = new StringBuilder().append(day).append('.').append(month + 1).append('.').append(year).toString();
			
			// At most one row goes to each table, and only for nonzero scores. The overall score
			// goes to highscore and each series score to its own table, all with the same name and
			// date.
			if(ScoreHelper.getScore() != 0){
				highscoreLoader.insert("highscore", eTPlayer.getText().toString(), ScoreHelper.getScore(),date);
			}
			if(ScoreHelper.getHimym_Score() != 0){
				highscoreLoader.insert("himym_score", eTPlayer.getText().toString(), ScoreHelper.getHimym_Score(),date);
			}
			if(ScoreHelper.getScrubs_Score() != 0){
				highscoreLoader.insert("scrubs_score", eTPlayer.getText().toString(), ScoreHelper.getScrubs_Score(),date);
			}
			if(ScoreHelper.getTbbT_Score() != 0){
				highscoreLoader.insert("tbbt_score", eTPlayer.getText().toString(), ScoreHelper.getTbbT_Score(),date);
			}
			if(ScoreHelper.getTaahm_Score() != 0){
				highscoreLoader.insert("taahm_score", eTPlayer.getText().toString(), ScoreHelper.getTaahm_Score(),date);
			}
			if(ScoreHelper.getSimpsons_Score() != 0){
				highscoreLoader.insert("simpsons_score", eTPlayer.getText().toString(), ScoreHelper.getSimpsons_Score(),date);
			}
			if(ScoreHelper.getDexter_Score() != 0){
				highscoreLoader.insert("dexter_score", eTPlayer.getText().toString(), ScoreHelper.getDexter_Score(),date);
			}
			if(ScoreHelper.getSouthPark_Score() != 0){
				highscoreLoader.insert("southpark_score", eTPlayer.getText().toString(), ScoreHelper.getSouthPark_Score(),date);
			}
			if(ScoreHelper.getHousewifes_Score() != 0){
				highscoreLoader.insert("housewifes_score", eTPlayer.getText().toString(), ScoreHelper.getHousewifes_Score(),date);
			}
			if(ScoreHelper.getVampireDiaries_Score() != 0){
				highscoreLoader.insert("vampirediaries_score", eTPlayer.getText().toString(), ScoreHelper.getVampireDiaries_Score(),date);
			}
			if(ScoreHelper.getBtun_Score() != 0){
				highscoreLoader.insert("btun_score", eTPlayer.getText().toString(), ScoreHelper.getBtun_Score(),date);
			}
			if(ScoreHelper.getPrisonBreak_Score() != 0){
				highscoreLoader.insert("prisonbreak_score", eTPlayer.getText().toString(), ScoreHelper.getPrisonBreak_Score(),date);
			}

			// The loader is closed before the screen is finished. The finish and transition steps
			// need mContext to be an Activity, or the cast throws ClassCastException.
			highscoreLoader.close();
			((Activity) mContext).finish();
			GameActivity.kill_ad();
			// MainActivity is started after finishing, and calling overridePendingTransition after
			// startActivity applies the left-to-right animation to that switch.
			mContext.startActivity(new Intent(mContext, MainActivity.class));
			((Activity) mContext).overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		}
	}
}
