/*
 * Opens the user database at schema version 2 and creates the user_info table through one
 * UserInfoTable that shares this helper for its database access.
 */
package com.cydedor.chat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

public final class UserDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "hichat_user.db";
    private Context context;
    public UserInfoTable userInfoTable;

    public UserDbHelper(Context context) {
        super(context, DATABASE_NAME, null, 2);
        this.context = context;
        this.userInfoTable = new UserInfoTable(this);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // On failure the error is logged and also shown as a short toast, using the context kept
        // by the constructor.
        if (!this.userInfoTable.createTable(db)) {
            Log.d("UserDBService", "fail to create mUserInfoTable");
            Toast.makeText(this.context, "fail to create mUserInfoTable", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only logs the old and new versions; no schema change is made on upgrade.
        Log.d("UserInfoTable", "upgradeUserInfoTable oldVersion=" + oldVersion + ",newVersion=" + newVersion);
    }
}
