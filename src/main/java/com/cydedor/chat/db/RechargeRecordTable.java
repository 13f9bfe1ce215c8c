/*
 * Keeps recharge records per user and month in recharge_record. insertAll writes a batch that
 * shares one user, year and month, using a compiled statement inside a single transaction.
 * queryByUserMonth reads such a batch back, newest first. readRows fills RechargeRecordData from
 * the row id, server id, amounts, time and channel. user_id, year and month serve only as filters
 * and are not copied back into the objects.
 */
package com.cydedor.chat.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.cydedor.chat.setting.recharge.RechargeRecordData;

import java.util.List;

/**
 * recharge_record
 */
public final class RechargeRecordTable extends AbstractTable {
	public RechargeRecordTable(SQLiteOpenHelper dbHelper) {
		super(dbHelper);
		tableName = "RechargeRecordTable";
	}

	@Override
	public String getTableName() {
		return "recharge_record";
	}
	
	public List<RechargeRecordData> queryByUserMonth(int userId,int year,int month){
		// The filter values are ints, so they are concatenated without quoting. user_Id matches
		// the user_id column because SQLite column names are case-insensitive. For example, userId
		// 5 and month 3 give "where user_Id=5 and … and month=3".
		String sql = "SELECT * FROM " + getTableName() + " where user_Id="+String.valueOf(userId)
				+ " and year="+String.valueOf(year)
				+ " and month="+String.valueOf(month)
				+" order by recharge_time DESC";
		
		return (List<RechargeRecordData>) this.selectBySql(sql);
	}
	
	public void insertAll(int userId,int year,int month,List<RechargeRecordData> itemList) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		SQLiteStatement stmt;
		// The statement is compiled once and reused for every record; only its bindings change
		// from row to row.
		stmt = db
				.compileStatement("INSERT INTO "
						+ getTableName()
						+ " (user_id, year, month,server_id, recharge_money, paid_money, recharge_time, recharge_channel)"
						+ "VALUES (?,?,?,?,?,?,?,?)");
		// A single transaction wraps the loop, so the rows are committed together when
		// endTransaction runs.
		db.beginTransaction();
		for (RechargeRecordData rechargeRecord : itemList) {
			//giving the first para index is 1
			stmt.bindString(1, String.valueOf(userId));
			stmt.bindString(2, String.valueOf(year));
			stmt.bindString(3, String.valueOf(month));
			// Positions 1 to 3 are the same for every row; positions 4 to 8 come from the record,
			// and its id goes into server_id.
			stmt.bindString(4, String.valueOf(rechargeRecord.id));
			// Values are bound as text; the REAL and INTEGER column affinities turn numeric text
			// such as "10.5" into numbers when stored.
			stmt.bindString(5, String.valueOf(rechargeRecord.rechargeMoney));
			stmt.bindString(6, String.valueOf(rechargeRecord.rechargePaidMoney));
			stmt.bindString(7, String.valueOf(rechargeRecord.rechargeTime));
			stmt.bindString(8, String.valueOf(rechargeRecord.rechargeChannel));
			stmt.executeInsert();
		}
		// This must come before endTransaction, which otherwise rolls back every row inserted in
		// the loop.
		db.setTransactionSuccessful();
		db.endTransaction();
		// An empty list inserts nothing, commits an empty transaction and still closes the
		// statement and database.
		stmt.close();
		db.close();
	}

	@Override
	protected void readRows(DbIterator dbIterator, Cursor cursor) {

		final int ROW_ID = cursor.getColumnIndex("_id");
		final int SERVER_ID = cursor.getColumnIndex("server_id");
		final int RECHARGE_MONEY = cursor.getColumnIndex("recharge_money");
		final int RECHARGE_PAIDMONEY = cursor.getColumnIndex("paid_money");
		final int RECHARGE_TIME = cursor.getColumnIndex("recharge_time");
		final int RECHARGE_CHANNEL = cursor.getColumnIndex("recharge_channel");

		// database fetched fields
		while (cursor.moveToNext()) {
			RechargeRecordData data = new RechargeRecordData();
			data.setRowId(cursor.getInt(ROW_ID));
			// id receives server_id, which is separate from the autoincrement _id set as the row
			// id just above.
			data.id = cursor.getInt(SERVER_ID);
			data.rechargeMoney = cursor.getFloat(RECHARGE_MONEY);
			data.rechargePaidMoney = cursor.getFloat(RECHARGE_PAIDMONEY);
			data.rechargeTime = cursor.getLong(RECHARGE_TIME);
			data.rechargeChannel = cursor.getInt(RECHARGE_CHANNEL);
			
			dbIterator.next(data);
		}

	}

	public boolean createTable(SQLiteDatabase sqLiteDatabase) {
		Log.d("RechargeRecordTable", "create RechargeRecordTable");
		// IF NOT EXISTS lets this statement run when the table already exists without failing.
		return execSql(
				sqLiteDatabase,
				"CREATE TABLE if not exists "
						+ getTableName()
						+ " ("
						+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ "user_id INTEGER NOT NULL,"
						+ "year INTEGER NOT NULL,"
						+ "month INTEGER NOT NULL,"
						+ "server_id INTEGER NOT NULL,"
						+ "recharge_money REAL NOT NULL,"
						+ "paid_money REAL NOT NULL,"
						+ "recharge_time INTEGER NOT NULL,"
						+ "recharge_channel INTEGER NOT NULL"
						+ ")");
	}

	@Override
	protected String[] toBindArgs(BaseDbData item) {
		return new String[] {};
	}

	@Override
	protected String getInsertSql() {
		// This uses the same eight-column list as the statement compiled in insertAll.
		return "INSERT INTO "
				+ getTableName()
				+ " (user_id, year, month,server_id, recharge_money, paid_money, recharge_time, recharge_channel)"
				+ "VALUES (?,?,?,?,?,?,?,?)";
	}

	@Override
	protected String getUpdateSql(BaseDbData item) {
		return null;
	}

	@Override
	@Deprecated
	public long insert(BaseDbData item) {
		return super.insert((RechargeRecordData) item);
	}

	@Override
	@Deprecated
	public int update(BaseDbData item) {
		return super.update((RechargeRecordData) item);
	}
	
	@Override
	@Deprecated
	public List<RechargeRecordData> getAll() {
		// Delegates to the base getAll; queryByUserMonth is the filtered and ordered read.
		return super.getAll();
	}
}
