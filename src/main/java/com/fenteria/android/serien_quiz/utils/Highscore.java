package com.fenteria.android.serien_quiz.utils;

/**
 * One row of a highscore table. The natural order puts the highest score first.
 */
public class Highscore implements Comparable<Highscore> {

	private String player;
	private int score;
	private String date;

	public Highscore(String player, int score, String date) {
		this.player = player;
		this.score = score;
		this.date = date;
	}

	public String getPlayer() {
		return player;
	}

	public int getScore() {
		return score;
	}

	public String getDate() {
		return date;
	}

	@Override
	public int compareTo(Highscore other) {
		// The arguments are swapped to sort in descending order. For scores 300 and 100, 300
		// compares as smaller and comes first. Integer.compare cannot overflow the way a
		// subtraction can.
		return Integer.compare(other.score, score);
	}
}
