/*
 * Stores the user's groups in group_list, one row per group with its name, notice, admin, creation
 * time and a show_name flag. Writes go through toBindArgs in the column order of the insert and
 * update SQL, and readRows rebuilds GroupInfoData from rows. deleteByGroupId removes rows by the
 * group's own id. upgradeTable adds the show_name column to files from version 5 or earlier.
 */
package com.cydedor.chat.db;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.cydedor.chat.group.data.GroupInfoData;

import java.util.List;

final public class GroupTable extends AbstractTable {
    /**
     * Assigned to tableName and used as the log tag; the SQL here uses getTableName(), which is
     * "group_list".
     */
    private static final String TABLE_NAME = "groupTable";

    public GroupTable(SQLiteOpenHelper helper) {
        super(helper);
        this.tableName = TABLE_NAME;
    }

    @Override
    public String getTableName() {
        return "group_list";
    }

    /**
     * Matches on group_id, not on the _id row key. Returns the number of deleted rows, which is 0
     * if none match, or -1 after printing an SQLException. The compiled statement is closed in the
     * finally block even if execution throws.
     */
    public int deleteByGroupId(int id) {
        Log.d(TABLE_NAME, "deleteByGroupId " + id);
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            String sql = "DELETE FROM group_list where group_id=?";
            SQLiteStatement statement = db.compileStatement(sql);
            try {
                statement.bindAllArgsAsStrings(new String[]{String.valueOf(id)});
                return statement.executeUpdateDelete();
            } finally {
                statement.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public void upgradeTable(SQLiteDatabase db,int oldVersion,int newVersion){
        Log.d(TABLE_NAME, "upgradeTable oldVersion="+oldVersion+",newVersion="+newVersion);
        // Files from version 5 or earlier lack show_name, so it is added with default 0 and
        // existing groups read back as unchecked; for example, oldVersion 5 adds the column while
        // oldVersion 8 skips this. A new file already has the column from createTable, and
        // onUpgrade is not called for a new file.
        if(oldVersion <= 5){
            String sql_alter_table = "alter table "+getTableName()+" add "+
                    "show_name INTEGER DEFAULT 0";
            execSql(db, sql_alter_table);
        }
    }

    @Override
    protected void readRows(DbIterator iterator, Cursor cursor) {
        final int idColumn = cursor.getColumnIndex("_id");
        final int groupIdIndex = cursor.getColumnIndex("group_id");
        final int groupNameColumn = cursor.getColumnIndex("group_name");
        final int groupNoticeColumn = cursor.getColumnIndex("group_notice");
        final int adminUserIdColumn = cursor.getColumnIndex("admin_user_id");
        final int createTimeColumn = cursor.getColumnIndex("create_time");
        final int showNameColumn = cursor.getColumnIndex("show_name");

        while (cursor.moveToNext()) {
            GroupInfoData g = new GroupInfoData();
            g.setRowId(cursor.getInt(idColumn));
            g.groupId = cursor.getInt(groupIdIndex);
            g.groupName = cursor.getString(groupNameColumn);
            g.groupNotice = cursor.getString(groupNoticeColumn);
            g.adminUserId = cursor.getInt(adminUserIdColumn);
            g.createTime = cursor.getLong(createTimeColumn);
            // A stored 1 in show_name means checked; 0, the default, or any other value reads as
            // false.
            g.checked = cursor.getInt(showNameColumn)==1;

            iterator.next(g);
        }
        return;
    }

    public boolean createTable(SQLiteDatabase db) {
        Log.d(TABLE_NAME, "createTable");

        String sql_create_table = "CREATE TABLE " + getTableName() + " (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "group_id INTEGER NOT NULL," +
                "group_name VARCHAR(40), " +
                "group_notice VARCHAR(20), " +
                "admin_user_id INTEGER NOT NULL," +
                "create_time LONG DEFAULT 0," +
                "show_name INTEGER DEFAULT 0"
                + ")";
        return execSql(db, sql_create_table);
    }

    @Override
    protected String[] toBindArgs(BaseDbData dbData) {
        GroupInfoData g = (GroupInfoData) dbData;
        // checked is stored as 1 or 0 in the sixth position, matching show_name in the insert and
        // update column lists.
        return new String[] { String.valueOf(g.groupId),
                g.groupName, g.groupNotice, String.valueOf(g.adminUserId),
                String.valueOf(g.createTime),String.valueOf(g.checked?1:0)};
    }

    @Override
    protected String getInsertSql() {
        String sql_insert_template = "INSERT INTO " + getTableName() + " (" +
                "group_id, " +
                "group_name, " +
                "group_notice," +
                "admin_user_id," +
                "create_time," +
                "show_name)" +
                "VALUES (?,?,?,?,?,?)";
        return sql_insert_template;
    }

    @Override
    protected String getUpdateSql(BaseDbData dbData) {
        GroupInfoData g = (GroupInfoData) dbData;
        // The row id is concatenated into the WHERE clause, so the six placeholders take exactly
        // the six values from toBindArgs.
        String sql_update_template = "UPDATE " + getTableName() + " SET " +
                "group_id=?, "+
                "group_name=?, "+
                "group_notice=?,"+
        "admin_user_id=?,"+
        "create_time=?," +
        "show_name=?" +
        " WHERE _id=" + g.getRowId();
        return sql_update_template;
    }

    /**
     * Returns every group row, with no ordering applied.
     */
    @Override
    public List<GroupInfoData> getAll() {
        Log.d(TABLE_NAME, "getAll");
        String sql = "SELECT * FROM group_list";
        return selectBySql(sql);
    }

}
