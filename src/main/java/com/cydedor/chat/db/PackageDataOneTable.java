/*
 * Stores one kind of package product in new_package_one and rebuilds PackageProduct1Data objects
 * from it: rent, per-kind rates and counts, status and a timestamp. Writes go through toBindArgs,
 * whose fourteen strings line up position by position with the fourteen columns named in
 * getInsertSql. Reads go through readRows, which walks the cursor and passes each object to the
 * iterator. The table keeps its own autoincrement _id apart from the id column that carries the
 * product's id.
 */
package com.cydedor.chat.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cydedor.chat.setting.PackageProduct.data.PackageProduct1Data;

import java.util.List;

/**
 * 套餐１
 */
public final class PackageDataOneTable extends AbstractTable {

	public PackageDataOneTable(SQLiteOpenHelper dbHelper) {
		super(dbHelper);
		tableName = "PackageDataOneTable";
	}
	
	/**
	 * Calls the base insert directly, so the cast in the insert override below is not applied on
	 * this path.
	 */
	public long insertPackage(PackageProduct1Data data){
		return super.insert(data);
	}

	@Override
	public String getTableName() {
		return "new_package_one";
	}

	@Override
	protected void readRows(DbIterator dbIterator, Cursor cursor) {

		// The id column is read here, not the _id key, and its value goes into productId; the
		// object's row id is left unset.
		final int ROW_ID = cursor.getColumnIndex("id");
		final int NAME = cursor.getColumnIndex("name");
		final int PERIOD = cursor.getColumnIndex("period");
		final int RENT = cursor.getColumnIndex("rent");
		final int TEXT_RATE = cursor.getColumnIndex("text_rate");
		final int IMG_RATE = cursor.getColumnIndex("img_rate");
		final int AUDIO_RATE = cursor.getColumnIndex("audio_rate");
		final int CALL_RATE = cursor.getColumnIndex("call_rate");
		final int TEXT = cursor.getColumnIndex("text");
		final int IMG = cursor.getColumnIndex("img");
		final int AUDIO = cursor.getColumnIndex("audio");
		final int CALL = cursor.getColumnIndex("call");
		final int STATUS = cursor.getColumnIndex("status");
		final int CURRENT_TIME = cursor.getColumnIndex("current_time");

		// database fetched fields
		while (cursor.moveToNext()) {
			PackageProduct1Data data = new PackageProduct1Data();
			data.productId = cursor.getInt(ROW_ID);
			data.name = cursor.getString(NAME);
			data.period = cursor.getInt(PERIOD);
			// rent and the four rate columns are REAL, so they are read back as float; the four
			// count columns and status are read as int.
			data.rent = cursor.getFloat(RENT);
			data.textRate = cursor.getFloat(TEXT_RATE);
			data.imgRate=cursor.getFloat(IMG_RATE);
			data.audioRate=cursor.getFloat(AUDIO_RATE);
			data.callRate=cursor.getFloat(CALL_RATE);
			data.text=cursor.getInt(TEXT);
			data.img=cursor.getInt(IMG);
			data.audio=cursor.getInt(AUDIO);
			data.call=cursor.getInt(CALL);
			data.status=cursor.getInt(STATUS);
			data.currentTime=cursor.getLong(CURRENT_TIME);
			dbIterator.next(data);
		}

	}

	public boolean createTable(SQLiteDatabase sqLiteDatabase) {
		// IF NOT EXISTS lets this statement run when the table already exists without failing.
		return execSql(
				sqLiteDatabase,
				"CREATE TABLE if not exists "
						+ getTableName()
						+ " ("
						+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ "id INTEGER NOT NULL,"
						+ "name VARCHAR(50) NOT NULL," + "period INTEGER NOT NULL,"
						+ "rent REAL NOT NULL," + "text INTEGER NOT NULL,"
						+ "img INTEGER NOT NULL,"
						+ "audio INTEGER NOT NULL,"
						+ "call INTEGER NOT NULL,"
						+ "text_rate REAL NOT NULL," + "img_rate REAL NOT NULL,"
						+ "audio_rate REAL NOT NULL,"
						+ "call_rate REAL NOT NULL,"
						+ "status INTEGER NOT NULL,"
						+ "current_time INTEGER NOT NULL"
						+ ")");
	}

	@Override
	protected String[] toBindArgs(BaseDbData item) {
		PackageProduct1Data data = (PackageProduct1Data) item;
		// The first entry fills the id column from getRowId(). String.valueOf turns a null name
		// into the text "null", which passes the NOT NULL check.
		return new String[] {
				String.valueOf(data.getRowId()),
				String.valueOf(data.name),
				String.valueOf(data.period),
				String.valueOf(data.rent),
				String.valueOf(data.text),
				String.valueOf(data.img),
				String.valueOf(data.audio),
				String.valueOf(data.call),
				String.valueOf(data.textRate),
				String.valueOf(data.imgRate),
				String.valueOf(data.audioRate),
				String.valueOf(data.callRate),
				String.valueOf(data.status),
				String.valueOf(data.currentTime)
				};
	}

	@Override
	protected String getInsertSql() {
		// There are fourteen placeholders, one per listed column, in the same order as the
		// toBindArgs array.
		return "INSERT INTO "
				+ getTableName()
				+ " (id, name, period,"
				+ "rent, text, img, audio, call, text_rate, img_rate, audio_rate, call_rate, status,current_time)"
				+ "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	protected String getUpdateSql(BaseDbData item) {
		return null;
	}

	@Override
	public long insert(BaseDbData item) {
		// The cast throws ClassCastException for any other data type before the base insert runs.
		return super.insert((PackageProduct1Data) item);
	}

	@Override
	public int update(BaseDbData item) {
		return super.update((PackageProduct1Data) item);
	}
	
	@Override
	public List<PackageProduct1Data> getAll() {
		// The cast is unchecked; each element readRows creates in this class is a
		// PackageProduct1Data.
		Log.d("PackageDataOneTable", "getAll");
		String sql = "SELECT * FROM " + getTableName();
		return (List<PackageProduct1Data>) this.selectBySql(sql);
	}
	

}
