/*
 * Stores favorited chat messages in the favorites table, reusing message-style columns. Text
 * messages keep their text in content, audio and image messages keep a file path there, and audio
 * messages also keep their length. toBindArgs flattens a MessageData into ten strings in the
 * column order of getInsertSql and getUpdateSql. readRows rebuilds MessageData from rows, choosing
 * the factory by the stored type code. Some columns carry other meanings: is_read holds hidden,
 * is_recv holds mentioned and group_id holds serverId.
 */
package com.cydedor.chat.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cydedor.chat.message.data.AudioMessage;
import com.cydedor.chat.message.data.ImageMessage;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.message.data.TextMessage;

final public class FavoritesTable extends AbstractTable {
    /**
     * Assigned to tableName and used as the log tag; every SQL statement in this class uses
     * getTableName() instead, which is "favorites".
     */
    private static final String TABLE_NAME = "FavoritesTable";

    public FavoritesTable(SQLiteOpenHelper helper) {
        super(helper);
        this.tableName = TABLE_NAME;
    }

    @Override
    public String getTableName() {
        return "favorites";
    }

    @Override
    protected void readRows(DbIterator iterator, Cursor cursor) {
        // Column indexes are looked up once, before iterating, rather than once per row.
        final int idColumn = cursor.getColumnIndex("_id");
        final int typeColumn = cursor.getColumnIndex("type");
        final int fromIdColumn = cursor.getColumnIndex("from_id");
        final int toIdColumn = cursor.getColumnIndex("to_id");
        final int contentColumn = cursor.getColumnIndex("content");
        final int audioLengthColumn = cursor.getColumnIndex("audio_length");
        final int timeColumn = cursor.getColumnIndex("time");
        final int isReadColumn = cursor.getColumnIndex("is_read");
        final int stateColumn = cursor.getColumnIndex("state");
        final int isRecvColumn = cursor.getColumnIndex("is_recv");
        final int groupIdColumn = cursor.getColumnIndex("group_id");

        MessageData data = null;
        while (cursor.moveToNext()) {
            // Reset on each row so that a row with an unknown type code leaves data null and is
            // skipped, instead of repeating the previous message.
            data = null;
            int type = cursor.getInt(typeColumn);
            int from = cursor.getInt(fromIdColumn);
            int to = cursor.getInt(toIdColumn);
            String content = cursor.getString(contentColumn);
            int audioLength = cursor.getInt(audioLengthColumn);
            // Type codes 0 text, 1 audio and 2 image must match the switch in toBindArgs and the
            // schema comment.
            switch (type) {
                case 0:// text
                    data = MessageData.createText(from, to, content);
                    break;
                case 2:// image
                    data = MessageData.createImageNoFlag(from, to, content);
                    break;
                case 1:// audio
                    data = MessageData.createAudio(from, to, content, audioLength);
                    break;
            }
            // Rows whose type is not 0, 1 or 2 are never passed to the iterator.
            if(data!=null){
                data.setRowId(cursor.getLong(idColumn));
                data.time = cursor.getLong(timeColumn);
                // A stored 1 in is_read maps to hidden true and a 1 in is_recv maps to mentioned
                // true; any other stored value reads as false.
                data.hidden = cursor.getInt(isReadColumn) == 1;
                data.status = cursor.getInt(stateColumn);
                data.mentioned = cursor.getInt(isRecvColumn) == 1;
                data.serverId = cursor.getInt(groupIdColumn);

                iterator.next(data);
            }
        }
        return;
    }

    public boolean createTable(SQLiteDatabase db) {
        Log.d(TABLE_NAME, "createTable");
        String sql_create_table = "CREATE TABLE " + getTableName() + " (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "type INTEGER NOT NULL," +     // 0:text 1:audio 2:image
                "from_id INTEGER NOT NULL," +  // from user Id
                "to_id INTEGER," +             // to user Id
                "content VARCHAR(512) NOT NULL," +  // text: text itself; other: filePath
                "audio_length INTEGER NOT NULL DEFAULT 0," + // for audio
                "time INTEGER NOT NULL DEFAULT 0," +   // message time
                "is_read INTEGER NOT NULL DEFAULT 0, " +     //1 means hidden true, is read
                "state INTEGER NOT NULL DEFAULT 0, " +      //send status
                "is_recv INTEGER NOT NULL DEFAULT 0, " +
                "group_id INTEGER NOT NULL DEFAULT 0"//means serverId
                + ")";
        return execSql(db, sql_create_table);
    }

    @Override
    protected String[] toBindArgs(BaseDbData dbData) {
        // Example: an audio message from 5 to 7 with path "/a.amr" and duration 12 yields
        // "1","5","7","/a.amr","12", followed by time, the hidden flag as 1 or 0, status, the
        // mentioned flag as 1 or 0, and serverId.
        MessageData f = (MessageData) dbData;
        String path = "";
        int audioLength = 0;
        switch (f.messageType){
            case 0:
                path = ((TextMessage)(f.content)).text;
                break;
            case 2:
                path = ((ImageMessage)(f.content)).path;
                break;
            case 1:
                path = ((AudioMessage)(f.content)).path;
                audioLength = ((AudioMessage)(f.content)).duration;
                break;
            // Any other message type stores an empty content string and an audio length of 0;
            // readRows later skips such rows because their type matches no case.
            default:
        }
        return new String[] { String.valueOf(f.messageType),
                String.valueOf(f.from),
                String.valueOf(f.to),
                path,
                String.valueOf(audioLength),
                String.valueOf(f.time),
                String.valueOf(f.hidden !=false ? 1 : 0),
                String.valueOf(f.status),
                String.valueOf(f.mentioned !=false ? 1 : 0),
                String.valueOf(f.serverId)};
    }

    @Override
    protected String getInsertSql() {
        String sql_insert_template = "INSERT INTO " + getTableName() + " (" +
                "type, " +
                "from_id, " +
                "to_id, " +
                "content, " +
                "audio_length, " +
                "time, " +
                "is_read, " +
                "state, " +
                "is_recv, " +
                "group_id)" +
                "VALUES (?,?,?,?,?,?,?,?,?,?)";
        return sql_insert_template;
    }

    @Override
    protected String getUpdateSql(BaseDbData dbData) {
        MessageData f = (MessageData) dbData;
        // The row id is concatenated into the WHERE clause, so only the ten SET placeholders take
        // bind arguments, matching the ten values from toBindArgs.
        String sql_update_template = "UPDATE " + getTableName() + " SET " +
                "type=?,"+
                "from_id=?,"+
                "to_id=?,"+
                "content=?,"+
                "audio_length=?,"+
                "time=?,"+
                "is_read=?, "+
                "state=?, "+
                "is_recv=?, " +
                "group_id=? WHERE " +
                "_id=" + f.getRowId();
        return sql_update_template;
    }

}
