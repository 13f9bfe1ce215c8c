/*
 * Opens the SQLite database "download.db" and defines its two tables. The filedownlog table keeps
 * bytes done per download path and thread id. The file_log table keeps one row per downloaded
 * file, holding its alias, path, URL, version, state and sizes.
 */
package com.cydedor.download.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		super(context, "download.db", null, 4);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS filedownlog (id integer primary key autoincrement, downpath varchar(100), threadid INTEGER, downlength Long)");
		db.execSQL("CREATE TABLE IF NOT EXISTS file_log (id integer primary key autoincrement, filealias varchar(100), filepath varchar(100),downurl varchar(100), version varchar(100), state INTEGER, downsize Long, filesize Long)");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any change of schema version discards all saved progress and file records, because both
		// tables are rebuilt empty.
		db.execSQL("DROP TABLE IF EXISTS filedownlog");
		db.execSQL("DROP TABLE IF EXISTS file_log");
		onCreate(db);
	}

}
