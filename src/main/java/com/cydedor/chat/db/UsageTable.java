/*
 * Stores usage counts per time value in the SQLite table usage: sent and received text, image and
 * audio counts on two channels named normal and sat, two traffic totals and an upload flag.
 * readRows turns cursor rows into UsageData objects and hands each to the iterator. toBindArgs
 * flattens a UsageData into strings whose order matches both the column list of getInsertSql and
 * the SET list of getUpdateSql. Lookups go through selectBySql, with the time value spliced into
 * the query as a quoted literal.
 */
package com.cydedor.chat.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cydedor.chat.setting.usage.UsageData;

import java.util.List;

public final class UsageTable extends AbstractTable {
    public UsageTable(SQLiteOpenHelper dbHelper) {
        super(dbHelper);
        // tableName is a label separate from the SQL table name that getTableName returns;
        // getUpdateSql and the lookups also hard-code usage, so a rename has to touch all of them.
        this.tableName = "UsageTable";
    }

    @Override
    public final String getTableName() {
        return "usage";
    }

    @Override
    protected final void readRows(AbstractTable.DbIterator iterator, Cursor cursor) {
        boolean uploaded;
        // Indexes are looked up by column name once, before the loop, so the result of SELECT *
        // may list the columns in any order, but each named column has to be present.
        int indexID = cursor.getColumnIndex("_id");
        int indexTime = cursor.getColumnIndex("time");
        int indexNormalSendTxt = cursor.getColumnIndex("normal_send_txt");
        int indexNormalSendImg = cursor.getColumnIndex("normal_send_img");
        int indexNormalSendAudio = cursor.getColumnIndex("normal_send_audio");
        int indexNormalRecTxt = cursor.getColumnIndex("normal_rec_txt");
        int indexNormalRecImg = cursor.getColumnIndex("normal_rec_img");
        int indexNormalRecAudio = cursor.getColumnIndex("normal_rec_audio");
        int indexSatSendTxt = cursor.getColumnIndex("sat_send_txt");
        int indexSatSendImg = cursor.getColumnIndex("sat_send_img");
        int indexSatSendAudio = cursor.getColumnIndex("sat_send_audio");
        int indexSatRecTxt = cursor.getColumnIndex("sat_rec_txt");
        int indexSatRecImg = cursor.getColumnIndex("sat_rec_img");
        int indexSatRecAudio = cursor.getColumnIndex("sat_rec_audio");
        int indexNormalTraffic = cursor.getColumnIndex("normal_traffic");
        int indexSatTraffic = cursor.getColumnIndex("sat_traffic");
        int indexIsUpload = cursor.getColumnIndex("is_upload");
        // Each row becomes a fresh UsageData passed to the iterator; an empty result makes no
        // calls.
        while (cursor.moveToNext()) {
            UsageData row = new UsageData();
            row.setRowId(cursor.getLong(indexID));
            row.time = cursor.getString(indexTime);
            row.normalSendTxt = cursor.getInt(indexNormalSendTxt);
            row.normalSendImg = cursor.getInt(indexNormalSendImg);
            row.normalSendAudio = cursor.getInt(indexNormalSendAudio);
            row.normalRecTxt = cursor.getInt(indexNormalRecTxt);
            row.normalRecImg = cursor.getInt(indexNormalRecImg);
            row.normalRecAudio = cursor.getInt(indexNormalRecAudio);
            row.satSendTxt = cursor.getInt(indexSatSendTxt);
            row.satSendImg = cursor.getInt(indexSatSendImg);
            row.satSendAudio = cursor.getInt(indexSatSendAudio);
            row.satRecTxt = cursor.getInt(indexSatRecTxt);
            row.satRecImg = cursor.getInt(indexSatRecImg);
            row.satRecAudio = cursor.getInt(indexSatRecAudio);
            // The two traffic totals are read as long, while the counters are read as int.
            row.normalTraffic = cursor.getLong(indexNormalTraffic);
            row.satTraffic = cursor.getLong(indexSatTraffic);
            // Only a stored 1 counts as uploaded. toBindArgs writes only 0 or 1, but any other
            // value, such as 2, reads back as false.
            if (cursor.getInt(indexIsUpload) == 1) {
                uploaded = true;
            } else {
                uploaded = false;
            }
            row.isUpload = uploaded;
            iterator.next(row);
        }
    }

