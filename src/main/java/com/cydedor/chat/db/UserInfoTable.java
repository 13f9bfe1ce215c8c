/*
 * Keeps one user profile per row in the SQLite table user_info, converting between cursor rows and
 * UserInfoData. getInsertSql, getUpdateSql and toBindArgs share one 18-column order, while the
 * update override goes through updateUser instead. Each targeted update method puts a few columns
 * into ContentValues and matches rows by user_id rather than _id, so every row with that user_id
 * changes. insertUser writes through SQLiteDatabase.insert directly, and getAll lists the newest
 * rows first.
 */
package com.cydedor.chat.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cydedor.chat.account.data.UserInfoData;

import java.util.List;

public final class UserInfoTable extends AbstractTable {
    public UserInfoTable(SQLiteOpenHelper dbHelper) {
        super(dbHelper);
        // A label distinct from the SQL name user_info that getTableName returns.
        this.tableName = "UserInfoTable";
    }

    @Override
    public final String getTableName() {
        return "user_info";
    }

    @Override
    protected final void readRows(AbstractTable.DbIterator iterator, Cursor cursor) {
        // Columns are found by name, so their order in the SELECT * result does not matter, but
        // each must be present.
        int indexID = cursor.getColumnIndex("_id");
        int indexUserId = cursor.getColumnIndex("user_id");
        int indexUserName = cursor.getColumnIndex("user_name");
        int indexPhoneNum = cursor.getColumnIndex("phone_num");
        int indexMail = cursor.getColumnIndex("email");
        int indexPwd = cursor.getColumnIndex("pwd");
        int indexLocalCode = cursor.getColumnIndex("client_code");
        int indexNickName = cursor.getColumnIndex("nick_name");
        int indexSex = cursor.getColumnIndex("sex");
        int indexSignature = cursor.getColumnIndex("signature");
        int indexCountryId = cursor.getColumnIndex("country_id");
        int indexProvinceId = cursor.getColumnIndex("province_id");
        int indexCityId = cursor.getColumnIndex("city_id");
        int indexThumAvatarUrl = cursor.getColumnIndex("thumbnail_avatar_url");
        int indexFullAvatarUrl = cursor.getColumnIndex("full_avatar_url");
        int indexAvatar = cursor.getColumnIndex("avatar");
        int indexIsReceivePic = cursor.getColumnIndex("is_receive_pic");
        int indexIsReceiveVoice = cursor.getColumnIndex("is_receive_voice");
        int indexIsReceiveGroupMsg = cursor.getColumnIndex("is_receive_group_msg");
        while (cursor.moveToNext()) {
            UserInfoData row = new UserInfoData();
            row.setRowId(cursor.getInt(indexID));
            row.id = cursor.getInt(indexUserId);
            row.userName = cursor.getString(indexUserName);
            row.phoneNum = cursor.getString(indexPhoneNum);
            row.email = cursor.getString(indexMail);
            // localTag is filled from the pwd column and localCode from client_code; toBindArgs
            // and insertUser write them back to the same columns.
            row.localTag = cursor.getString(indexPwd);
            row.localCode = cursor.getInt(indexLocalCode);
            row.nickName = cursor.getString(indexNickName);
            row.sex = cursor.getInt(indexSex);
            row.signature = cursor.getString(indexSignature);
            row.countryId = cursor.getInt(indexCountryId);
            row.provinceId = cursor.getInt(indexProvinceId);
            row.cityId = cursor.getInt(indexCityId);
            row.thumbnailAvatarUrl = cursor.getString(indexThumAvatarUrl);
            row.fullAvatarUrl = cursor.getString(indexFullAvatarUrl);
            row.avatar = cursor.getString(indexAvatar);
            // Any nonzero stored value turns these three flags on, while every write path stores 1
            // or 0.
            row.receivePic = cursor.getInt(indexIsReceivePic) != 0;
            row.receiveVoice = cursor.getInt(indexIsReceiveVoice) != 0;
            row.receiveGroupMsg = cursor.getInt(indexIsReceiveGroupMsg) != 0;
            iterator.next(row);
        }
    }

