/*
 * Lets the player suggest a new quiz question for a chosen series and hand it to an email app.
 * onCreate fills the series spinner from getTables and wires the send button. A click runs
 * send_question, which checks the five text fields and asks for confirmation. On yes, it builds
 * the mail body from the spinner choice and the field texts and opens a chooser. Back always
 * returns to MainActivity instead of the previous screen.
 */
package com.fenteria.android.serien_quiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Acts as its own click and spinner listener; the spinner callbacks are empty because the chosen
 * series is only read when the mail is built.
 */
public class SendQuestionActivity extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener{

	private TextView btSend;
	private Spinner spinner;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_question);
	
		btSend = (TextView) findViewById(R.id.btSend);
		btSend.setOnClickListener(this);
		
		spinner = (Spinner) findViewById(R.id.sendQuestionSpinner);
		spinner.setOnItemSelectedListener(this);
		// The spinner shows the series names in the order getTables adds them, and that text
		// becomes the Serie line of the mail.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getTables());
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		// Only the send button registers this listener, so any other id falls through without
		// action.
		switch(v.getId()){
			case R.id.btSend:
				send_question();
				break;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {}
	
	/**
	 * Starts a fresh MainActivity and finishes this one, so this screen is not kept on the back
	 * stack.
	 */
	public void onBackPressed(){
		// MainActivity starten
		startActivity(new Intent(this, MainActivity.class));
		// Activity beenden
		finish();
	}
	
	private void send_question(){
		// The views are final so the Ja listener can clear them after the chooser starts.
		final EditText question = (EditText) findViewById(R.id.editQuestion);
		final EditText right = (EditText) findViewById(R.id.editRight);
		final EditText wrong1 = (EditText) findViewById(R.id.editWrong1);
		final EditText wrong2 = (EditText) findViewById(R.id.editWrong2);
		final EditText wrong3 = (EditText) findViewById(R.id.editWrong3);
		
		final String sQuestion = question.getText().toString();
		final String sRight = right.getText().toString();
		final String sWrong1 = wrong1.getText().toString();
		final String sWrong2 = wrong2.getText().toString();
		final String sWrong3 = wrong3.getText().toString();
		
	   // Every field must be non-empty and not exactly one space; two spaces, or a space plus
	   // text, still pass. On failure only a toast is shown and no dialog opens.
	   if (!sQuestion.equals("") && !sRight.equals("") && !sWrong1.equals("") && !sWrong2.equals("")
			&& !sWrong3.equals("") && !sQuestion.equals(" ") && !sRight.equals(" ") && !sWrong1.equals(" ") 
			&& !sWrong2.equals(" ") && !sWrong3.equals(" ")){
		   
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so the dialog closes only through Ja or Nein.
		builder.setCancelable(false).setTitle(getResources().getString(R.string.title_activity_send_question))
								.setMessage("Möchten Sie diese Fragen abschicken?")
								.setPositiveButton("Ja", new DialogInterface.OnClickListener(){
									public void onClick(DialogInterface dialog, int which) {
									 //send_mail
										String[] email = {"support@quiz-app.example"};
										
										// The series is read from the spinner when Ja is pressed,
										// not when send_question ran.
										String inhalt = "Serie: "+ spinner.getSelectedItem().toString() +
														"\nFrage: " + sQuestion 	 + 
														"\nRichtig: "  + sRight 	 + 
														"\nFalsch1: "   + sWrong1 + 
														"\nFalsch2: "   + sWrong2 + 
														"\nFalsch3: "   + sWrong3;
										
										Intent intent = new Intent(Intent.ACTION_SEND);
										intent.setType("application/octet-stream");
										intent.putExtra(Intent.EXTRA_EMAIL, email);
										intent.putExtra(Intent.EXTRA_SUBJECT, "SERIEN QUIZ - Neue Frage");
										intent.putExtra(Intent.EXTRA_TEXT, inhalt);
										
										// The fields are cleared right after the chooser starts,
										// whether or not a mail is actually sent.
										startActivity(Intent.createChooser(intent, "Sende E-Mail:"));
										question.setText("");
										right.setText("");
										wrong1.setText("");
										wrong2.setText("");
										wrong3.setText("");
									}}
								).setNegativeButton("Nein", new DialogInterface.OnClickListener(){
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}}
								);
		AlertDialog alert = builder.create();
		alert.show();
   
	   }else{
		   Toast.makeText(this, "Bitte geben Sie ihre Frage, die richtige Antwort" +
		   							" und 3 falsche Antworten ein!", Toast.LENGTH_LONG).show();
	   }
	}
	
	/**
	 * A fixed list of eleven series names; no data source is consulted.
	 */
	private ArrayList<String> getTables(){
		ArrayList<String> list = new ArrayList<String>();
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
		return list;
	}
	
	/**
	 * Called once by the system; after back's finish() the finish() here has nothing left to do.
	 */
	protected void onDestroy(){
        super.onDestroy();
        this.finish();
    }
}