    @Override
    protected final String getInsertSql() {
        // Sixteen placeholders, one for each column after _id, which AUTOINCREMENT fills.
        return "INSERT INTO " + getTableName() + " (" + "time" + ", " + "normal_send_txt" + ", " + "normal_send_img" + ", " + "normal_send_audio" + "," + "normal_rec_txt" + ", " + "normal_rec_img" + ", " + "normal_rec_audio" + "," + "sat_send_txt" + ", " + "sat_send_img" + ", " + "sat_send_audio" + "," + "sat_rec_txt" + ", " + "sat_rec_img" + ", " + "sat_rec_audio" + "," + "normal_traffic" + ", " + "sat_traffic" + ", " + "is_upload" + ")" + "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final boolean createTable(SQLiteDatabase db) {
        Log.d("UsageTable", "createTable");
        // Every counter defaults to 0 and time is required, but nothing makes time unique, so
        // several rows may share one time. SQLite does not enforce the VARCHAR(10) length.
        return execSql(db, "CREATE TABLE " + getTableName() + " (" + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT," + "time" + " VARCHAR(10) NOT NULL," + "normal_send_txt" + " INTEGER NOT NULL DEFAULT 0," + "normal_send_img" + " INTEGER NOT NULL DEFAULT 0," + "normal_send_audio" + " INTEGER NOT NULL DEFAULT 0," + "normal_rec_txt" + " INTEGER NOT NULL DEFAULT 0," + "normal_rec_img" + " INTEGER NOT NULL DEFAULT 0," + "normal_rec_audio" + " INTEGER NOT NULL DEFAULT 0," + "sat_send_txt" + " INTEGER NOT NULL DEFAULT 0," + "sat_send_img" + " INTEGER NOT NULL DEFAULT 0," + "sat_send_audio" + " INTEGER NOT NULL DEFAULT 0," + "sat_rec_txt" + " INTEGER NOT NULL DEFAULT 0," + "sat_rec_img" + " INTEGER NOT NULL DEFAULT 0," + "sat_rec_audio" + " INTEGER NOT NULL DEFAULT 0,normal_traffic INTEGER NOT NULL DEFAULT 0, " + "sat_traffic" + " INTEGER NOT NULL DEFAULT 0, " + "is_upload" + " INTEGER NOT NULL DEFAULT 0" + ")");
    }

    @Override
    protected final String[] toBindArgs(BaseDbData row) {
        UsageData usageData = (UsageData) row;
        // The order must match getInsertSql and getUpdateSql. Numbers are bound as decimal strings
        // and isUpload as 1 or 0.
        return new String[]{usageData.time, String.valueOf(usageData.normalSendTxt), String.valueOf(usageData.normalSendImg), String.valueOf(usageData.normalSendAudio), String.valueOf(usageData.normalRecTxt), String.valueOf(usageData.normalRecImg), String.valueOf(usageData.normalRecAudio), String.valueOf(usageData.satSendTxt), String.valueOf(usageData.satSendImg), String.valueOf(usageData.satSendAudio), String.valueOf(usageData.satRecTxt), String.valueOf(usageData.satRecImg), String.valueOf(usageData.satRecAudio), String.valueOf(usageData.normalTraffic), String.valueOf(usageData.satTraffic), String.valueOf(usageData.isUpload ? 1 : 0)};
    }

    @Override
    protected final String getUpdateSql(BaseDbData row) {
        // The row id is appended as a number, so only the row with that _id changes; the sixteen
        // bind values come from toBindArgs in SET order.
        return "UPDATE usage SET time=?,normal_send_txt=?,normal_send_img=?,normal_send_audio=?,normal_rec_txt=?,normal_rec_img=?,normal_rec_audio=?,sat_send_txt=?,sat_send_img=?,sat_send_audio=?,sat_rec_txt=?,sat_rec_img=?,sat_rec_audio=?,normal_traffic=?,sat_traffic=?,is_upload=? WHERE _id=" + ((UsageData) row).getRowId();
    }

    public final UsageData findByTime(String time) {
        // Single quotes are doubled so the value stays inside the SQL literal.
        List<UsageData> users = selectBySql("SELECT * FROM usage WHERE time ='" + String.valueOf(time).replace("'", "''") + "'");
        // A time matching no row, or more than one row, gives null, so callers cannot tell those
        // cases apart. String.valueOf turns a null time into a search for the text null.
        if (users.size() == 1) {
            return users.get(0);
        }
        return null;
    }

    public final List<UsageData> listByTimePrefix(String timePrefix) {
        // Single quotes are doubled so the value stays inside the SQL literal.
        return selectBySql("SELECT * FROM usage WHERE time LIKE'" + String.valueOf(timePrefix).replace("'", "''") + "%'");
    }
}
