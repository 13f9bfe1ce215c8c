/*
 * Stores the friend list in the friend table, one row per friend user id with a remark and a time.
 * toBindArgs, getInsertSql and getUpdateSql share the column order user_id, remark, fresh_time.
 * readRows maps rows back into FriendData. deleteByUserId removes rows by friend user id rather
 * than by row id.
 */
package com.cydedor.chat.db;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.cydedor.chat.contact.data.FriendData;

import java.util.List;

final public class FriendTable extends AbstractTable{

    private static final String TABLE_NAME = "FriendTable";

    public FriendTable(SQLiteOpenHelper helper) {
        super(helper);
        this.tableName = TABLE_NAME;
    }

    @Override
    public String getTableName() {
        return "friend";
    }

    /**
     * Binds the id through a compiled statement and returns the number of rows deleted, which is 0
     * when no friend matches. An SQLException is printed and reported as -1. The statement is
     * closed in the finally block even when execution throws.
     */
    public int deleteByUserId(int userId) {
        Log.d(TABLE_NAME, "deleteByUserId " + userId);
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            String sql = "DELETE FROM friend where user_id=?";
            SQLiteStatement statement = db.compileStatement(sql);
            try {
                statement.bindAllArgsAsStrings(new String[]{String.valueOf(userId)});
                return statement.executeUpdateDelete();
            } finally {
                statement.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    protected void readRows(DbIterator iterator, Cursor cursor) {
        final int idColumn = cursor.getColumnIndex("_id");
        final int userIdColumn = cursor.getColumnIndex("user_id");
        final int contentColumn = cursor.getColumnIndex("remark");
        // fresh_time is read into createTime; toBindArgs writes it back from createTime.
        final int readStatusColumn = cursor.getColumnIndex("fresh_time");

        while (cursor.moveToNext()) {
            FriendData data = new FriendData();
            data.setRowId(cursor.getInt(idColumn));
            data.userId = cursor.getInt(userIdColumn);
            data.remarks = cursor.getString(contentColumn);
            data.createTime =cursor.getLong(readStatusColumn);
            iterator.next(data);
        }
        return;
    }

    public boolean createTable(SQLiteDatabase db){
        Log.d(TABLE_NAME, "createTable");
        String sql_create_table = "CREATE TABLE " + getTableName() + " (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "user_id INTEGER NOT NULL," +
                "remark VARCHAR(20)," +
                "fresh_time LONG DEFAULT 0" + ")";

        return execSql(db, sql_create_table);
    }


    @Override
    protected String[] toBindArgs(BaseDbData dbData) {
        FriendData f = (FriendData) dbData;
        // The values must stay in the order user_id, remark, fresh_time to line up with the
        // placeholders in both the insert and the update SQL.
        return new String[] {  String.valueOf(f.userId),f.remarks,String.valueOf(f.createTime)};
    }

    @Override
    protected String getInsertSql() {
        String sql_insert_template = "INSERT INTO " + getTableName() + " (" +
                "user_id," +
                "remark," +
                "fresh_time)" +
                "VALUES (?,?,?)";
        return sql_insert_template;
    }

    @Override
    protected String getUpdateSql(BaseDbData dbData) {
        FriendData f = (FriendData) dbData;
        // Rows are matched by the _id from getRowId, which is concatenated into the SQL, so the
        // three placeholders take exactly the three bind arguments.
        String sql_update_template = "UPDATE " + getTableName() + " SET "+
                "user_id=?," +
                "remark=?," +
                "fresh_time=?"+
                " WHERE _id=" + f.getRowId();
        return sql_update_template;
    }

    /**
     * Returns every friend row, with no ORDER BY, so the order is whatever SQLite yields.
     */
    @Override
    public List<FriendData> getAll() {
        Log.d(TABLE_NAME, "getAll");
        String sql = "SELECT * FROM friend";
        return selectBySql(sql);
    }

}
