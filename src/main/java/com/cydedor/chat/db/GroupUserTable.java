/*
 * Stores group membership in the SQLite table group_user and maps each row to UserBriefData. Each
 * row holds one user in one group, with an optional nickname. The base table class drives the
 * work: it creates the schema through createTable, binds toBindArgs output to the placeholders of
 * the insert or update SQL, and hands each row that readRows builds to an iterator. In this class
 * the tableName field is only a log tag, and every SQL string uses getTableName.
 */
package com.cydedor.chat.db;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.cydedor.chat.group.data.UserBriefData;

import java.util.List;

public final class GroupUserTable extends AbstractTable
  {
    public GroupUserTable(SQLiteOpenHelper dbHelper)
      {
        super(dbHelper);
        tableName = "groupUserTable";
      }

    public boolean createTable(SQLiteDatabase dbHelperTmp)
      {
        Log.d(tableName, "createTable");
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ");
        builder.append(getTableName());
        builder.append(" (");
        builder.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");
        builder.append("group_id INTEGER NOT NULL,");
        builder.append("user_id INTEGER NOT NULL,");
        builder.append("user_nickname VARCHAR(20)");
        builder.append(")");
        // There is no IF NOT EXISTS clause, so running this on a database that already has
        // group_user makes the statement fail, and the result is whatever execSql reports.
        return execSql(dbHelperTmp, builder.toString());
      }

    protected String[] toBindArgs(BaseDbData dbData)
      {
        UserBriefData data = (UserBriefData) dbData;
        // The order must match the three placeholders of getInsertSql and the three SET
        // placeholders of getUpdateSql: group id, user id, then nickname.
        return new String[]{
                String.valueOf(data.groupId),
                String.valueOf(data.userId),
                data.nickName,
        };
      }

    protected String getInsertSql()
      {
        return "INSERT INTO group_user (group_id, user_id, user_nickname)"
                + "VALUES (?,?,?)";

      }

    protected String getUpdateSql(BaseDbData data)
      {
        // The target row is picked by the row id written into the SQL text, not by a placeholder,
        // so only the three SET values are bound.
        return "UPDATE group_user SET group_id=?, user_id=?, user_nickname=? WHERE _id=" + ((UserBriefData) data).getRowId();
      }

    protected void readRows(DbIterator it, Cursor cursor)
      {
        // Column indices are resolved once, before the loop, and reused for every row.
        int rowIdColumn = cursor.getColumnIndex("_id");
        int groupIdColumn = cursor.getColumnIndex("group_id");
        int userIdColumn = cursor.getColumnIndex("user_id");
        int nicknameColumn = cursor.getColumnIndex("user_nickname");
        while (cursor.moveToNext())
          {
            UserBriefData data = new UserBriefData();
            data.setRowId(cursor.getInt(rowIdColumn));
            data.groupId = cursor.getInt(groupIdColumn);
            data.userId = cursor.getInt(userIdColumn);
            data.nickName = cursor.getString(nicknameColumn);
            it.next(data);
          }
      }

    public String getTableName()
      {
        return "group_user";
      }

    public List<UserBriefData> getAll()
      {
        Log.d(tableName, "getAll");
        String sql = "SELECT * FROM " + getTableName();
        return selectBySql(sql);
      }

    public int deleteByGroupId(int groupId)
      {
        Log.d(tableName, "deleteByGroupId " + groupId);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try
          {
            String sql = "DELETE FROM " + getTableName() + " where group_id=?";
            SQLiteStatement stmt = db.compileStatement(sql);
            try
              {
                stmt.bindAllArgsAsStrings(new String[]{String.valueOf(groupId)});
                // Returns the number of deleted rows, which is 0 when the group has no members;
                // the -1 below means a SQLException was caught, and the statement is closed in
                // finally either way.
                return stmt.executeUpdateDelete();
              }
            finally
              {
                stmt.close();
              }
          }
        catch (SQLException e)
          {
            e.printStackTrace();
          }
        return -1;
      }
  }
