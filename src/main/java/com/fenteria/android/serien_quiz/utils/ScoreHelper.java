/*
 * Keeps a running total score plus one running score per series for a game session. Each set
 * method adds its argument to the stored value instead of replacing it, so Joker.showNext adds 100
 * to the total and 100 to the current series with one call each. getAllScore packs all twelve
 * values into a list whose order matches the table order in HighscoreLoader.
 */
package com.fenteria.android.serien_quiz.utils;

import java.util.ArrayList;

public class ScoreHelper {

	/**
	 * Total across all series; each field below tracks one series only.
	 */
	private int score;
	private int himym_score;
	private int scrubs_score;
	private int tbbt_score;
	private int taahm_score;
	private int simpsons_score;
	private int dexter_score;
	private int housewifes_score;
	private int prisonbreak_score;
	private int southpark_score;
	private int vampirediaries_score;
	private int btun_score;
	
	/**
	 * Java int fields default to 0, so every score starts at zero.
	 */
	public ScoreHelper() {
		
	}
	
	/**
	 * Restores a session from stored values; the arguments follow the field order, which
	 * getAllScore also uses.
	 */
	public ScoreHelper(int score, int himym_score, int scrubs_score, int tbbt_score, int taahm_score, int simpsons_score,
			int dexter_score, int housewifes_score, int prisonbreak_score, int southpark_score, int vampirediaries_score, int btun_score) {
		this.score = score;
		this.himym_score = himym_score;
		this.scrubs_score = scrubs_score;
		this.tbbt_score = tbbt_score;
		this.taahm_score = taahm_score;
		this.simpsons_score = simpsons_score;
		this.dexter_score = dexter_score;
		this.housewifes_score = housewifes_score;
		this.prisonbreak_score = prisonbreak_score;
		this.southpark_score = southpark_score;
		this.vampirediaries_score = vampirediaries_score;
		this.btun_score = btun_score;
	}
	
	/**
	 * Adds rather than assigns: from 0, setScore(100) twice yields 200; a negative argument lowers
	 * the score, and sums past Integer.MAX_VALUE wrap to negative.
	 */
	public void setScore(int score) {
		this.score += score;
	}
	
	/**
	 * Each series setter works like setScore on its own field only and leaves the total unchanged,
	 * so a caller wanting both updates calls each.
	 */
	public void setHimym_Score(int himym_score) {
		this.himym_score += himym_score;
	}
	
	public void setScrubs_Score(int scrubs_score) {
		this.scrubs_score += scrubs_score;
	}
	
	public void setTbbt_Score(int tbbt_score) {
		this.tbbt_score += tbbt_score;
	}
	
	public void setTaahm_Score(int taahm_score) {
		this.taahm_score += taahm_score;
	}
	
	public void setSimpsons_Score(int simpsons_score) {
		this.simpsons_score += simpsons_score;
	}
	
	public void setDexter_Score(int dexter_score) {
		this.dexter_score += dexter_score;
	}
	
	public void setHousewifes_Score(int housewifes_score) {
		this.housewifes_score += housewifes_score;
	}
	
	public void setPrisonBreak_Score(int prisonbreak_score) {
		this.prisonbreak_score += prisonbreak_score;
	}
	
	public void setSouthPark_Score(int southpark_score) {
		this.southpark_score += southpark_score;
	}
	
	public void setVampireDiaries_Score(int vampirediaries_score) {
		this.vampirediaries_score += vampirediaries_score;
	}
	
	public void setBtun_Score(int btun_score) {
		this.btun_score += btun_score;
	}
	
	public int getScore() {
		return score;
	}
	
	public int getHimym_Score() {
		return himym_score;
	}
	
	public int getScrubs_Score() {
		return scrubs_score;
	}
	
	public int getTbbT_Score() {
		return tbbt_score;
	}
	
	public int getTaahm_Score() {
		return taahm_score;
	}
	
	public int getDexter_Score() {
		return dexter_score;
	}
	
	public int getSimpsons_Score() {
		return simpsons_score;
	}
	
	public int getHousewifes_Score() {
		return housewifes_score;
	}
	
	public int getPrisonBreak_Score() {
		return prisonbreak_score;
	}
	
	public int getSouthPark_Score() {
		return southpark_score;
	}
	
	public int getVampireDiaries_Score() {
		return vampirediaries_score;
	}
	
	public int getBtun_Score() {
		return btun_score;
	}
	
	/**
	 * Index 0 is the total and 1 to 11 the series from himym to btun; a new list is built on each
	 * call, so changing it leaves this object unchanged.
	 */
	public ArrayList<Integer> getAllScore() {
		ArrayList<Integer> Scores = new ArrayList<Integer>();
		
		Scores.add(0, score);
		Scores.add(1, himym_score);
		Scores.add(2, scrubs_score);
		Scores.add(3, tbbt_score);
		Scores.add(4, taahm_score);
		Scores.add(5, simpsons_score);
		Scores.add(6, dexter_score);
		Scores.add(7, housewifes_score);
		Scores.add(8, prisonbreak_score);
		Scores.add(9, southpark_score);
		Scores.add(10, vampirediaries_score);
		Scores.add(11, btun_score);
		
		return Scores;
	}
}
