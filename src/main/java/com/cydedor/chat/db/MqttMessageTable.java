/*
 * Records MQTT message ids with a time value in mqtt_message_table and maps them to
 * MqttMessageData. The base class binds toBindArgs output to the insert or update SQL and feeds
 * the rows from readRows to an iterator. getAll lists rows with the newest time first, and
 * deleteById removes one row by key. The key column here is named id, not _id, so every key lookup
 * in this class uses id.
 */
package com.cydedor.chat.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cydedor.chat.message.data.MqttMessageData;

import java.util.List;

public final class MqttMessageTable extends AbstractTable
  {
    public MqttMessageTable(SQLiteOpenHelper dbHelper)
      {
        super(dbHelper);
        tableName = "MqttMessageTable";
      }

    public boolean createTable(SQLiteDatabase dbHelperTmp)
      {
        Log.d(tableName, "create " + tableName);
        StringBuilder builder = new StringBuilder();
        // IF NOT EXISTS allows repeated calls on a database that already has the table.
        builder.append("CREATE TABLE if not exists ");
        builder.append(getTableName());
        builder.append(" (");
        builder.append("id INTEGER PRIMARY KEY AUTOINCREMENT,");
        builder.append("message_id INTEGER NOT NULL,");
        builder.append("time INTEGER NOT NULL");

        builder.append(")");
        return execSql(dbHelperTmp, builder.toString());
      }

    @Override
    protected String[] toBindArgs(BaseDbData dbData)
      {
        MqttMessageData data = (MqttMessageData) dbData;
        return new String[]{
                String.valueOf(data.messageId),
                String.valueOf(data.time)
        };
      }

    @Override
    protected String getInsertSql()
      {
        return "INSERT INTO "
                + getTableName()
                + " (message_id,time)"
                + " VALUES (?,?)";
      }

    @Override
    protected String getUpdateSql(BaseDbData data)
      {
        // The target row is picked by the row id appended to the SQL text, so only message_id and
        // time are bound, in the order toBindArgs returns them.
        return "UPDATE " + getTableName() + " SET message_id=?, time=? WHERE id=" + ((MqttMessageData) data).getRowId();
      }

    @Override
    protected void readRows(DbIterator it, Cursor cursor)
      {
        int messageIdColumn = cursor.getColumnIndex("message_id");
        int timeColumn = cursor.getColumnIndex("time");
        // The id column index is read for the row id, since this table has no _id column.
        int rowId = cursor.getColumnIndex("id");
        while (cursor.moveToNext())
          {
            MqttMessageData data = new MqttMessageData();
            data.messageId = cursor.getInt(messageIdColumn);
            data.time = cursor.getInt(timeColumn);
            data.setRowId(cursor.getLong(rowId));
            it.next(data);
          }
      }

    @Override
    public String getTableName()
      {
        return "mqtt_message_table";
      }

    @Override
    public List<MqttMessageData> getAll()
      {
        // Sorted by time descending, so the most recent entries come first.
        String sql = "SELECT * FROM " + getTableName() + " order by time DESC";
        return selectBySql(sql);
      }

    @Override
    public int deleteById(long id)
      {
        // Builds the delete for the row whose id matches and returns whatever deleteBySql reports.
        String sql = "DELETE FROM " + getTableName() + " where id="+id;
        return deleteBySql(sql);
      }
  }
