/*
 * Stores forecast detail rows in the SQLite table weather_detail, each tagged with a weather_id
 * and a time_stamp. readRows builds WeatherDetailData objects from a cursor, while toBindArgs,
 * getInsertSql and getUpdateSql share one nine-column order. insertIfAbsent writes a batch only
 * when no stored row has the batch's stamp and weather id. listLatestByWeatherId returns the rows
 * with the newest stamp for one weather id.
 */
package com.cydedor.chat.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cydedor.chat.discover.weather.WeatherDetailData;

import java.util.ArrayList;
import java.util.List;

public final class WeatherDetailTable extends AbstractTable {
    public WeatherDetailTable(SQLiteOpenHelper dbHelper) {
        super(dbHelper);
        this.tableName = "WeatherDetailTable";
    }

    @Override
    public final String getTableName() {
        return "weather_detail";
    }

    @Override
    protected final void readRows(AbstractTable.DbIterator iterator, Cursor cursor) {
        // Columns are found by name, so the SELECT * column order does not matter.
        int indexID = cursor.getColumnIndex("_id");
        int indexWeatherDetaiId = cursor.getColumnIndex("id");
        int indexWeatherId = cursor.getColumnIndex("weather_id");
        int indexForecastAging = cursor.getColumnIndex("forecast_aging");
        int indexMeteorological = cursor.getColumnIndex("meteorological");
        int indexWindDirection = cursor.getColumnIndex("wind_direction");
        int indexWindPower = cursor.getColumnIndex("wind_power");
        int indexWaveHeight = cursor.getColumnIndex("wave_height");
        int indexVisibility = cursor.getColumnIndex("visibility");
        int indexTimeStamp = cursor.getColumnIndex("time_stamp");
        while (cursor.moveToNext()) {
            WeatherDetailData row = new WeatherDetailData();
            row.setRowId(cursor.getLong(indexID));
            row.id = cursor.getLong(indexWeatherDetaiId);
            row.weatherId = cursor.getInt(indexWeatherId);
            row.forecastAging = cursor.getString(indexForecastAging);
            row.meteorological = cursor.getInt(indexMeteorological);
            row.windDirection = cursor.getInt(indexWindDirection);
            row.windPower = cursor.getString(indexWindPower);
            // wave_height and visibility are REAL columns read as double; time_stamp is read as
            // int.
            row.waveHeight = cursor.getDouble(indexWaveHeight);
            row.visibility = cursor.getDouble(indexVisibility);
            row.timeStamp = cursor.getInt(indexTimeStamp);
            iterator.next(row);
        }
    }

    @Override
    protected final String getInsertSql() {
        return "INSERT INTO " + getTableName() + " (" + "id" + ", " + "weather_id" + ", " + "forecast_aging" + ", " + "meteorological" + ", " + "wind_direction" + ", " + "wind_power" + ", " + "wave_height" + ", " + "visibility" + ", " + "time_stamp" + ")" + "VALUES (?,?,?,?,?,?,?,?,?)";
    }

    public final boolean createTable(SQLiteDatabase db) {
        Log.d("WeatherDetailTable", "create WeatherDetailTable");
        // if not exists makes a repeat create a no-op in SQL. No unique key covers time_stamp and
        // weather_id, so only insertIfAbsent keeps batches from repeating.
        return execSql(db, "CREATE TABLE if not exists " + getTableName() + " (" + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT," + "id" + " INTEGER NOT NULL," + "weather_id" + " INTEGER NOT NULL," + "forecast_aging" + " VARCHAR(512) NOT NULL," + "meteorological" + " INTEGER NOT NULL DEFAULT 0," + "wind_direction" + " INTEGER NOT NULL DEFAULT 0," + "wind_power" + " VARCHAR(512) NOT NULL," + "wave_height" + " REAL NOT NULL DEFAULT 0, " + "visibility" + " REAL NOT NULL DEFAULT 0, " + "time_stamp" + " INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    protected final String[] toBindArgs(BaseDbData row) {
        WeatherDetailData weatherDetailData = (WeatherDetailData) row;
        // Doubles go through String.valueOf, so a wave height of 1.5 is bound as the text 1.5,
        // which the REAL column stores as a number.
        return new String[]{String.valueOf(weatherDetailData.id), String.valueOf(weatherDetailData.weatherId), weatherDetailData.forecastAging, String.valueOf(weatherDetailData.meteorological), String.valueOf(weatherDetailData.windDirection), weatherDetailData.windPower, String.valueOf(weatherDetailData.waveHeight), String.valueOf(weatherDetailData.visibility), String.valueOf(weatherDetailData.timeStamp)};
    }

    @Override
    protected final String getUpdateSql(BaseDbData row) {
        return "UPDATE weather_detail SET id=?,weather_id=?,forecast_aging=?, meteorological=?, wind_direction=?,wind_power=?,wave_height=?,visibility=?, time_stamp=? WHERE _id=" + ((WeatherDetailData) row).getRowId();
    }

    public final void insertIfAbsent(ArrayList<WeatherDetailData> data) {
        // Only the first element's time_stamp and weather_id are checked, so the list must not be
        // empty (get(0) throws on an empty list), and every element is taken to share that pair.
        long count = countBySql("SELECT count(*) FROM " + getTableName() + " where " + "time_stamp" + "=" + data.get(0).timeStamp + " AND " + "weather_id" + "=" + data.get(0).weatherId);
        if (count <= 0) {
            // Each element is inserted by its own call, one after another.
            for (WeatherDetailData detailData : data) {
                insert(detailData);
            }
            return;
        }
        // The whole batch is skipped if even one row with that stamp and weather id exists.
        Log.d("TEST", "not need insert, data.stamp" + data.get(0).timeStamp);
    }

    public final List<WeatherDetailData> listLatestByWeatherId(int weatherId) {
        // The subquery finds the largest time_stamp for the weather id, and the outer query
        // returns every row with that stamp and id. With stamps 100 and 200 stored, only the 200
        // rows come back. With no rows, max is NULL, nothing equals it, and the list is empty.
        return selectBySql("SELECT * FROM " + getTableName() + " WHERE " + "time_stamp" + " = (" + "SELECT max(" + "time_stamp" + ") FROM " + getTableName() + " WHERE " + "weather_id" + " = " + weatherId + ") AND " + "weather_id" + " = " + weatherId);
    }
}
