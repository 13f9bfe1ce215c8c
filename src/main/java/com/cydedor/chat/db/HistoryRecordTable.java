/*
 * Keeps monthly bill records in the SQLite table new_history_record and maps them to
 * BillHistoryData. Each row is keyed by user, year, month and type, and holds a total, rent and
 * one amount per medium. Reads go through selectBySql, which hands the cursor to readRows. Bulk
 * writes go through insertAll, which binds all ten columns itself inside one transaction. insert
 * and update only narrow the argument type before delegating to the base class.
 */
package com.cydedor.chat.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.cydedor.chat.setting.balance.BillHistoryData;

import java.util.List;

public final class HistoryRecordTable extends AbstractTable
  {
    public HistoryRecordTable(SQLiteOpenHelper dbHelper)
      {
        super(dbHelper);
        tableName = "HistoryRecordTable";
      }

    public boolean createTable(SQLiteDatabase dbHelperTmp)
      {
        Log.d(tableName, "create " + tableName);
        StringBuilder builder = new StringBuilder();
        // IF NOT EXISTS lets this run again on an existing database without failing.
        builder.append("CREATE TABLE if not exists ");
        builder.append(getTableName());
        builder.append(" (");
        builder.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");
        builder.append("user_id INTEGER NOT NULL,");
        builder.append("year INTEGER NOT NULL,");
        builder.append("month INTEGER NOT NULL,");
        builder.append("total_money DOUBLE NOT NULL ,");
        builder.append("rent DOUBLE NOT NULL,");
        builder.append("text_money DOUBLE NOT NULL,");
        builder.append("img_money DOUBLE NOT NULL,");
        builder.append("audio_money DOUBLE NOT NULL,");
        builder.append("call_money DOUBLE NOT NULL,");
        builder.append("type INTEGER NOT NULL");

        builder.append(")");
        return execSql(dbHelperTmp, builder.toString());
      }

    @Override
    protected String[] toBindArgs(BaseDbData data)
      {
        return new String[0];
      }

    @Override
    protected String getInsertSql()
      {
        // Ten columns in the same order as the ten placeholders; insertAll repeats this statement
        // and binds positions 1 to 10 in that order.
        return "INSERT INTO "
                + getTableName()
                + " (user_id,year,month,total_money, rent, text_money, img_money, audio_money,call_money,type)"
                + "VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

    @Override
    protected String getUpdateSql(BaseDbData data)
      {
        return null;
      }

    @Override
    protected void readRows(DbIterator it, Cursor cursor)
      {
        // _id is not read, so rows returned from this table get no row id set here.
        int userIdColumn = cursor.getColumnIndex("user_id");
        int yearColumn = cursor.getColumnIndex("year");
        int monthColumn = cursor.getColumnIndex("month");
        int totalMoneyColumn = cursor.getColumnIndex("total_money");
        int rentColumn = cursor.getColumnIndex("rent");
        int textMoneyColumn = cursor.getColumnIndex("text_money");
        int imgMoneyColumn = cursor.getColumnIndex("img_money");
        int audioMoneyColumn = cursor.getColumnIndex("audio_money");
        int callMoneyColumn = cursor.getColumnIndex("call_money");
        int typeColumn = cursor.getColumnIndex("type");
        while (cursor.moveToNext())
          {
            BillHistoryData data = new BillHistoryData();
            data.userId = cursor.getInt(userIdColumn);
            data.year = cursor.getInt(yearColumn);
            data.month = cursor.getInt(monthColumn);
            data.totalMoney = cursor.getDouble(totalMoneyColumn);
            data.rent = cursor.getDouble(rentColumn);
            data.textMoney = cursor.getDouble(textMoneyColumn);
            data.imgMoney = cursor.getDouble(imgMoneyColumn);
            data.audioMoney = cursor.getDouble(audioMoneyColumn);
            data.callMoney = cursor.getDouble(callMoneyColumn);
            data.type = cursor.getInt(typeColumn);
            it.next(data);
          }

      }

    public String getTableName()
      {
        return "new_history_record";
      }

    @Override
    public long insert(BaseDbData data){
          // The cast throws ClassCastException for any other data type before the base insert is
          // reached.
          return super.insert((BillHistoryData) data);
    }

    @Override
    public int update(BaseDbData data){
           return  super.update((BillHistoryData) data);
    }

    /**
     * 获得某用户某年某月的账单
     */
    public List<BillHistoryData> queryByUserYearMonth(int userId, int year, int month)
      {
        // The three ints are concatenated into the WHERE clause and %s is replaced by
        // getTableName, so only rows matching the exact user, year and month come back.
        return selectBySql(String.format("SELECT * FROM %s  where user_id=" + String.valueOf(userId) + " and year=" + String.valueOf(year) + " and month=" + String.valueOf(month) + " order by year DESC ", getTableName()));
      }

    public void insertAll(int userId, int year, int month, List<BillHistoryData> list)
      {
        // Amounts and type come from each list item, but user, year and month come from the
        // arguments and are written into every row.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        SQLiteStatement stmt = db.compileStatement("INSERT INTO "
                + getTableName()
                + " (user_id,year,month,total_money, rent, text_money, img_money, audio_money,call_money,type)"
                + "VALUES (?,?,?,?,?,?,?,?,?,?)");

        // One compiled statement is rebound for each item inside a single transaction, so all rows
        // are committed together by setTransactionSuccessful and endTransaction; an empty list
        // commits a transaction with no rows.
        db.beginTransaction();
        for (BillHistoryData data : list)
          {
            // Every value, including the doubles and ints, is bound as text, in the column order
            // of the statement above.
            stmt.bindString(1, String.valueOf(userId));
            stmt.bindString(2, String.valueOf(year));
            stmt.bindString(3, String.valueOf(month));
            stmt.bindString(4, String.valueOf(data.totalMoney));
            stmt.bindString(5, String.valueOf(data.rent));
            stmt.bindString(6, String.valueOf(data.textMoney));
            stmt.bindString(7, String.valueOf(data.imgMoney));
            stmt.bindString(8, String.valueOf(data.audioMoney));
            stmt.bindString(9, String.valueOf(data.callMoney));
            stmt.bindString(10, String.valueOf(data.type));
            stmt.executeInsert();
          }
        db.setTransactionSuccessful();
        db.endTransaction();
        // The statement is closed after the commit, and then the database handle is closed too.
        stmt.close();
        db.close();
      }
  }
