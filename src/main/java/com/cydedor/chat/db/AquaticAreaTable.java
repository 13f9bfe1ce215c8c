/*
 * Maps aquaticarea rows to AquaticData. The price is kept as text, and the list of market ids is
 * packed into one text column with a "%" after each id. The region queries build their SQL by
 * concatenation and read rows through selectBySql. upgradeTable creates the table when upgrading
 * from a version below 8.
 */
package com.cydedor.chat.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cydedor.chat.discover.aquatic.AquaticData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AquaticAreaTable extends AbstractTable {

    public AquaticAreaTable(SQLiteOpenHelper sqLiteOpenHelper) {
        super(sqLiteOpenHelper);
        // Log tag only. The SQL uses the name from getTableName.
        tableName = "AquaticAreaTable";
    }

    @Override
    public final String getTableName() {
        return "aquaticarea";
    }

    public final List<AquaticData> getByRegionId(int regionId) {
        Log.d("AquaticAreaTable","getDataById regionId="+regionId);
        // For example, regionId 3 gives "SELECT * FROM aquaticarea where region_id=3".
        return selectBySql((new StringBuilder()).append("SELECT * FROM aquaticarea where region_id=").append(regionId).toString());
    }

    public final List<AquaticData> getByRegionAndFish(int regionId, int fishId) {
        Log.d("AquaticAreaTable","getDataByIds regionId="+regionId+" fishId"+fishId);
        return selectBySql((new StringBuilder()).append("SELECT * FROM aquaticarea where region_id=")
                .append(regionId).append(" and fish_id=").append(fishId).toString());
    }

    public final void upgradeTable(SQLiteDatabase sqlitedatabase, int oldVersion, int newVersion)
    {
        Log.d("AquaticAreaTable","upgradeTable oldVersion="+oldVersion+",newVersion="+newVersion);
        // Upgrades from version 8 or later change nothing. Because of "if not exists", a table
        // that is already present is kept as it is.
        if(oldVersion < 8)
        {
            createTable(sqlitedatabase);
            return;
        }
    }

    @Override
    protected final void readRows(AbstractTable.DbIterator iterator, Cursor cursor)
    {
        // Indexes are looked up once per cursor. getColumnIndex gives -1 when a custom SELECT
        // leaves a column out.
        int idIndex = cursor.getColumnIndex("_id");
        int regionIdIndex = cursor.getColumnIndex("region_id");
        int marketIdIndex = cursor.getColumnIndex("market_id");
        int kindIdIndex = cursor.getColumnIndex("fish_id");
        int priceIndex = cursor.getColumnIndex("price");
        int timeIndex = cursor.getColumnIndex("time");
        int trendIndex = cursor.getColumnIndex("trend");
        int locationsIndex = cursor.getColumnIndex("markets");

        while(cursor.moveToNext())
        {
            AquaticData data = new AquaticData();
            data.setRowId(cursor.getInt(idIndex));
            data.region = cursor.getInt(regionIdIndex);
            data.marketId = cursor.getInt(marketIdIndex);
            data.aquaticCategoryId = cursor.getInt(kindIdIndex);
            // The text written by String.valueOf(float) is parsed back. For example, "12.5" gives
            // 12.5f.
            data.price = Float.valueOf(cursor.getString(priceIndex));
            data.time = cursor.getInt(timeIndex);
            data.trend = cursor.getInt(trendIndex);
            // 市场id以"%"分隔保存
            String marketParts[] = cursor.getString(locationsIndex).split("%");
            List<Integer> markets = new ArrayList<>();
            String parts[] = marketParts;
            int i = parts.length;
            int j =0;
            // Walks the pieces and adds every non-empty one. When j reaches the end, it stores the
            // list, hands the object to the iterator, and breaks back to the outer row loop.
            do
            {
                if (j >= i)
                {
                    data.marketList = markets;
                    iterator.next(data);
                    break;
                }
                String s = parts[j];
                // Skips the single empty piece that comes from a stored empty list.
                if (!org.apache.commons.lang.StringUtils.isEmpty(s))
                {
                    // A non-numeric piece throws NumberFormatException, which the SQLException
                    // handlers in the base class do not catch.
                    markets.add(Integer.valueOf(s));
                }
                j++;

            } while(true);
        }
    }

    public final boolean createTable(SQLiteDatabase sqlitedatabase)
    {
        Log.d("AquaticAreaTable","createTable");
        // SQLite does not enforce VARCHAR lengths, so longer market strings are stored whole.
        return execSql(sqlitedatabase, "CREATE TABLE if not exists aquaticarea (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "region_id INTEGER NOT NULL," +
                "market_id INTEGER NOT NULL," +
                "fish_id INTEGER NOT NULL," +
                "price VARCHAR(10) NOT NULL," +
                "time INTEGER NOT NULL," +
                "trend INTEGER NOT NULL DEFAULT 2," +
                "markets VARCHAR(10) NOT NULL)");
    }

    @Override
    protected final String[] toBindArgs(BaseDbData dbData)
    {
        AquaticData data = (AquaticData)dbData;
        // The order region, market, fish, price, time, trend, markets matches the seven
        // placeholders in both the insert and the update SQL.
        String args[] = new String[7];
        args[0] = String.valueOf(data.region);
        args[1] = String.valueOf(data.marketId);
        args[2] = String.valueOf(data.aquaticCategoryId);
        args[3] = String.valueOf(data.price);
        args[4] = String.valueOf(data.time);
        args[5] = String.valueOf(data.trend);
        StringBuilder stringbuilder = new StringBuilder();
        Integer integer;
        // The loop's update step appends "%" after every id, so [4,7] becomes "4%7%" and an empty
        // list becomes "". marketList must not be null.
        for(Iterator<Integer> iterator = data.marketList.iterator(); iterator.hasNext(); stringbuilder.append("%")) {
            integer = iterator.next();
            stringbuilder.append(integer.intValue());
        }

        args[6] = stringbuilder.toString();
        return args;
    }

    @Override
    protected final String getInsertSql()
    {
        return "INSERT INTO aquaticarea (region_id, market_id, fish_id, price, time, trend, markets) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    protected final String getUpdateSql(BaseDbData dbData)
    {
        // The row id goes into the WHERE clause. The seven SET placeholders are bound from
        // toBindArgs.
        return (new StringBuilder()).append("UPDATE aquaticarea SET region_id=?,market_id=?,fish_id=?,price=?,time=?,trend=?,markets=? WHERE _id=").append(((AquaticData)dbData).getRowId()).toString();
    }
}
