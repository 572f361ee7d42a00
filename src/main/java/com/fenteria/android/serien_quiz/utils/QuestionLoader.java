/*
 * Opens a prebuilt question database in German or English and hands out questions so that rows
 * with the lowest ask count come first. The constructor picks the database name from the
 * "database" preference or the device language, then creates and opens it through MyDBHelper.
 * loadID then picks an id and raises that row's count, and loadQuestion reads the row with that id
 * into a Question.
 */
package com.fenteria.android.serien_quiz.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.util.Locale;
import java.util.Random;

public class QuestionLoader {

	private MyDBHelper dbhelper;

	public QuestionLoader(Context context) {
		/*
		 * Get the shared preferences to get the language value.
		 */
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		String databaseLanguage = prefs.getString("database", "-1");
		
		// "-1" is the default when the preference is unset, so the device language decides: "de"
		// gives "questions", any other gives "questionseng"; a stored "en" forces English and any
		// other stored value German.
		if (databaseLanguage.equals("-1")) {
			if (Locale.getDefault().getLanguage().equals("de")) {
				dbhelper = new MyDBHelper(context, "questions");
			} else {
				dbhelper = new MyDBHelper(context, "questionseng");
			}
		} else if (databaseLanguage.equals("en")) {
			dbhelper = new MyDBHelper(context, "questionseng");
		} else {
			dbhelper = new MyDBHelper(context, "questions");
		}
		
		try {
			/*
			 * Create the db, if it doesn't exists.
			 */
			dbhelper.createDataBase();
		} catch (IOException e) {
			// The IOException is rethrown as an unchecked Error, so the constructor needs no
			// throws clause and callers are not forced to catch it.
			throw new Error("Unable to create database");
		}
		
		try {
			/*
			 * Open the db.
			 */
			dbhelper.openDataBase();
		} catch (SQLException sqle) {
			throw sqle;
		}
	}

	public long loadID(String tableName) {
		String sCount = "SELECT MIN(count) AS count FROM " + tableName;
		Cursor cursor = dbhelper.getReadableDatabase().rawQuery(sCount, null);
		Cursor cursor1;
		// MIN without GROUP BY yields exactly one row, so this position is 0.
		int position = new Random().nextInt(cursor.getCount());
		int count;
		Long id;
		
		cursor.moveToPosition(position);

		count = cursor.getInt(cursor.getColumnIndex("count"));
		
		// Only rows whose count equals the minimum are candidates; with counts 0, 0 and 1, two ids
		// remain and one is picked at random.
		sCount = "SELECT id FROM " + tableName + " WHERE count=" + count;
		cursor1 = dbhelper.getReadableDatabase().rawQuery(sCount, null);
		position = new Random().nextInt(cursor1.getCount());
		
		cursor1.moveToPosition(position);
		
		id = cursor1.getLong(cursor1.getColumnIndex("id"));
		
		ContentValues cv = new ContentValues();
		// Raising the chosen row's count moves it out of the minimum group, so rows with lower
		// counts are served before it again.
		cv.put("count", count + 1);
		
		dbhelper.getWritableDatabase().update(tableName, cv, "id=?",
				new String[] { id + "" });
		
		cursor.close();
		cursor1.close();
		
		return id;
	}

	public Question loadQuestion(long id, String tableName) {
		String sTable = "SELECT * FROM " + tableName + " WHERE id=" + id;
		Cursor cursor = dbhelper.getReadableDatabase().rawQuery(sTable, null);

		cursor.moveToFirst();

		byte[] question = cursor.getBlob(cursor.getColumnIndex("question"));
		byte[] right = cursor.getBlob(cursor.getColumnIndex("right"));
		byte[] wrong1 = cursor.getBlob(cursor.getColumnIndex("wrong1"));
		byte[] wrong2 = cursor.getBlob(cursor.getColumnIndex("wrong2"));
		byte[] wrong3 = cursor.getBlob(cursor.getColumnIndex("wrong3"));

		cursor.close();

		return new Question(id, question, right, wrong1, wrong2, wrong3);
	}

	public void close() {
		SQLiteDatabase database = dbhelper.getReadableDatabase();
		database.close();
	}
}