    @Override
    protected final String getInsertSql() {
        // Eighteen placeholders in the order toBindArgs fills values 0 to 17.
        return "INSERT INTO " + getTableName() + " (" + "user_id" + ", " + "user_name" + ", " + "phone_num" + ", " + "email" + ", " + "pwd" + ", " + "client_code" + ", " + "nick_name" + ", " + "sex" + ", " + "signature" + ", " + "country_id" + ", " + "province_id" + ", " + "city_id" + ", " + "thumbnail_avatar_url" + ", " + "full_avatar_url" + "," + "avatar" + ", " + "is_receive_pic" + ", " + "is_receive_voice" + ", " + "is_receive_group_msg" + ")" + "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final boolean createTable(SQLiteDatabase db) {
        Log.d("UserInfoTable", "createUserInfoTable");
        // user_id and client_code are NOT NULL. With no if not exists, running this on a database
        // that already has user_info makes SQLite report an error.
        return execSql(db, "CREATE TABLE user_info (_id INTEGER PRIMARY KEY AUTOINCREMENT,user_id INTEGER NOT NULL,user_name VARCHAR(512),phone_num VARCHAR(24),email VARCHAR(512),pwd VARCHAR(512),client_code INTEGER NOT NULL,nick_name VARCHAR(512),sex INTEGER NOT NULL DEFAULT 0,signature VARCHAR(512), country_id INTEGER, province_id INTEGER, city_id INTEGER, thumbnail_avatar_url VARCHAR(512), full_avatar_url VARCHAR(1024), avatar VARCHAR(1024), is_receive_pic INTEGER NOT NULL DEFAULT 0, is_receive_voice INTEGER NOT NULL DEFAULT 0, is_receive_group_msg INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    protected final String[] toBindArgs(BaseDbData row) {
        UserInfoData userInfoData = (UserInfoData) row;
        int i = 0;
        // Size 18 matches the placeholders. Phone and email come through their getters, not the
        // fields, as in insertUser and updateUser.
        String[] values = new String[18];
        values[0] = String.valueOf(userInfoData.id);
        values[1] = userInfoData.userName;
        values[2] = userInfoData.getPhoneNum();
        values[3] = userInfoData.getEmail();
        values[4] = userInfoData.localTag;
        values[5] = String.valueOf(userInfoData.localCode);
        values[6] = userInfoData.nickName;
        values[7] = String.valueOf(userInfoData.sex);
        values[8] = userInfoData.signature;
        values[9] = String.valueOf(userInfoData.countryId);
        values[10] = String.valueOf(userInfoData.provinceId);
        values[11] = String.valueOf(userInfoData.cityId);
        values[12] = userInfoData.thumbnailAvatarUrl;
        values[13] = userInfoData.fullAvatarUrl;
        values[14] = userInfoData.avatar;
        values[15] = String.valueOf(userInfoData.receivePic ? 1 : 0);
        values[16] = String.valueOf(userInfoData.receiveVoice ? 1 : 0);
        // The same 1-or-0 encoding as the two flags above, written via a local.
        if (userInfoData.receiveGroupMsg) {
            i = 1;
        }
        values[17] = String.valueOf(i);
        return values;
    }

    @Override
    protected final String getUpdateSql(BaseDbData row) {
        // Unlike the methods below, this targets one row by _id and also sets user_id, pwd,
        // client_code and avatar.
        return "UPDATE user_info SET user_id=?,user_name=?,phone_num=?,email=?,pwd=?,client_code=?,nick_name=?,sex=?,signature=?, country_id=?, province_id=?, city_id=?,thumbnail_avatar_url=?, full_avatar_url=?, avatar=?, is_receive_pic=?, is_receive_voice=?, is_receive_group_msg=? WHERE _id=" + ((UserInfoData) row).getRowId();
    }

    /**
     * Writes fourteen profile columns on every row whose user_id equals info.id and returns the
     * number of rows changed, 0 when none match. user_id, pwd, client_code and avatar stay
     * unchanged; pwd and avatar have their own methods below.
     */
    public final int updateUser(UserInfoData info) {
        ContentValues cv = new ContentValues();
        cv.put("user_name", info.userName);
        cv.put("phone_num", info.getPhoneNum());
        cv.put("email", info.getEmail());
        cv.put("nick_name", info.nickName);
        cv.put("sex", info.sex);
        cv.put("signature", info.signature);
        cv.put("country_id", info.countryId);
        cv.put("province_id", info.provinceId);
        cv.put("city_id", info.cityId);
        cv.put("thumbnail_avatar_url", info.thumbnailAvatarUrl);
        cv.put("full_avatar_url", info.fullAvatarUrl);
        cv.put("is_receive_pic", info.receivePic ? 1 : 0);
        cv.put("is_receive_voice", info.receiveVoice ? 1 : 0);
        cv.put("is_receive_group_msg", info.receiveGroupMsg ? 1 : 0);
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        return db.update(getTableName(), cv, "user_id=?", new String[]{String.valueOf(info.id)});
    }

    public final int updatePassword(UserInfoData info) {
        ContentValues cv = new ContentValues();
        // The pwd column takes localTag, matching how readRows reads it back.
        cv.put("pwd", info.localTag);
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        return db.update(getTableName(), cv, "user_id=?", new String[]{String.valueOf(info.id)});
    }

    public final int updateNickName(UserInfoData info) {
        ContentValues cv = new ContentValues();
        cv.put("nick_name", info.nickName);
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        return db.update(getTableName(), cv, "user_id=?", new String[]{String.valueOf(info.id)});
    }

    public final int updateSignature(UserInfoData info) {
        ContentValues cv = new ContentValues();
        cv.put("signature", info.signature);
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        return db.update(getTableName(), cv, "user_id=?", new String[]{String.valueOf(info.id)});
    }

    public final int updateSex(UserInfoData info) {
        ContentValues cv = new ContentValues();
        cv.put("sex", info.sex);
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        return db.update(getTableName(), cv, "user_id=?", new String[]{String.valueOf(info.id)});
    }

    public final int updateLocation(UserInfoData info) {
        ContentValues cv = new ContentValues();
        cv.put("country_id", info.countryId);
        cv.put("province_id", info.provinceId);
        cv.put("city_id", info.cityId);
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        return db.update(getTableName(), cv, "user_id=?", new String[]{String.valueOf(info.id)});
    }

    /**
     * Takes the user id and avatar value directly instead of a UserInfoData, and returns the count
     * of rows changed.
     */
    public final int updateAvatar(int accountId, String avatar) {
        ContentValues cv = new ContentValues();
        cv.put("avatar", avatar);
        return this.dbHelper.getWritableDatabase().update(getTableName(), cv, "user_id=?", new String[]{String.valueOf(accountId)});
    }

    /**
     * t selects the match column: 1 matches phone_num, 2 matches email, and any other value
     * returns -1 with no write. Every row sharing that phone or email gets the new pwd. The
     * writable database is opened before t is checked.
     */
    public final int updatePwdByPhoneOrEmail(int t, String phoneNumOrEmail, String pwd) {
        String whereClause;
        ContentValues contentValues = new ContentValues();
        contentValues.put("pwd", pwd);
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        if (t == 1) {
            whereClause = "phone_num=?";
        } else if (t == 2) {
            whereClause = "email=?";
        } else {
            return -1;
        }
        return db.update(getTableName(), contentValues, whereClause, new String[]{phoneNumOrEmail});
    }

    @Override
    public final int update(BaseDbData row) {
        // The generic update is routed to updateUser, so rows match by user_id and the columns
        // updateUser skips keep their values.
        return updateUser((UserInfoData) row);
    }

    public final long insertUser(UserInfoData info) {
        ContentValues v = new ContentValues();
        v.put("user_id", info.id);
        v.put("user_name", info.userName);
        v.put("phone_num", info.getPhoneNum());
        v.put("email", info.getEmail());
        v.put("pwd", info.localTag);
        v.put("client_code", info.localCode);
        v.put("nick_name", info.nickName);
        v.put("sex", info.sex);
        v.put("signature", info.signature);
        v.put("country_id", info.countryId);
        v.put("province_id", info.provinceId);
        v.put("city_id", info.cityId);
        v.put("thumbnail_avatar_url", info.thumbnailAvatarUrl);
        v.put("full_avatar_url", info.fullAvatarUrl);
        v.put("avatar", info.avatar);
        v.put("is_receive_pic", info.receivePic ? 1 : 0);
        v.put("is_receive_voice", info.receiveVoice ? 1 : 0);
        v.put("is_receive_group_msg", info.receiveGroupMsg ? 1 : 0);
        // SQLiteDatabase.insert returns the new _id, or -1 on failure. user_id is the null-column
        // hack, which only applies to an empty set of values, and that never happens here.
        return this.dbHelper.getWritableDatabase().insert(getTableName(), "user_id", v);
    }

    @Override
    public final List<UserInfoData> getAll() {
        // Descending _id puts the most recently inserted rows first, since AUTOINCREMENT keeps ids
        // rising.
        return selectBySql("SELECT * FROM user_info order by _id DESC");
    }
}
