/*
 * Caches user profiles in cache_users, one row per UserInfoData, with the three boolean flags
 * stored as 1 or 0. update is redirected to updateUserInfo, which matches rows by user_id rather
 * than _id and writes through ContentValues. On that path getUpdateSql is not used. getAll returns
 * rows by descending _id.
 */
package com.cydedor.chat.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cydedor.chat.account.data.UserInfoData;

import java.util.List;

public final class CacheUsersTable extends AbstractTable {

    public CacheUsersTable(SQLiteOpenHelper dbHelper) {
        super(dbHelper);
        tableName = "CacheUsersTable";
    }

    public final int updateUserInfo(UserInfoData account) {
        // Neither user_id nor _id is put here, so both keep their stored values.
        ContentValues initialValues = new ContentValues();
        initialValues.put("user_name" , account.userName);
        initialValues.put("phone_num" , account.getPhoneNum());
        initialValues.put("email" , account.getEmail());
        initialValues.put("nick_name" , account.nickName);
        initialValues.put("sex" , account.sex);
        initialValues.put("signature" , account.signature);
        initialValues.put("country_id" , account.countryId);
        initialValues.put("province_id" , account.provinceId);
        initialValues.put("city_id" , account.cityId);
        initialValues.put("thumbnail_avatar_url" , account.thumbnailAvatarUrl);
        initialValues.put("full_avatar_url" , account.fullAvatarUrl);
        // Stored as 1 or 0, which readRows turns back into a boolean with "!= 0".
        initialValues.put("is_receive_pic" , account.receivePic ? 1 : 0);
        initialValues.put("is_receive_voice" , account.receiveVoice ? 1 : 0);
        initialValues.put("is_receive_group_msg" , account.receiveGroupMsg ? 1 : 0);

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Returns the number of rows changed: 0 when no cached row has this user_id, and more than
        // one if several rows share it. Unlike the write methods in the base class, nothing here
        // catches exceptions.
        return db.update("cache_users", initialValues , "user_id=?",
                new String[] {String.valueOf(account.id)});
    }

    @Override
    public final String getTableName() {
        return "cache_users";
    }

    @Override
    protected final void readRows(AbstractTable.DbIterator iterator , Cursor cursor)
    {
        int idIndex = cursor.getColumnIndex("_id");
        int userIdIndex = cursor.getColumnIndex("user_id");
        int userNameIndex = cursor.getColumnIndex("user_name");
        int phoneNumIndex = cursor.getColumnIndex("phone_num");
        int emailIndex = cursor.getColumnIndex("email");
        int nickNameIndex = cursor.getColumnIndex("nick_name");
        int sexIndex = cursor.getColumnIndex("sex");
        int signatureIndex = cursor.getColumnIndex("signature");
        int countryIdIndex =cursor.getColumnIndex("country_id");
        int provinceIdIndex = cursor.getColumnIndex("province_id");
        int cityIdIndex = cursor.getColumnIndex("city_id");
        int thumbnailAvatarUrlIndex = cursor.getColumnIndex("thumbnail_avatar_url");
        int fullAvatarUrlIndex = cursor.getColumnIndex("full_avatar_url");
        int isReceivePicIndex = cursor.getColumnIndex("is_receive_pic");
        int isReceiveVoiceIndex =cursor.getColumnIndex("is_receive_voice");
        int isReceiveGroupMsgIndex = cursor.getColumnIndex("is_receive_group_msg");

        while(cursor.moveToNext())
        {
            UserInfoData data = new UserInfoData();
            data.setRowId(cursor.getInt(idIndex));
            data.id = cursor.getInt(userIdIndex);
            data.userName = cursor.getString(userNameIndex);
            data.phoneNum = cursor.getString(phoneNumIndex);
            data.email = cursor.getString(emailIndex);
            data.nickName = cursor.getString(nickNameIndex);
            data.sex = cursor.getInt(sexIndex);
            data.signature = cursor.getString(signatureIndex);
            data.countryId = cursor.getInt(countryIdIndex);
            data.provinceId = cursor.getInt(provinceIdIndex);
            data.cityId = cursor.getInt(cityIdIndex);
            data.thumbnailAvatarUrl = cursor.getString(thumbnailAvatarUrlIndex);
            data.fullAvatarUrl = cursor.getString(fullAvatarUrlIndex);
            // Any non-zero value reads as true.
            data.receivePic = cursor.getInt(isReceivePicIndex) != 0;
            data.receiveVoice = cursor.getInt(isReceiveVoiceIndex) != 0;
            data.receiveGroupMsg = cursor.getInt(isReceiveGroupMsgIndex) != 0;
            iterator.next(data);
        }
    }

