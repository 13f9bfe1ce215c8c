/*
 * Reads and writes the two download tables through a DatabaseHelper. Per-thread byte counts live
 * in filedownlog, keyed by download path, and the file state row lives in file_log, keyed by URL.
 * Each method gets the database from the helper, runs its statements and closes it before
 * returning, so no connection is held between calls. Thread progress is replaced as a whole: the
 * path's rows are deleted, then the new map is inserted.
 */
package com.cydedor.download.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.cydedor.download.task.DownloadTask;

import java.util.HashMap;
import java.util.Map;

public final class DownloadLogDao {

	public static String TABLE_NAME = "file_log";

	public DatabaseHelper dbHelper;

	public DownloadLogDao(final Context pContext) { this.dbHelper = new DatabaseHelper(pContext); }

	/**
	 * Maps thread id to bytes done for the path, so an unknown path gives an empty map. If a
	 * thread id appears in two rows, the row read last wins.
	 */
	public final Map<Integer, Long> queryThreadProgress(final String pDownloadPath) {
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select threadid, downlength from filedownlog where downpath=?", new String[]{ pDownloadPath });
		final Map<Integer, Long> map = new HashMap<>();
		while (cursor.moveToNext()) {
			map.put(cursor.getInt(0), cursor.getLong(1));
		}
		cursor.close();
		db.close();
		return map;
	}

	/**
	 * The state is stored as the enum's ordinal, so reordering DownloadTask.State changes what
	 * stored rows mean. A failing statement is swallowed, and finally still closes the database.
	 */
	public final void updateState(final String url, final DownloadTask.State state, final int downsize) {
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		final String sql = "UPDATE " + DownloadLogDao.TABLE_NAME + " SET state = " + String.valueOf(state.ordinal()) + ", downsize =" + String.valueOf(downsize) + " WHERE  downurl = ?";
		try {
			db.execSQL(sql, new Object[]{ url });
		}
		catch (SQLException e) {
			return;
		}
		finally {
			db.close();
		}
	}

	/**
	 * All rows are written in one transaction, so either every map entry is stored or none is. An
	 * empty map writes nothing.
	 */
	public final void insertThreadProgress(final String pDownloadPath, final Map<Integer, Long> pProgress) {
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			for(Map.Entry<Integer, Long> entry : pProgress.entrySet()) {
				db.execSQL("insert into filedownlog(downpath, threadid, downlength) values(?,?,?)", new Object[]{ pDownloadPath, entry.getKey(), entry.getValue() });
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		db.close();
	}

	public final void deleteThreadProgress(final String downpath){
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		db.execSQL("delete from filedownlog where downpath=?", new Object[]{ downpath });
		db.close();
	}

	/**
	 * Rows are matched on downurl, so callers pass the download URL here.
	 */
	public final void deleteFileLog(final String pDownloadPath){
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		db.execSQL("delete from " + DownloadLogDao.TABLE_NAME + " where downurl=?", new Object[]{ pDownloadPath });
		db.close();
	}
	
}
