package com.fenteria.android.serien_quiz.utils;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a question database that ships in the assets. The first time, the asset is copied to the
 * app's database folder; after that the copy is used, so the asked counts persist.
 */
public class MyDBHelper extends SQLiteOpenHelper {

	private Context mContext;
	private String name;

	public MyDBHelper(Context context, String name) {
		// Version 1 with an empty onUpgrade, so a copy once made is never migrated.
		super(context, name, null, 1);
		this.mContext = context;
		this.name = name;
	}

	/**
	 * Copies assets/name to the database path unless a copy is already there.
	 */
	public void createDataBase() throws IOException {
		File file = mContext.getDatabasePath(name);
		// An existing copy is never overwritten, so the asked counts in it survive restarts.
		if (file.exists()) {
			return;
		}
		// The databases folder may not exist before the first database is opened.
		file.getParentFile().mkdirs();
		InputStream in = mContext.getAssets().open(name);
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int length;
			// Copies in chunks of up to 8192 bytes until read reports the end of the stream.
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
		} finally {
			in.close();
			out.close();
		}
	}

	/**
	 * If the copy is missing, this creates an empty database through the empty onCreate, so
	 * createDataBase must run first.
	 */
	public void openDataBase() throws SQLException {
		getWritableDatabase();
	}

	/**
	 * The tables come from the asset, so there is nothing to create.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
