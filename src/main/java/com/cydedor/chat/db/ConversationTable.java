/*
 * Stores conversations as user id, group id, time and type, and rebuilds each Conversation through
 * its constructor, row by row. tableName is never reassigned, so this table logs under
 * "AbstractTable". getAll sorts by time, newest first.
 */
package com.cydedor.chat.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cydedor.chat.message.data.Conversation;

import java.util.List;

public final class ConversationTable extends AbstractTable {

    public ConversationTable(SQLiteOpenHelper dbHelper) {
        super(dbHelper);
    }

    @Override
    public final String getTableName() {
        return "conversation";
    }

    @Override
    protected final void readRows(AbstractTable.DbIterator iterator , Cursor cursor) {
        int idIndex = cursor.getColumnIndex("_id");
        int userIdIndex = cursor.getColumnIndex("user_id");
        int groupIdIndex = cursor.getColumnIndex("group_id");
        int timeIndex = cursor.getColumnIndex("time");
        int typeIndex = cursor.getColumnIndex("type");

        while (cursor.moveToNext()) {
            // Values are passed by position in the order _id, user_id, group_id, time, type. That
            // order must match the parameters of the Conversation constructor.
            Conversation conv = new Conversation(
                    cursor.getLong(idIndex),
                    cursor.getInt(userIdIndex),
                    cursor.getInt(groupIdIndex),
                    cursor.getLong(timeIndex),
                    cursor.getInt(typeIndex));
            iterator.next(conv);
        }
    }

    public final boolean createTable(SQLiteDatabase db) {
        Log.d("ConversationTable", "createTable");
        // There is no "if not exists", so on an existing table execSql logs the failure and
        // returns false.
        return execSql(db , "CREATE TABLE conversation (_id INTEGER PRIMARY KEY"
                + " AUTOINCREMENT," + "user_id INTEGER NOT NULL DEFAULT 0,"
                + "group_id INTEGER NOT NULL DEFAULT 0,"
                + "time INTEGER NOT NULL DEFAULT 0,"
                + "type INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    protected final String[] toBindArgs(BaseDbData dbData) {
        Conversation data = (Conversation) dbData;
        // singleId is written to the user_id column. The order of the four values matches the
        // placeholders in both the insert and the update SQL.
        return new String[] {
                String.valueOf(data.singleId),
                String.valueOf(data.groupId),
                String.valueOf(data.timestamp),
                String.valueOf(data.type)
        };
    }

    @Override
    protected final String getInsertSql() {
        return "INSERT INTO conversation (user_id, group_id, time, type)"
                + "VALUES (?,?,?,?)";
    }

    @Override
    protected final String getUpdateSql(BaseDbData dbData) {
        return "UPDATE conversation SET user_id=?,group_id=?,time=?,type=? WHERE _id="
                + ((Conversation) dbData).getRowId();
    }

    @Override
    public final List<Conversation> getAll() {
        // The largest time value comes first. Rows with equal times have no set order.
        return selectBySql("SELECT * FROM " + getTableName() + " order by time DESC");
    }
}
