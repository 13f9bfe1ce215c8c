/*
 * Stores a second kind of package product in new_package_two and rebuilds PackageProduct2Data
 * objects from it. Besides rent, it carries an inside money amount, inside and outside per-kind
 * rates, a call count and a timestamp. toBindArgs produces fourteen strings that match the
 * fourteen columns in getInsertSql position by position. readRows maps each cursor row back to an
 * object and hands it to the iterator. The autoincrement _id key is separate from the id column
 * that holds the object's row id.
 */
package com.cydedor.chat.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cydedor.chat.setting.PackageProduct.data.PackageProduct2Data;

import java.util.List;

/**
 * new_package_two
 */
public final class PackageDataTwoTable extends AbstractTable {
	public PackageDataTwoTable(SQLiteOpenHelper dbHelper) {
		super(dbHelper);
		tableName = "PackageDataTwoTable";
	}
	
	/**
	 * Calls the base insert directly, so the cast in the insert override below is not applied on
	 * this path.
	 */
	public long insertPackage(PackageProduct2Data data){
		return super.insert(data);
	}

	@Override
	public String getTableName() {
		return "new_package_two";
	}

	@Override
	protected void readRows(DbIterator dbIterator, Cursor cursor) {

		// The id column goes into the row id here, which is the same value toBindArgs writes from
		// getRowId(), so the id survives a write and a read.
		final int ROW_ID = cursor.getColumnIndex("id");
		final int NAME = cursor.getColumnIndex("name");
		final int PERIOD = cursor.getColumnIndex("period");
		final int RENT = cursor.getColumnIndex("rent");
		final int INSIDE_MONEY = cursor.getColumnIndex("inside_money");
		final int INSIDE_TEXT_RATE = cursor.getColumnIndex("inside_text_rate");
		final int INSIDE_IMG_RATE = cursor.getColumnIndex("inside_img_rate");
		final int INSIDE_AUDIO_RATE = cursor.getColumnIndex("inside_audio_rate");
		final int CALL = cursor.getColumnIndex("call");
		final int TEXT_RATE = cursor.getColumnIndex("text_rate");
		final int IMG_RATE = cursor.getColumnIndex("img_rate");
		final int AUDIO_RATE = cursor.getColumnIndex("audio_rate");
		final int CALL_RATE = cursor.getColumnIndex("call_rate");
		final int CURRENT_TIME = cursor.getColumnIndex("current_time");

		// database fetched fields
		while (cursor.moveToNext()) {
			PackageProduct2Data data = new PackageProduct2Data();
			data.setRowId(cursor.getInt(ROW_ID));
			data.name = cursor.getString(NAME);
			data.period = cursor.getInt(PERIOD);
			// rent is declared INTEGER, but values are written as text from a float. SQLite
			// integer affinity keeps "12.5" as REAL and getFloat returns 12.5, while "12.0" is
			// stored as integer 12 and also reads back as 12.0.
			data.rent = cursor.getFloat(RENT);
			data.insideMoney = cursor.getFloat(INSIDE_MONEY);
			data.insideTextRate = cursor.getFloat(INSIDE_TEXT_RATE);
			data.insideImgRate=cursor.getFloat(INSIDE_IMG_RATE);
			data.insideAudioRate=cursor.getFloat(INSIDE_AUDIO_RATE);
			// call is the only count column here and is read as int; every other numeric field
			// except period is a float.
			data.call=cursor.getInt(CALL);
			data.textRate=cursor.getFloat(TEXT_RATE);
			data.imgRate=cursor.getFloat(IMG_RATE);
			data.audioRate=cursor.getFloat(AUDIO_RATE);
			data.callRate=cursor.getFloat(CALL_RATE);
			data.currentTime=cursor.getLong(CURRENT_TIME);
			dbIterator.next(data);
		}
	}

	public boolean createTable(SQLiteDatabase sqLiteDatabase) {
		Log.d("PackageDataTwoTable", "create PackageDataTwoTable");
		// IF NOT EXISTS lets this statement run when the table already exists without failing.
		return execSql(
				sqLiteDatabase,
				"CREATE TABLE if not exists "
						+ getTableName()
						+ " ("
						+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ "id INTEGER NOT NULL,"
						+ "name VARCHAR(50) NOT NULL,"
						+ "period INTEGER NOT NULL,"
						+ "rent INTEGER NOT NULL,"
						+ "inside_money REAL NOT NULL,"
						+ "inside_text_rate REAL NOT NULL,"
						+ "inside_img_rate REAL NOT NULL,"
						+ "inside_audio_rate REAL NOT NULL,"
						+ "call INTEGER NOT NULL,"
						+ "text_rate REAL NOT NULL,"
						+ "img_rate REAL NOT NULL,"
						+ "audio_rate REAL NOT NULL,"
						+ "call_rate REAL NOT NULL,"
						+ "current_time INTEGER NOT NULL"
						+ ")");
	}

	@Override
	protected String[] toBindArgs(BaseDbData item) {
		PackageProduct2Data data = (PackageProduct2Data) item;
		// The entry order must match the column list in getInsertSql. String.valueOf turns a null
		// name into the text "null", which passes the NOT NULL check.
		return new String[] {
				String.valueOf(data.getRowId()),
				String.valueOf(data.name),
				String.valueOf(data.period),
				String.valueOf(data.rent),
				String.valueOf(data.insideMoney),
				String.valueOf(data.insideTextRate),
				String.valueOf(data.insideImgRate),
				String.valueOf(data.insideAudioRate),
				String.valueOf(data.call),
				String.valueOf(data.textRate),
				String.valueOf(data.imgRate),
				String.valueOf(data.audioRate),
				String.valueOf(data.callRate),
				String.valueOf(data.currentTime) };
	}

	@Override
	protected String getInsertSql() {
		// There are fourteen placeholders, one per listed column.
		return "INSERT INTO "
				+ getTableName()
				+ " (id, name, period,"
				+ "rent, inside_money, inside_text_rate,"
				+ "inside_img_rate, inside_audio_rate, call, text_rate, img_rate, audio_rate, call_rate,"
				+ "current_time)"
				+ "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	protected String getUpdateSql(BaseDbData item) {
		return null;
	}
	
	@Override
	protected int deleteBySql(String sql){
		// Delegates unchanged and keeps protected access.
		return super.deleteBySql(sql);
	}

	@Override
	public long insert(BaseDbData item) {
		// The cast throws ClassCastException for any other data type before the base insert runs.
		return super.insert((PackageProduct2Data) item);
	}

	@Override
	public int update(BaseDbData item) {
		return super.update((PackageProduct2Data) item);
	}
	
	@Override
	public List<PackageProduct2Data> getAll() {
		// Unlike getAll in the other package table, nothing is logged; the unchecked cast holds
		// because readRows creates only PackageProduct2Data.
		String sql = "SELECT * FROM " + getTableName();
		return (List<PackageProduct2Data>) this.selectBySql(sql);
	}
}
