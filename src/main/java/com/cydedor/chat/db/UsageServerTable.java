/*
 * Keeps per-entry usage counters in usage_server, each row keyed by a short time string, and maps
 * rows to UsageData objects. There are twelve message counters, sent and received, for text, image
 * and audio over a normal and a "sat" path, plus two traffic totals. toBindArgs yields fifteen
 * strings that fill both the fifteen INSERT placeholders and the fifteen SET placeholders, in the
 * same order. queryByTime fetches the rows that match one time value.
 */
package com.cydedor.chat.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cydedor.chat.setting.usage.UsageData;

import java.util.List;

/**
 * usage_server
 */
public final class UsageServerTable extends AbstractTable {
	
	
	
	public UsageServerTable(SQLiteOpenHelper dbHelper) {
		super(dbHelper);
		// tableName is a label kept apart from the SQL name; every statement in this class is
		// built from getTableName instead.
		tableName = "UsageServerTable";
	}
	
	@Override
	public String getTableName() {
		return "usage_server";
	}

	@Override
	protected void readRows(DbIterator dbIterator, Cursor cursor) {

		final int ROW_ID = cursor.getColumnIndex("_id");
		final int DATE = cursor.getColumnIndex("time");
		final int NORMAL_SEND_TXT = cursor.getColumnIndex("normal_send_txt");
		final int NORMAL_SEND_IMG = cursor.getColumnIndex("normal_send_img");
		final int NORMAL_SEND_AUDIO = cursor.getColumnIndex("normal_send_audio");
		final int NORMAL_REC_TXT = cursor.getColumnIndex("normal_rec_txt");
		final int NORMAL_REC_IMG = cursor.getColumnIndex("normal_rec_img");
		final int NORMAL_REC_AUDIO = cursor.getColumnIndex("normal_rec_audio");
		final int SAT_SEND_TXT = cursor.getColumnIndex("sat_send_txt");
		final int SAT_SEND_IMG = cursor.getColumnIndex("sat_send_img");
		final int SAT_SEND_AUDIO = cursor.getColumnIndex("sat_send_audio");
		final int SAT_REC_TXT = cursor.getColumnIndex("sat_rec_txt");
		final int SAT_REC_IMG = cursor.getColumnIndex("sat_rec_img");
		final int SAT_REC_AUDIO = cursor.getColumnIndex("sat_rec_audio");
		final int NORMAL_TRAFFIC = cursor.getColumnIndex("normal_traffic");
		final int SAT_TRAFFIC = cursor.getColumnIndex("sat_traffic");

		// database fetched fields
		while (cursor.moveToNext()) {
			UsageData data = new UsageData();
			// The row id and both traffic totals are read as long; the twelve message counters are
			// read as int.
			data.setRowId(cursor.getLong(ROW_ID));
			// time is plain text. SQLite does not enforce the VARCHAR(10) length, so longer
			// strings are stored unchanged.
			data.time = cursor.getString(DATE);
			data.normalSendTxt = cursor.getInt(NORMAL_SEND_TXT);
			data.normalSendImg = cursor.getInt(NORMAL_SEND_IMG);
			data.normalSendAudio = cursor.getInt(NORMAL_SEND_AUDIO);
			data.normalRecTxt = cursor.getInt(NORMAL_REC_TXT);
			data.normalRecImg = cursor.getInt(NORMAL_REC_IMG);
			data.normalRecAudio = cursor.getInt(NORMAL_REC_AUDIO);
			data.satSendTxt = cursor.getInt(SAT_SEND_TXT);
			data.satSendImg = cursor.getInt(SAT_SEND_IMG);
			data.satSendAudio = cursor.getInt(SAT_SEND_AUDIO);
			data.satRecTxt = cursor.getInt(SAT_REC_TXT);
			data.satRecImg = cursor.getInt(SAT_REC_IMG);
			data.satRecAudio = cursor.getInt(SAT_REC_AUDIO);
			data.normalTraffic = cursor.getLong(NORMAL_TRAFFIC);
			data.satTraffic = cursor.getLong(SAT_TRAFFIC);

			dbIterator.next(data);
		}

	}