    public final boolean createTable(SQLiteDatabase sqlitedatabase)
    {
        Log.d("CacheUsersTable", "createUserInfoTable");
        return execSql(sqlitedatabase,
                "CREATE TABLE cache_users (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT,"+
                        "user_id INTEGER NOT NULL," +
                        "user_name VARCHAR(10),"+
                        "phone_num VARCHAR(15),"+
                        "email VARCHAR(30),"+
                        "nick_name VARCHAR(10),"+
                        "sex INTEGER DEFAULT 0," +
                        "signature VARCHAR(50), " +
                        "country_id INTEGER, "+
                        "province_id INTEGER, " +
                        "city_id INTEGER, "+
                        "thumbnail_avatar_url VARCHAR(50), " +
                        "full_avatar_url VARCHAR(50), " +
                        "is_receive_pic INTEGER DEFAULT 0, "+
                        "is_receive_voice INTEGER DEFAULT 0, "+
                        "is_receive_group_msg INTEGER DEFAULT 0)");
    }

    @Override
    protected final String[] toBindArgs(BaseDbData dbData)
    {
        UserInfoData data = (UserInfoData)dbData;
        // The 15 entries follow the column order of the 15 placeholders in both the insert and the
        // update SQL. The String fields are passed as they are, so for insert each must be
        // non-null.
        String args[] = new String[15];
        args[0] = String.valueOf(data.id);
        args[1] = data.userName;
        args[2] = data.getPhoneNum();
        args[3] = data.getEmail();
        args[4] = data.nickName;
        args[5] = String.valueOf(data.sex);
        args[6] = data.signature;
        args[7] = String.valueOf(data.countryId);
        args[8] = String.valueOf(data.provinceId);
        args[9] = String.valueOf(data.cityId);
        args[10] = data.thumbnailAvatarUrl;
        args[11] = data.fullAvatarUrl;
        args[12] = String.valueOf(data.receivePic ? 1 : 0);
        args[13] = String.valueOf(data.receiveVoice ? 1 : 0);
        args[14] = String.valueOf(data.receiveGroupMsg ? 1 : 0);
        return args;
    }

    @Override
    protected final String getInsertSql()
    {
        return "INSERT INTO cache_users (user_id, user_name, phone_num, email, nick_name, sex, signature, country_id, province_id, city_id, thumbnail_avatar_url, full_avatar_url,is_receive_pic, is_receive_voice, is_receive_group_msg)VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    protected final String getUpdateSql(BaseDbData dbData)
    {
        // Not reached through update, which this class routes to updateUserInfo. It is only used
        // if called directly.
        return (new StringBuilder()).append("UPDATE cache_users SET user_id=?,user_name=?,phone_num=?,email=?,nick_name=?,sex=?,signature=?, country_id=?, province_id=?, city_id=?,thumbnail_avatar_url=?, full_avatar_url=?, is_receive_pic=?, is_receive_voice=?, is_receive_group_msg=? WHERE _id=").append(((UserInfoData)dbData).getRowId()).toString();
    }

    //按user_id更新用户信息
    @Override
    public final int update(BaseDbData dbData)
    {
        // This skips the negative-id check in the base update, because rows are matched by user id
        // instead.
        return updateUserInfo((UserInfoData)dbData);
    }

    @Override
    public final List<UserInfoData> getAll()
    {
        // Highest _id first. Under AUTOINCREMENT, that means the most recently inserted row comes
        // first.
        return selectBySql((new StringBuilder()).append("SELECT * FROM ").append(getTableName()).append(" order by _id DESC").toString());
    }
}
