/*
 * Maps aquaticname rows to AquaticTypeData, storing the AquaticType enum by its ordinal and the
 * name as text. Like AquaticAreaTable, it creates its table during an upgrade from a version below
 * 8. getAll runs the same query as the base class and adds a log line.
 */
package com.cydedor.chat.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cydedor.chat.discover.aquatic.AquaticTypeData;
import com.cydedor.chat.discover.aquatic.AquaticTypeData.AquaticType;

import java.util.List;

public final class AquaticNameTable extends AbstractTable {

    public AquaticNameTable(SQLiteOpenHelper sqLiteOpenHelper) {
        super(sqLiteOpenHelper);
        tableName = "AquaticNameTable";
    }

    @Override
    public final String getTableName() {
        return "aquaticname";
    }

    public final void upgradeTable(SQLiteDatabase sqlitedatabase, int oldVersion, int newVersion)
    {
        Log.d("AquaticNameTable","upgradeTable oldVersion="+oldVersion+",newVersion="+newVersion);
        // Versions 8 and above are left unchanged. "if not exists" keeps an existing table.
        if(oldVersion < 8)
        {
            createTable(sqlitedatabase);
        }
    }

    @Override
    protected final void readRows(AbstractTable.DbIterator iterator, Cursor cursor)
    {
        int idIndex = cursor.getColumnIndex("_id");
        int typeIndex = cursor.getColumnIndex("aquatic_id");
        int typeEnumIndex = cursor.getColumnIndex("type");
        int typeNameIndex = cursor.getColumnIndex("name");

        while(cursor.moveToNext())
        {
            AquaticTypeData aquatic = new AquaticTypeData();
            aquatic.setRowId(cursor.getInt(idIndex));
            aquatic.id = cursor.getInt(typeIndex);
            // The stored integer is used as an index into values(), so it must lie in range, or
            // ArrayIndexOutOfBoundsException follows. Reordering the enum constants changes the
            // meaning of rows already stored.
            aquatic.type = AquaticTypeData.AquaticType.values()[cursor.getInt(typeEnumIndex)];
            aquatic.typeName = cursor.getString(typeNameIndex);
            iterator.next(aquatic);
        }
    }

    public final boolean createTable(SQLiteDatabase sqlitedatabase)
    {
        Log.d("AquaticNameTable","createTable");
        // type has a default of 1, but insert always binds an explicit value.
        return execSql(sqlitedatabase,
                "CREATE TABLE if not exists aquaticname (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "aquatic_id INTEGER NOT NULL," +
                "type INTEGER NOT NULL DEFAULT 1, name VARCHAR(10) NOT NULL)");
    }

    @Override
    protected final String[] toBindArgs(BaseDbData dbData)
    {
        AquaticTypeData data = (AquaticTypeData)dbData;
        // The order aquatic_id, type, name matches the three placeholders in insert and update.
        // typeName must not be null, because the arguments are bound with bindAllArgsAsStrings.
        return (new String[]{
                String.valueOf(data.id),
                String.valueOf(data.type.ordinal()),
                data.typeName
        });
    }

    @Override
    protected final String getInsertSql()
    {
        return "INSERT INTO aquaticname (aquatic_id, type, name)VALUES (?,?,?)";
    }

    @Override
    protected final String getUpdateSql(BaseDbData dbData)
    {
        return (new StringBuilder()).append("UPDATE aquaticname SET aquatic_id=?,type=?,name=? WHERE _id=").append(((AquaticTypeData) dbData).getRowId()).toString();
    }

    @Override
    public final List<AquaticTypeData> getAll()
    {
        Log.d("AquaticNameTable","getAll");
        return selectBySql("SELECT * FROM aquaticname");
    }
}
