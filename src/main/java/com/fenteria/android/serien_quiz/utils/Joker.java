package com.fenteria.android.serien_quiz.utils;

import android.content.Context;
import android.widget.TextView;

import com.fenteria.android.serien_quiz.GameActivity;
import com.fenteria.android.serien_quiz.R;

import java.util.ArrayList;

/**
 * Joker actions work on the four answer buttons of the current question.
 */
public class Joker {

	private Context mContext;
	private SimpleCrypto Crypto;
	private String seed = "n]g#Z_$Y<A3$ZQ6H|";
	
	public Joker(Context context) {
		this.mContext = context;
		Crypto = new SimpleCrypto();
	}
	
	/**
	 * By the 50/50 Joker 2 wrong answers will be removed.
	 * @param buttons Array with all buttons.
	 * @param question The question with all answers.
	 * @return Return an Array with all button after the canceling 2 wrong answers.
	 */
	public TextView[] Fifty_Fifty(TextView[] buttons, Question question) {
		int counter = 2;
		String wrong1 = Crypto.decrypt(seed, question.getWrongAnswer().get(0));
		String wrong2= Crypto.decrypt(seed, question.getWrongAnswer().get(1));
		
		// The loop ends only after exactly two buttons have matched and been blanked.
		while (counter != 0) {
			for (int i = 0; i < 4; i++) {
				
				if (buttons[i].getText().toString()
						.equals(wrong1)
						|| buttons[i].getText()
								.toString()
								.equals(wrong2)) {
					buttons[i].setText("");
					// The button is made non-clickable so the empty slot can no longer be chosen
					// as an answer.
					buttons[i].setClickable(false);

					counter--;
				}
			}
		}

		return buttons;
	}

	/**
	 * Adds 100 points to the total score and to the score of the current series.
	 * @param databaseList As ArrayList with all databases.
	 * @param scoreHelper Current score.
	 * @return Return the new score.
	 */
	public String showNext(ArrayList<String> databaseList, ScoreHelper scoreHelper) {
		scoreHelper.setScore(100);
		// The label is built before the series branch, and the series score does not affect it.
		String score = "Score: " + scoreHelper.getScore();
		
		if (GameActivity.serie.equals("himym")) {
			scoreHelper.setHimym_Score(100);
		} else if (GameActivity.serie.equals("scrubs")) {
			scoreHelper.setScrubs_Score(100);
		} else if (GameActivity.serie.equals("tbbt")) {
			scoreHelper.setTbbt_Score(100);
		} else if (GameActivity.serie.equals("taahm")) {
			scoreHelper.setTaahm_Score(100);
		} else if (GameActivity.serie.equals("simpsons")) {
			scoreHelper.setSimpsons_Score(100);
		} else if (GameActivity.serie.equals("dexter")) {
			scoreHelper.setDexter_Score(100);
		} else if (GameActivity.serie.equals("housewifes")) {
			scoreHelper.setHousewifes_Score(100);
		} else if (GameActivity.serie.equals("prisonbreak")) {
			scoreHelper.setPrisonBreak_Score(100);
		} else if (GameActivity.serie.equals("southpark")) {
			scoreHelper.setSouthPark_Score(100);
		} else if (GameActivity.serie.equals("vampirediaries")) {
			scoreHelper.setVampireDiaries_Score(100);
		} else if (GameActivity.serie.equals("btun")) {
			scoreHelper.setBtun_Score(100);
		}
		
		return score;
	}

	/**
	 * Marks all buttons for the double choice joker.
	 * @param buttons Array with all buttons.
	 * @return Return the number of double chance.
	 */
	public int double_Choice(TextView[] buttons) {
		// Always 1: the number of extra chances the double choice gives.
		int doubleChoice = 1;
		
		for (int i = 0; i < 4; i++) {
			buttons[i].setTextColor(mContext.getResources().getColor(R.color.orange));
			// The "double" tag marks every button so the game can allow a second try.
			buttons[i].setTag("double");
		}
		
		return doubleChoice;
	}
}
