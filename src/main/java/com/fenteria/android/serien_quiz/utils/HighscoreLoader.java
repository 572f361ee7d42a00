package com.fenteria.android.serien_quiz.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Wraps one SQLite file holding a separate high score table per series; every public method takes
 * the table name and puts it straight into the SQL.
 */
public class HighscoreLoader {

	private DBHelper dbhelper;
	
	public HighscoreLoader(Context context) {
		this.dbhelper = new DBHelper(context);
	}
	
	/**
	 * Inserts a game result into the choosen database.
	 * The most 10 high score are the only one which will
	 * be saved.
	 * @param tableName The choosen database.
	 * @param name The player name.
	 * @param score The player score.
	 * @param date The date when game was finished.
	 * @return The row ID of the inserted row, or -1 if an error occurred.
	 */
	public long insert(String tableName, String name, int score, String date) {
		ContentValues values = new ContentValues();
		
		values.put("player", name);
		values.put("score", score);
		values.put("date", date);
		
		// The new row is inserted before trimming, so it competes with the existing rows for the
		// top ten places.
		SQLiteDatabase database = dbhelper.getWritableDatabase();
		Long result = database.insert(tableName, null, values);
		Cursor cursor;
		String columns[] = { "_id", "player", "score", "date" };
		
		// Sorting by score descending puts the rows to keep at positions 0 to 9; every position
		// from 10 upward is a row to delete.
		cursor = database.query(tableName, columns, null, null, null, null,
				"score DESC");
		
		// Index of the first row past the top ten. For example, with 11 rows only the row at
		// position 10, the lowest score, is removed.
		int counter = 10;
		
		/** If the scores in the database are more than 10
		 *  the lower score will be deleted.
		 */
		while (counter < cursor.getCount()) {
			cursor.moveToPosition(counter);
			database.delete(tableName, "_id=" + cursor.getString(0), null);
			counter++;
		}
		
		if (cursor != null) {
			cursor.close();
		}
		
		// This is the ID from the insert, so it stays valid even if the new row was then trimmed
		// away.
		return result;
	}
	
	/**
	 * Delete all Highscore in the chooses table.
	 * @param tableName The choosen database.
	 */
	public void deleteHighscore(String tableName) {
		SQLiteDatabase database = dbhelper.getWritableDatabase();
		
		// A null where clause deletes every row, but the table itself stays in place.
		database.delete(tableName, null, null);
	}
	
	/**
	 * Get all Highscore from the choosen table.
	 * @param tableName The choosen database.
	 * @return An array with all Highscore.
	 */
	public Highscore[] getHighscores(String tableName) {
		Cursor cursor;
		Highscore[] highscores;
		SQLiteDatabase database = dbhelper.getReadableDatabase();
		int counter = 0;
		
		// There is no ORDER BY, so rows come back in SQLite's storage order, not sorted by score.
		cursor = database.rawQuery("SELECT * FROM " + tableName, null);
		// The array is sized from the row count, so an empty table gives an empty array rather
		// than null.
		highscores = new Highscore[cursor.getCount()];
		
		while (counter < highscores.length) {
			// The cursor starts before the first row, so moving forward once per loop reaches rows
			// 0 to length-1.
			cursor.moveToNext();
			highscores[counter] = new Highscore(
					cursor.getString(cursor.getColumnIndex("player")),
					cursor.getInt(cursor.getColumnIndex("score")),
					cursor.getString(cursor.getColumnIndex("date")));
			
			counter++;
		}
		
		if (cursor != null) {
			cursor.close();
		}
		
		return highscores;
	}
	
	/**
	 * Closes the database.
	 */
	public void close() {
		// Closes the database that the helper currently holds open.
		SQLiteDatabase database = dbhelper.getReadableDatabase();
		database.close();
	} 
	
	/** 
	 * Inner class of HighscoreLoader to 
	 * create the database and to update it.
	 */
	private static class DBHelper extends SQLiteOpenHelper {
		private static final String DATABASE = "highscore";
		/**
		 * Raising this number makes SQLiteOpenHelper call onUpgrade on devices that already have
		 * the file.
		 */
		private static final int VERSION = 9;
		
		public DBHelper(Context context) {
			super(context, DATABASE, null, VERSION);
		}
		
		@Override
		public void onCreate(SQLiteDatabase db) {
			// All tables share one schema. "if not exists" lets onUpgrade run this again without
			// touching existing scores.
			db.execSQL("create table if not exists highscore (_id integer primary key autoincrement, player text not null, score integer not null, date text not null);");
			db.execSQL("create table if not exists himym_score (_id integer primary key autoincrement, player text not null, score integer not null, date text not null);");
			db.execSQL("create table if not exists scrubs_score (_id integer primary key autoincrement, player text not null, score integer not null, date text not null);");
			db.execSQL("create table if not exists tbbt_score (_id integer primary key autoincrement, player text not null, score integer not null, date text not null);");
			db.execSQL("create table if not exists taahm_score (_id integer primary key autoincrement, player text not null, score integer not null, date text not null);");
			db.execSQL("create table if not exists simpsons_score (_id integer primary key autoincrement, player text not null, score integer not null, date text not null);");
			db.execSQL("create table if not exists dexter_score (_id integer primary key autoincrement, player text not null, score integer not null, date text not null);");
			db.execSQL("create table if not exists housewifes_score (_id integer primary key autoincrement, player text not null, score integer not null, date text not null);");
			db.execSQL("create table if not exists prisonbreak_score (_id integer primary key autoincrement, player text not null, score integer not null, date text not null);");
			db.execSQL("create table if not exists southpark_score (_id integer primary key autoincrement, player text not null, score integer not null, date text not null);");
			db.execSQL("create table if not exists vampirediaries_score (_id integer primary key autoincrement, player text not null, score integer not null, date text not null);");
			db.execSQL("create table if not exists btun_score (_id integer primary key autoincrement, player text not null, score integer not null, date text not null);");
				
		}
	
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.v("highscore", "updateDB: " + oldVersion + " to " + newVersion);
	
			// SQLiteOpenHelper only calls onUpgrade when the stored version is lower, so this
			// condition always holds here.
			if (oldVersion <= newVersion) {
				if (db != null) {
					upgrader(db, "highscore");
					upgrader(db, "himym_score");
					upgrader(db, "scrubs_score");
					upgrader(db, "tbbt_score");
					upgrader(db, "taahm_score");
					upgrader(db, "simpsons_score");
					upgrader(db, "dexter_score");
					upgrader(db, "housewifes_score");
					upgrader(db, "prisonbreak_score");
					upgrader(db, "southpark_score");
					upgrader(db, "vampirediaries_score");
					upgrader(db, "btun_score");
				}
			}
		}
		
		/**
		 * Each call only reruns onCreate, which adds missing tables; the table name is not used.
		 */
		private void upgrader(SQLiteDatabase db, String tabellenname) {
			onCreate(db);
		}
	}
}
