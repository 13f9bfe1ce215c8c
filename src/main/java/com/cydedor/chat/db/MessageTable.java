/*
 * Persists chat messages in the SQLite table message and rebuilds them as MessageData, using the
 * numeric type column: 0 text, 1 audio, 2 image, 3 mention notice. The base class binds toBindArgs
 * output to the insert or update SQL and sends each row built by readRows to an iterator. The
 * query helpers build SELECT strings and pass them to selectBySql, countBySql or iterateBySql.
 * Private chats are rows with group_id 0, matched on from_id or to_id, while group rows are
 * matched on group_id alone. Several MessageData fields are stored in columns with other names:
 * hidden in is_read, mentioned in is_recv, serverId in group_id.
 */
package com.cydedor.chat.db;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.cydedor.chat.message.data.AudioMessage;
import com.cydedor.chat.message.data.Conversation;
import com.cydedor.chat.message.data.IMessage;
import com.cydedor.chat.message.data.ImageMessage;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.message.data.TextMessage;

import java.io.File;
import java.util.List;

public final class MessageTable extends AbstractTable
  {
    public MessageTable(SQLiteOpenHelper dbHelper)
      {
        super(dbHelper);
        tableName = "MessageTable";
      }

    public boolean createTable(SQLiteDatabase dbHelperTmp)
      {
        Log.d(tableName, "createTable");
        StringBuilder builder = new StringBuilder();
        // There is no IF NOT EXISTS clause, so calling this when the table already exists fails
        // inside execSql.
        builder.append("CREATE TABLE ");
        builder.append(getTableName());
        builder.append(" (");
        builder.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");
        builder.append("type INTEGER NOT NULL,");
        builder.append("from_id INTEGER NOT NULL,");
        builder.append("to_id INTEGER,");
        builder.append("content VARCHAR(512) NOT NULL,");
        builder.append("audio_length INTEGER NOT NULL DEFAULT 0,");
        builder.append("time INTEGER NOT NULL DEFAULT 0,");
        builder.append("is_read INTEGER NOT NULL DEFAULT 0,");
        builder.append(" state INTEGER NOT NULL DEFAULT 0,");
        builder.append(" is_recv INTEGER NOT NULL DEFAULT 0,");
        builder.append(" group_id INTEGER NOT NULL DEFAULT 0,");
        builder.append(" gif INTEGER DEFAULT 0");
        builder.append(")");
        return execSql(dbHelperTmp, builder.toString());
      }

    public void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion)
      {
        Log.d(tableName, "upgradeTable " + "oldVersion=" + oldVersion + ",newVersion=" + newVersion);
        // Databases at version 4 or older lack the gif column, so it is added with default 0;
        // later versions need no change here.
        if (oldVersion <= 4)
          {
            execSql(db, "alter table message add gif INTEGER DEFAULT 0");
          }
      }

    protected String[] toBindArgs(BaseDbData dbData)
      {
        // Packs each message into one content string: the file path for image and audio, the text
        // for text and notice. A type outside 0 to 3 leaves empty content and zero audio length.
        MessageData data = (MessageData) dbData;
        IMessage content = data.content;
        String text = "";
        int audioLength = 0;
        boolean isGif = false;
        switch (data.messageType)
          {
            case 2: // image
              {
                ImageMessage imageMessage = (ImageMessage) content;
                text = imageMessage.path;
                // The image's original flag is what lands in the gif column, and readRows passes
                // that column back as the gif argument of createImage.
                isGif = imageMessage.original;
              }
              break;
            case 1: // audio
              {
                AudioMessage audioMessage = (AudioMessage) content;
                text = audioMessage.path;
                audioLength = audioMessage.duration;
              }
              break;
            case 3: // mention notice
            case 0: // text
              {
                text = ((TextMessage) content).text;
              }
              break;
          }
        // The order matches the eleven placeholders of getInsertSql and the SET list of
        // getUpdateSql, and booleans are stored as 1 or 0.
        return new String[]{
                String.valueOf(data.messageType),
                String.valueOf(data.from),
                String.valueOf(data.to),
                text,
                String.valueOf(audioLength),
                String.valueOf(data.time),
                String.valueOf(data.hidden ? 1 : 0),
                String.valueOf(data.status),
                String.valueOf(data.mentioned ? 1 : 0),
                String.valueOf(data.serverId),
                String.valueOf(isGif ? 1 : 0)
        };
      }

    protected String getInsertSql()
      {
        return "INSERT INTO " +
                getTableName() +
                " (type, from_id, to_id, content, audio_length, time, is_read, state, is_recv, group_id, gif)" +
                "VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

    protected String getUpdateSql(BaseDbData data)
      {
        // The target row is picked by the row id appended to the SQL text, so only the eleven SET
        // values are bound.
        return "UPDATE " +
                getTableName() +
                " SET type=?,from_id=?,to_id=?,content=?,audio_length=?,time=?,is_read=?, state=?, is_recv=?, group_id=?, gif=? WHERE _id="
                + ((MessageData) data).getRowId();
      }

    protected void readRows(DbIterator it, Cursor cursor)
      {
        // Column indices are resolved once, before the loop.
        int rowIdColumn = cursor.getColumnIndex("_id");
        int typeColumn = cursor.getColumnIndex("type");
        int fromColumn = cursor.getColumnIndex("from_id");
        int toColumn = cursor.getColumnIndex("to_id");
        int contentColumn = cursor.getColumnIndex("content");
        int audioLengthColumn = cursor.getColumnIndex("audio_length");
        int timeColumn = cursor.getColumnIndex("time");
        int isReadColumn = cursor.getColumnIndex("is_read");
        int stateColumn = cursor.getColumnIndex("state");
        int recvColumn = cursor.getColumnIndex("is_recv");
        int groupIdColumn = cursor.getColumnIndex("group_id");
        int gifColumn = cursor.getColumnIndex("gif");

        while (cursor.moveToNext())
          {
            MessageData data = null;
            int messageType = cursor.getInt(typeColumn);
            int from = cursor.getInt(fromColumn);
            int to = cursor.getInt(toColumn);
            String content = cursor.getString(contentColumn);
            int duration = cursor.getInt(audioLengthColumn);
            int groupId = cursor.getInt(groupIdColumn);
            boolean gif = (cursor.getInt(gifColumn) != 0);
            // Audio takes audio_length as its duration and image takes the gif flag. A notice is
            // built from group_id and content only, so from and to are not passed to it.
            switch (messageType)
              {
                case 0: // text
                  data = MessageData.createText(from, to, content);
                  break;
                case 2: // image
                  data = MessageData.createImage(from, to, content, gif);
                  break;
                case 1: // audio
                  data = MessageData.createAudio(from, to, content, duration);
                  break;
                case 3: // mention notice
                  data = MessageData.createSystem(groupId, content);
                  break;
              }

            // A type outside 0 to 3 leaves data null, so that row is skipped and never reaches the
            // iterator.
            if (data != null)
              {
                data.setRowId(cursor.getLong(rowIdColumn));
                data.time = cursor.getLong(timeColumn);
                // These flags are true only for the stored value 1; any other value reads as
                // false.
                data.hidden = cursor.getInt(isReadColumn) == 1;
                data.status = cursor.getInt(stateColumn);
                data.mentioned = cursor.getInt(recvColumn) == 1;
                // serverId is filled from group_id, the same column toBindArgs writes it to.
                data.serverId = cursor.getInt(groupIdColumn);
                it.next(data);
              }
          }
      }

    public String getTableName()
      {
        return "message";
      }

    public List<MessageData> getAll()
      {
        Log.d(tableName, "getAll");
        String sql = "SELECT * FROM " + getTableName();
        return selectBySql(sql);
      }

    public long countByUserId(int userId)
      {
        Log.d(tableName, "getAllCount");
        // Counts private-chat rows where the user is either sender or receiver; group rows are
        // excluded by group_id=0.
        String sql = "SELECT count(*) FROM " + getTableName()
                + " where (from_id=" + userId + " or to_id=" + userId + ") and group_id=0";
        return countBySql(sql);
      }

    public List<MessageData> getRecentMessages(int userId, long limit)
      {
        Log.d(tableName, "getAll");
        String sql = "SELECT * FROM " + getTableName()
                + " where (from_id=" + userId + " or to_id=" + userId + ") and group_id=0 order by _id limit " + limit + " offset ";
        // The offset is the count minus the limit, so the newest rows come back in ascending _id
        // order. For example, 120 rows with limit 50 give offset 70, which returns rows 71 to 120.
        // With 30 rows the offset would be -20, which is clamped to 0, so all 30 rows come back.
        long start = countByUserId(userId) - limit;
        if (start < 0)
          start = 0;
        sql += start;
        return selectBySql(sql);
      }

    public List<MessageData> searchUserMessages(int userId, String query)
      {
        String sql = "SELECT * FROM " + getTableName()
                + " where (from_id=" + userId + " or to_id=" + userId + ") and group_id=0";
        // A null or empty query adds no filter and returns every private message with the user.
        // Single quotes are doubled so the text stays inside the LIKE literal. Image and audio
        // rows hold file paths in content, so those rows match on their path.
        if (!org.apache.commons.lang.StringUtils.isEmpty(query))
          sql += " and content like '%" + query.replace("'", "''") + "%'";
        return selectBySql(sql);
      }

    public List<MessageData> getUserImages(int userId)
      {
        String sql = "SELECT * FROM " + getTableName()
                + " where (from_id=" + userId + " or to_id=" + userId + ") and group_id=0 and type=2";
        return selectBySql(sql);
      }

    public List<MessageData> getUserNonGifImages(int userId)
      {
        // gif=0 drops images stored with the gif flag set.
        String sql = "SELECT * FROM " + getTableName()
                + " where (from_id=" + userId + " or to_id=" + userId + ") and group_id=0 and type=2 and gif=0";
        return selectBySql(sql);
      }

    public List<MessageData> getGroupImages(int groupId)
      {
        String sql = "SELECT * FROM " + getTableName()
                + " where group_id=" + groupId
                + " and type=2";
        return selectBySql(sql);
      }

    public List<MessageData> getGroupNonGifImages(int groupId)
      {
        String sql = "SELECT * FROM " + getTableName()
                + " where group_id=" + groupId
                + " and type=2 and gif=0";
        return selectBySql(sql);
      }

    public List<MessageData> getUserAudios(int userId)
      {
        String sql = "SELECT * FROM " + getTableName()
                + " where (from_id=" + userId + " or to_id=" + userId + ") and group_id=0 and type=1";
        return selectBySql(sql);
      }

    public List<MessageData> getGroupAudios(int groupId)
      {
        String sql = "SELECT * FROM " + getTableName()
                + " where group_id=" + groupId
                + " and type=1";
        return selectBySql(sql);
      }

    public List<MessageData> searchGroupMessages(int groupId, String query)
      {
        // MessageTable.this is the same instance as plain this here.
        String sql = "SELECT * FROM " + MessageTable.this.getTableName()
                + " where group_id=" + groupId;
        if (!org.apache.commons.lang.StringUtils.isEmpty(query))
          sql += " and content like '%" + query.replace("'", "''") + "%'";
        return selectBySql(sql);
      }

    public List<MessageData> getGroupMessages(int groupId, long limit)
      {
        Log.d(tableName, "getGroupMessage groupId=" + groupId);

        Log.d(tableName, "getGroupMessageCount groupId=" + groupId);
        String sql1 = "SELECT count(*) FROM " + MessageTable.this.getTableName() + " where " +
                "group_id=" + groupId;
        // This uses the same offset scheme as getRecentMessages, applied to the group's rows:
        // count minus limit, clamped at 0.
        long start = countBySql(sql1) - limit;
        if (start < 0)
          start = 0;
        String sql = "SELECT * FROM " + MessageTable.this.getTableName() + " where " +
                "group_id=" + groupId +
                " order by _id limit " + limit + " offset " + start;
        return selectBySql(sql);
      }


    public void markAsRead(Conversation conversation)
      {
        try
          {
            String sql = null;
            // Only received rows (is_recv=1) that still have is_read=0 are switched, either for
            // the whole group or for the private chat with singleId.
            if (conversation.isGroup())
              {
                sql = "UPDATE message SET is_read=1";
                sql += " where is_read=0 and is_recv=1";
                sql += " and group_id=" + conversation.groupId;
              }
            else
              {
                int userId = conversation.singleId;
                sql = "UPDATE message SET is_read=1";
                sql += " where is_read=0 and is_recv=1";
                sql += " and (from_id=" + userId + " or to_id=" + userId + ") and group_id=0";
              }
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            SQLiteStatement stmt = db.compileStatement(sql);
            try
              {
                stmt.executeUpdateDelete();
              }
            finally
              {
                stmt.close();
              }
          }
        catch (SQLException e)
          {
            // A SQLException is logged and swallowed, so callers get no sign of failure.
            Log.e(tableName, "updateInternal", e);
          }
      }

    public int getUnReadMessageCount(int id, boolean isGroup)
      {
        Log.d(tableName, "getUnReadMessageCount");

        String sql = null;
        // For a group this counts the group's unread received rows. For a private chat it counts
        // only rows sent from id, not rows sent to it.
        if (isGroup)
          {
            sql = "SELECT * FROM message where is_read=0 and is_recv=1 ";
            sql += " and group_id=" + id;
          }
        else
          {
            sql = "SELECT * FROM message where is_read=0 and is_recv=1 ";
            sql += "and group_id=0 and from_id=" + id;
          }
        // The iterator adds one per row, so full rows are fetched instead of using count(*); the
        // one-element array lets the iterator write the total back.
        final int count[] = {0};
        iterateBySql(new MessageCountIterator(this, count), sql);
        return count[0];
      }

    public long getCountBehindId(long after, int id, boolean isGroup)
      {
        Log.d(tableName, "getCountBehindId");
        StringBuilder sql = new StringBuilder();
        if (isGroup)
          {
            sql.append("SELECT count(*) FROM " + getTableName());
            sql.append(" where ");
            // The _id>= comparison is inclusive, so the row whose id equals after is counted when
            // it matches.
            sql.append("_id>=").append(after);
            sql.append(" and group_id=").append(id);
          }
        else
          {
            sql.append("SELECT count(*) FROM " + getTableName());
            sql.append(" where ");
            sql.append("(from_id=" + id + " or to_id=" + id + ")");
            sql.append(" and group_id=0 and _id>=").append(after);
          }
        return countBySql(sql.toString());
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
                // Returns the number of rows deleted, or -1 after a SQLException; the statement is
                // closed in finally.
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

    public int deleteByUserId(int userId)
      {
        Log.d(tableName, "deleteByUserId " + userId);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try
          {
            String sql = "DELETE FROM " + getTableName() + " where (from_id=? or to_id=?) and group_id=0";
            SQLiteStatement stmt = db.compileStatement(sql);
            try
              {
                // The same user id is bound to both placeholders, and group rows are left in place
                // by group_id=0.
                stmt.bindAllArgsAsStrings(new String[]{String.valueOf(userId), String.valueOf(userId)});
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

    /**
     * Sums an approximate storage size over the rows of a caller-supplied query, which must return
     * type and content columns. Image and audio rows add the size of the file at the stored path,
     * and File.length gives 0 for a missing file. Text and notice rows add the byte length of
     * content in the platform default charset, and other types add nothing.
     */
    public long getChatSize(String query)
      {
        long total = 0 ;
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try
          {
            SQLiteDatabase writableDb = dbHelper.getWritableDatabase();
            writableDb.beginTransaction();
            // db is assigned only after beginTransaction succeeds, so the finally block ends a
            // transaction only when one was begun.
            db = writableDb;
            cursor = db.rawQuery(query, null);
            int typeColumn = cursor.getColumnIndex("type");
            int contentColumn = cursor.getColumnIndex("content");
            while (cursor.moveToNext())
              {
                int messageType = cursor.getInt(typeColumn);
                String content = cursor.getString(contentColumn);
                switch (messageType)
                  {
                    case 2: // image
                    case 1: // audio
                      {
                        File file = new File(content);
                        total += file.length();
                      }
                      break;
                    case 3: // mention notice
                    case 0: // text
                      {
                        total += content.getBytes().length;
                      }
                      break;
                    default:
                  }
              }
            db.setTransactionSuccessful();
          }
        catch (SQLException e)
          {
            Log.e(tableName, "getChatSize", e);
          }
        finally
          {
            if (cursor != null)
              cursor.close();
            if (db != null)
              db.endTransaction();
          }
        // After a SQLException this returns the total counted so far, and the transaction ends
        // without the success mark.
        return total ;
      }
  }
