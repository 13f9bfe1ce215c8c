/*
 * Persists a price history for each market and fish pair in the fishdata table. toBindArgs
 * flattens the PriceData list into two parallel strings, one of times and one of prices, with each
 * value followed by "%". readRows splits the two strings back and pairs their entries by position.
 * queryByIds returns the rows for one market and fish pair.
 */
package com.cydedor.chat.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cydedor.chat.discover.aquatic.FishData;
import com.cydedor.chat.discover.aquatic.PriceData;

import java.util.ArrayList;
import java.util.List;

final public class FishDataTable extends AbstractTable {
    private static final String TABLE_NAME = "FishDataTable";

    public FishDataTable(SQLiteOpenHelper helper) {
        super(helper);
        this.tableName = TABLE_NAME;
    }

    @Override
    public String getTableName() {
        return "fishdata";
    }

    /**
     * Both ids are ints, so the concatenated SQL contains only numbers; each returned FishData
     * carries the full series stored in its row.
     */
    public List<FishData> queryByIds(int market_id, int fish_id) {
        Log.d(TABLE_NAME, "getDataByIds " + "marketId=" + market_id+" fishId="+fish_id);
        String sql = "SELECT * FROM fishdata where market_id="+market_id
                +" and fish_id="+fish_id;
        return selectBySql(sql);
    }

    @Override
    protected void readRows(DbIterator iterator, Cursor cursor) {
        final int idColumn = cursor.getColumnIndex("_id");
        final int marketIdColumn = cursor.getColumnIndex("market_id");
        final int fishIdColumn = cursor.getColumnIndex("fish_id");
        final int timeColumn = cursor.getColumnIndex("time");
        final int dataColumn = cursor.getColumnIndex("data");

        while (cursor.moveToNext()) {
            FishData data = new FishData();
            data.setRowId(cursor.getInt(idColumn));
            data.marketId = cursor.getInt(marketIdColumn);
            data.fishId = cursor.getInt(fishIdColumn);

            List<PriceData> prices = new ArrayList<PriceData>();
            String time = cursor.getString(timeColumn);
            String priceData = cursor.getString(dataColumn);
            // Example: stored "1000%2000%" and "2.5%3.0%" each split into two entries, since
            // String.split drops trailing empty strings, giving prices (1000, 2.5) and (2000,
            // 3.0). An empty series is stored as "", which splits into one empty string that the
            // isEmpty check skips.
            String[]times = time.split("%");
            String[]pricedata = priceData.split("%");
            for(int i = 0; i < times.length; i++){
                if(org.apache.commons.lang.StringUtils.isEmpty(times[i]))
                    continue;
                // toBindArgs writes times as plain decimal via StringBuilder.append(long).
                long temptime = Long.decode(times[i]);
                // pricedata[i] exists because both strings are written from the same list in the
                // same order, so their lengths match.
                float temprice = Float.valueOf(pricedata[i]);
                PriceData priceData1 = new PriceData(temptime, temprice);
                prices.add(priceData1);
            }
            // A row with no prices still produces a FishData, with an empty list added.
            data.addPrices(prices);
            iterator.next(data);
        }
        return;
    }

    public boolean createTable(SQLiteDatabase db) {
        Log.d(TABLE_NAME, "createTable");
        // The if not exists clause lets onUpgrade call this on a file that may already have the
        // table.
        String sql_create_table = "CREATE TABLE if not exists " + getTableName() + " (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "market_id INTEGER NOT NULL," +
                "fish_id INTEGER NOT NULL," +
                "time VARCHAR(10) NOT NULL," +
                "data VARCHAR(10) NOT NULL" +
                ")";
        return execSql(db, sql_create_table);
    }

    @Override
    protected String[] toBindArgs(BaseDbData dbData) {
        FishData f = (FishData) dbData;
        StringBuilder time = new StringBuilder();
        // The list order is kept, and readRows depends on it to pair each time with its price.
        for (PriceData data : f.prices) {
            time.append(data.time).append("%");
        }
        return new String[] { String.valueOf(f.marketId),
                String.valueOf(f.fishId),
                time.toString(),
                getDataString(f)};
    }

    private static String getDataString(FishData f){
        StringBuilder data = new StringBuilder();
        for(PriceData priceData:f.prices){
            // append(float) writes each price in Float.toString form, which Float.valueOf in
            // readRows parses back to the same value.
            data.append(priceData.price).append("%");
        }
        return data.toString();
    }

    @Override
    protected String getInsertSql() {
        String sql_insert_template = "INSERT INTO " + getTableName() + " (" +
                "market_id, " +
                "fish_id, " +
                "time, " +
                "data)" +
                " VALUES (?,?,?,?)";
        return sql_insert_template;
    }

    @Override
    protected String getUpdateSql(BaseDbData dbData) {
        FishData e = (FishData) dbData;
        String sql_update_template = "UPDATE " + getTableName() + " SET " +
                "market_id=?,"+
                "fish_id=?,"+
                "time=?,"+
                "data=?" +
                " WHERE _id=" + e.getRowId();
        return sql_update_template;
    }

}
