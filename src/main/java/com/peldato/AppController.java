/*
 * Stores the running Application in a static field for getInstance, which returns null until
 * onCreate runs, and opens a writable database through DB_Update10 at startup.
 */
package com.peldato;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.peldato.DBHelper.DB_Update10;

public class AppController extends Application {
	static AppController instance;

	public static AppController getInstance() {

		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		final DB_Update10 dbHelper = new DB_Update10(this);
		SQLiteDatabase db = dbHelper.getWritableDatabase();


	}


}
