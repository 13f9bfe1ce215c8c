/*
 * Maps friend-request rows between the newfriend SQLite table and NewFriendData objects. readRows
 * turns each cursor row into an object and hands it to the iterator. toBindArgs flattens an object
 * into three strings, in the column order that getInsertSql and getUpdateSql both expect. The
 * state is stored as the ordinal of the NewFriendState enum.
 */
package com.cydedor.chat.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cydedor.chat.contact.data.NewFriendData;
import com.cydedor.chat.contact.data.NewFriendData.NewFriendState;

import java.util.List;

public final class NewFriendTable extends AbstractTable {

	public NewFriendTable(SQLiteOpenHelper dbHelper) {
		super(dbHelper);
		// tableName is a label kept apart from the SQL name; every statement in this class is
		// built from getTableName instead.
		tableName = "NewFriendTable";
	}

	@Override
	public String getTableName() {
		return "newfriend";
	}

	@Override
	protected void readRows(DbIterator dbIterator, Cursor cursor) {
		// Column indexes are looked up once per cursor rather than once per row; a column missing
		// from the result gives -1.
		final int ROW_ID = cursor.getColumnIndex("_id");
		final int FRIEND_ID = cursor.getColumnIndex("friend_id");
		final int STATE = cursor.getColumnIndex("state");
		final int MESSAGE = cursor.getColumnIndex("message");

		// database fetched fields
		while (cursor.moveToNext()) {
			NewFriendData data = new NewFriendData();
			data.setRowId(cursor.getInt(ROW_ID));
			data.mFriendId = cursor.getInt(FRIEND_ID);
			// The stored integer indexes NewFriendState.values(), so reordering the enum constants
			// remaps existing rows. A value outside 0 to length-1 throws
			// ArrayIndexOutOfBoundsException.
			data.mState = NewFriendState.values()[cursor.getInt(STATE)];
			data.mMessage = cursor.getString(MESSAGE);
			dbIterator.next(data);
		}
	}

	public boolean createTable(SQLiteDatabase sqLiteDatabase) {
		Log.d("NewFriendTable", "createTable");
		// The statement has no IF NOT EXISTS, so it must run only when the table is absent.
		return execSql(
				sqLiteDatabase,
				"CREATE TABLE "
						+ getTableName()
						+ " ("
						+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ "friend_id INTEGER NOT NULL,"
						+ "state INTEGER NOT NULL DEFAULT 0, "
						+ "message VARCHAR(20) NOT NULL"
						+ ")");
	}

	@Override
	protected String[] toBindArgs(BaseDbData item) {
		NewFriendData data = (NewFriendData) item;
		// id do not need be saved because id is set to be the primary key
		return new String[] { String.valueOf(data.mFriendId), String.valueOf(data.mState.ordinal()), data.mMessage };
	}

	@Override
	protected String getInsertSql() {
		return "INSERT INTO " + getTableName() + " (friend_id, state, message)VALUES (?,?,?)";
	}

	@Override
	protected String getUpdateSql(BaseDbData item) {
		// The three bind values fill the SET placeholders in order, and the row id is appended as
		// a literal; for example, row 7 gives WHERE _id=7.
		return "UPDATE " + getTableName() + " SET friend_id=?,state=?,message=? WHERE _id=" + ((NewFriendData) item).getRowId();
	}

	@Override
	public List<NewFriendData> getAll() {
		Log.d("NewFriendTable", "getAll");
		String sql = "SELECT * FROM " + getTableName();
		return (List<NewFriendData>) this.selectBySql(sql);
	}
}