	public boolean createTable(SQLiteDatabase sqLiteDatabase) {

		Log.d("UsageServerTable", "create usage_server Table");
		// The statement has no IF NOT EXISTS, so it must run only when the table is absent. Every
		// counter defaults to 0.
		return execSql(
				sqLiteDatabase,
				"CREATE TABLE "
						+ getTableName()
						+ " ("
						+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ "time VARCHAR(10) NOT NULL,"
						+ "normal_send_txt INTEGER NOT NULL DEFAULT 0,"
						+ "normal_send_img INTEGER NOT NULL DEFAULT 0,"
						+ "normal_send_audio INTEGER NOT NULL DEFAULT 0,"
						+ "normal_rec_txt INTEGER NOT NULL DEFAULT 0,"
						+ "normal_rec_img INTEGER NOT NULL DEFAULT 0,"
						+ "normal_rec_audio INTEGER NOT NULL DEFAULT 0,"
						+ "sat_send_txt INTEGER NOT NULL DEFAULT 0,"
						+ "sat_send_img INTEGER NOT NULL DEFAULT 0,"
						+ "sat_send_audio INTEGER NOT NULL DEFAULT 0,"
						+ "sat_rec_txt INTEGER NOT NULL DEFAULT 0,"
						+ "sat_rec_img INTEGER NOT NULL DEFAULT 0,"
						+ "sat_rec_audio INTEGER NOT NULL DEFAULT 0,"
						+ "normal_traffic INTEGER NOT NULL DEFAULT 0, "
						+ "sat_traffic INTEGER NOT NULL DEFAULT 0"
						+ ")");
	}

	@Override
	protected String[] toBindArgs(BaseDbData item) {
		// time comes first, then the six normal counters, the six sat counters and the two traffic
		// totals, matching the column order in getInsertSql and getUpdateSql.
		UsageData data = (UsageData) item;
		// id do not need be saved because id is set to be the primary key
		return new String[] { data.time,
				String.valueOf(data.normalSendTxt),
				String.valueOf(data.normalSendImg),
				String.valueOf(data.normalSendAudio),
				String.valueOf(data.normalRecTxt),
				String.valueOf(data.normalRecImg),
				String.valueOf(data.normalRecAudio),
				String.valueOf(data.satSendTxt),
				String.valueOf(data.satSendImg),
				String.valueOf(data.satSendAudio),
				String.valueOf(data.satRecTxt),
				String.valueOf(data.satRecImg),
				String.valueOf(data.satRecAudio),
				String.valueOf(data.normalTraffic),
				String.valueOf(data.satTraffic) };
	}

	@Override
	protected String getInsertSql() {
		// There are fifteen placeholders, one per listed column.
		return "INSERT INTO "
				+ getTableName()
				+ " (time, "
				+ "normal_send_txt, normal_send_img, normal_send_audio,"
				+ "normal_rec_txt, normal_rec_img, normal_rec_audio,"
				+ "sat_send_txt, sat_send_img, sat_send_audio,"
				+ "sat_rec_txt, sat_rec_img, sat_rec_audio,"
				+ "normal_traffic, sat_traffic)"
				+ "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	protected String getUpdateSql(BaseDbData item) {
		// The fifteen bind values fill the SET placeholders in order, and the row id is appended
		// as a literal; for example, row 12 gives WHERE _id=12.
		return "UPDATE "
				+ getTableName()
				+ " SET time=?,"
				+ "normal_send_txt=?,normal_send_img=?,normal_send_audio=?,"
				+ "normal_rec_txt=?,normal_rec_img=?,normal_rec_audio=?,"
				+ "sat_send_txt=?,sat_send_img=?,sat_send_audio=?,"
				+ "sat_rec_txt=?,sat_rec_img=?,sat_rec_audio=?,"
				+ "normal_traffic=?,sat_traffic=?"
				+ " WHERE _id=" + ((UsageData)item).getRowId();
	}
	
	/**
	 * Example: a'b becomes 'a''b' in the SQL. A null time becomes the text "null", so the query
	 * matches only rows whose time is literally "null".
	 */
	public List<UsageData> queryByTime(String time){
		// quotes are doubled so the value stays inside the SQL string literal
		String sql = "SELECT * FROM " + getTableName() + " WHERE time ='"+ String.valueOf(time).replace("'", "''")+"'";
		
		// The cast is unchecked; each element readRows creates in this class is a UsageData.
		return (List<UsageData>) this.selectBySql(sql);
	}
}
