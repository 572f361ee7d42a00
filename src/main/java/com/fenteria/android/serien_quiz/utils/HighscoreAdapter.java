/*
 * Shows highscores in a list, one inflated row per entry with player, score and date. The
 * constructor keeps a sorted copy of the given array, and getView reads each row by position from
 * that copy.
 */
package com.fenteria.android.serien_quiz.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenteria.android.serien_quiz.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HighscoreAdapter extends ArrayAdapter<Highscore>{
	
	private List<Highscore> list = new ArrayList<Highscore>();
	
	/**
	 * The base adapter gets the original array, so the row count follows its length while row
	 * contents come from the sorted list; an empty array gives no rows.
	 */
	public HighscoreAdapter(Context context, Highscore[] highscore){
		super(context,R.layout.highscore_adapter, highscore);
		for (int index = 0, n = highscore.length; index < n; index++){
			list.add(highscore[index]);
		}		
		// The order comes from Highscore's natural ordering through its compareTo.
		Collections.sort(list);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call, and convertView is not reused.
		View row = inflater.inflate(R.layout.highscore_adapter, parent, false);
		
		TextView player = (TextView) row.findViewById(R.id.highscorePlayer);
		TextView score = (TextView) row.findViewById(R.id.highscoreScore);
		TextView date = (TextView) row.findViewById(R.id.highscoreDate);
		
		// The player name is shown with a trailing colon.
		player.setText(list.get(position).getPlayer() + ":");
		score.setText(Integer.toString(list.get(position).getScore()));
		date.setText(list.get(position).getDate());
		
		return row;	
	}
}
