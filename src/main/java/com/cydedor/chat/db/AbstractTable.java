/*
 * Base class for SQLite table wrappers. Each subclass supplies the table name, the SQL for insert
 * and update, the conversion of an object to bind arguments, and the reading of cursor rows. This
 * class opens the database through the helper, compiles and runs the statements, and closes
 * cursors and statements. Reads go through readRows, which hands each row object either to the
 * caller's DbIterator or to a ListCollectingIterator that fills a list. Write methods log a
 * SQLException and return -1 instead of throwing. insert stores the new id in the object, and
 * update needs a non-negative id, so a new object must be inserted before it is updated.
 */
package com.cydedor.chat.db;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 数据表,抽象类
 * </p>
 *
 */
public abstract class AbstractTable<T extends BaseDbData> {
    /**
     * 数据库帮助类
     */
    protected SQLiteOpenHelper dbHelper;

    /**
     * Used only as the log tag. Subclasses that do not reassign it log under "AbstractTable".
     */
    protected String tableName = "AbstractTable";

    public AbstractTable(SQLiteOpenHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * 仅供子类使用，复杂情况下使用。
     */
    protected final boolean execSql(SQLiteDatabase db , String sql) {
        // Only SQLException is caught. The false result lets callers such as createTable report
        // failure without an exception.
        try {
            db.execSQL(sql);
        } catch (SQLException e) {
            Log.e(tableName, "execSQL", e);
            return false;
        }
        return true;
    }

    /**
     * 自定义SQL查询，每读取一行数据便交给iterator处理。
     */
    public final void iterateBySql(AbstractTable.DbIterator<T> iterator , String sql) {
        Cursor cursor = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            // No selection arguments are passed, so any values must already be written into the
            // SQL text.
            cursor = db.rawQuery(sql , null);
            readRows(iterator , cursor);
        } catch (SQLException e) {
            Log.e(tableName, "queryBySql", e);
        } finally {
            // The cursor is still null here when rawQuery itself threw.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * @return TableName，表名称
     */
    public abstract String getTableName();

    /**
     * 从已筛选的数据集中读取数据
     */
    protected abstract void readRows(AbstractTable.DbIterator<T> iterator , Cursor cursor);

    /**
     * T to bindArgs
     * 将T的对象转换为数组，供插入数据、更新数据到db时使用。
     */
    protected abstract String[] toBindArgs(T data);

    /**
     * 返回插入操作的sql语句
     */
    protected abstract String getInsertSql();

    /**
     * 返回更新操作的sql语句
     */
    protected abstract String getUpdateSql(T data);

    /**
     * 自定义SQL查询。
     * 仅供子类使用
     */
    protected final List<T> selectBySql(String sql) {
        List<T> list = new ArrayList<T>();
        Cursor cursor = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            cursor = db.rawQuery(sql , null);
            // Rows read before a SQLException stay in the list, so a failed query returns whatever
            // rows it collected up to that point.
            readRows(new ListCollectingIterator(this , list) , cursor);
        } catch (SQLException e) {
            Log.e(tableName, "queryBySql", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 根据ID删除行数据，成功则返回受影响的行数量，失败则返回-1
     */
    public int deleteById(long id) {
        // The id is concatenated into the SQL. For example, id 5 on ConversationTable gives
        // "DELETE FROM conversation where _id=5".
        return deleteBySql("DELETE FROM " + getTableName() + " where _id="
                + id);
    }

    /**
     * 删除一张表中的所有数据，只会删除数据，并不会删掉表和字段信息
     * 成功则返回受影响的行数量，失败则返回-1
     */
    public final int deleteAll() {
        // There is no WHERE clause, so every row matches.
        return deleteBySql("DELETE FROM " + getTableName());
    }

    /**
     * 删除，成功则返回受影响的行数量，失败则返回-1
     */
    protected int deleteBySql(String sql) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Stays -1 when compiling or executing throws. A successful delete that matches nothing
        // returns 0.
        int result = -1;
        SQLiteStatement sqlStatement = null;
        try {
            sqlStatement = db.compileStatement(sql);
            result = sqlStatement.executeUpdateDelete();
        } catch (SQLException e) {
            Log.e(tableName, "deleteBySql", e);
        } finally {
            if (sqlStatement != null) {
                sqlStatement.close();
            }
        }
        return result;
    }

    /**
     * 插入数据并设置其行id，返回新行的id，失败则返回-1
     */
    public long insert(T data) {
        long result = insertBySql(data,getInsertSql());
        // On failure -1 is written into the row id as well, so a later update on this object
        // throws.
        data.setRowId(result);
        Log.d(tableName,"insert " + data + " " +result);
        return result;
    }

    /**
     * 更新数据，行id小于0时抛出异常
     */
    public int update(T data) {
        Log.d(tableName,"update " + data);
        // Only negative ids are rejected, such as the -1 that insert stores after a failure. An id
        // of 0 passes this check.
        if(data.getRowId() < 0){
            throw new IllegalArgumentException("id不正确");
        }
        // getUpdateSql puts the row id into the WHERE clause, and toBindArgs fills the SET
        // placeholders in order.
        return updateBySql(data,getUpdateSql(data));
    }

    /**
     * 获取表内所有数据
     */
    public List<T> getAll() {
        return selectBySql("SELECT * FROM " + getTableName());
    }

    private long insertBySql(T data , String sql) {
        long id = -1;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        SQLiteStatement insertStatement = null;
        try {
            insertStatement = db.compileStatement(sql);
            // args[i] binds to placeholder i+1, so the array length and order must match
            // getInsertSql. bindAllArgsAsStrings binds each element with bindString, which rejects
            // null with IllegalArgumentException, and the catch below does not handle that.
            insertStatement.bindAllArgsAsStrings(toBindArgs(data));
            // Returns the rowid of the new row.
            id = insertStatement.executeInsert();
        } catch (SQLException e) {
            Log.e(tableName, "insertInternal", e);
        } finally {
            if (insertStatement != null) {
                insertStatement.close();
            }
        }
        return id;
    }

    private int updateBySql(T data , String sql) {
        int affectedRows = -1;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        SQLiteStatement updateStatement = null;
        try {
            updateStatement = db.compileStatement(sql);
            // The same bind array is used for update, so the SET placeholders must come in the
            // same order as the insert columns.
            updateStatement.bindAllArgsAsStrings(toBindArgs(data));
            affectedRows = updateStatement.executeUpdateDelete();
        } catch (SQLException e) {
            Log.e(tableName, "updateInternal", e);
        } finally {
            if (updateStatement != null) {
                updateStatement.close();
            }
        }
        return affectedRows;
    }
    /**
     * 执行计数查询，返回结果第一行第一列的值
     */
    protected final long countBySql(String sql) {
        // Stays 0 if the query throws a SQLException.
        long result = 0;
        Cursor cursor = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            cursor = db.rawQuery(sql, null);
            // Expects at least one row, as a "SELECT COUNT(*) ..." query always returns.
            cursor.moveToFirst();
            result = cursor.getLong(0);
        } catch (SQLException e) {
            Log.e(tableName, "getCountBySql", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Callback that readRows invokes once per row, in cursor order, with the object built from
     * that row.
     */
    public interface DbIterator<T> {

        void next(T data);
    }
}
