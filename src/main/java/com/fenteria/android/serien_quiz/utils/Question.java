/*
 * Holds one quiz item as byte arrays for the question, the right answer and three wrong answers,
 * keyed by a numeric id; QuestionLoader.loadQuestion builds it from a table row. shuffleAnswer
 * gives all four answers in random order, and getWrongAnswer gives the wrong ones in a fixed order
 * that Joker.Fifty_Fifty decrypts to find the buttons to blank.
 */
package com.fenteria.android.serien_quiz.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Question {

	public static final int ANSWERED_CORRECT = 1;
	public static final int ANSWERED_WRONG = 0;
	private long id;
	private byte[] question;
	private byte[] right;
	private byte[] wrong1;
	private byte[] wrong2;
	private byte[] wrong3;
	
	/**
	 * The arrays are stored as passed, not copied, and each getter returns the same reference.
	 */
	public Question(long id, byte[] question, byte[] right, byte[] wrong1, byte[] wrong2, byte[] wrong3) {
		this.id = id;
		this.question = question;
		this.right = right;
		this.wrong1 = wrong1;
		this.wrong2 = wrong2;
		this.wrong3 = wrong3;
	}
	
	public long getID() {
		return id;
	}
	
	public byte[] getQuestion() {
		return question;
	}
	
	public byte[] getRight() {
		return right;
	}
	
	public byte[] getWrong1() {
		return wrong1;
	}
	
	public byte[] getWrong2() {
		return wrong2;
	}
	
	public byte[] getWrong3() {
		return wrong3;
	}
	
	/*
	 * Shuffle the Answers.
	 */
	public List<byte[]> shuffleAnswer() {
		List<byte[]> answers = new ArrayList<byte[]>();
		
		answers.add(right);
		answers.add(wrong1);
		answers.add(wrong2);
		answers.add(wrong3);
		Collections.shuffle(answers);
		
		return answers;
	}
	/*
	 * @return A List with the 3 wrong answers from the @Question.
	 */
	public List<byte[]> getWrongAnswer() {
		// The order is fixed at wrong1, wrong2, wrong3, so Fifty_Fifty, which reads indices 0 and
		// 1, always removes wrong1 and wrong2.
		List<byte[]> answers = new ArrayList<byte[]>();
		
		answers.add(0, wrong1);
		answers.add(1, wrong2);
		answers.add(2, wrong3);
		
		return answers;
	}
}
