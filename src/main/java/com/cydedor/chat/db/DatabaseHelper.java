/*
 * Opens one SQLite file per user and owns one table object per table, each built around this
 * helper so that all of them reach the same database. SQLiteOpenHelper opens the file lazily. The
 * first time a table asks for a database, onCreate runs on a brand-new file, and onUpgrade runs on
 * a file whose stored version is below DATABASE_VERSION. onCreate builds every table in a fixed
 * order, while onUpgrade walks version gates that add or rebuild only the tables a given old
 * version lacks. The table fields must be assigned in the constructor because both callbacks reach
 * through them.
 */
package com.cydedor.chat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

/**
 * A helper class to manage database creation and version management.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Public so callers reach each table through the helper; each one is assigned once in the
     * constructor and not reassigned anywhere in this class.
     */
    public MessageTable messageTable;
    public ConversationTable conversationTable;

    public NewFriendTable newFriendTable;
    public FriendTable friendTable;
    public GroupTable groupTable;
    public GroupUserTable groupUserTable;

    public FavoritesTable favoritesTable;
    public CacheUsersTable cacheUsersTable;
    public UsageTable usageTable;
    public UsageServerTable usageServerTable;
    public WeatherDetailTable weatherDetailTable;
    public AquaticNameTable aquaticNameTable;
    public FishDataTable fishDataTable;
    public AquaticAreaTable aquaticAreaTable;
    public RechargeRecordTable rechargeRecordTable;
    public HistoryRecordTable historyRecordTable;
    public PackageDataOneTable packageOneTable;
    public PackageDataTwoTable packageTwoTable;
    public MqttMessageTable mqttMessageTable;

    /**
     * Used only to show the failure toasts in onCreate.
     */
    private Context context;

    // If you change the database schema, you must increment the database version.
    private static final int DATABASE_VERSION = 18;

    /**
     * The file name carries the user id, so each user gets a separate database; for example,
     * userId 42 opens "42_hichat.db". Passing this helper to every table lets all of them open
     * that same file. Nothing is opened here; the file is first opened when a database is
     * requested.
     */
    public DatabaseHelper(Context context, int userId) {
        super(context, userId + "_hichat.db", null, DATABASE_VERSION);
        this.context = context;
        messageTable = new MessageTable(this);
        conversationTable = new ConversationTable(this);

        newFriendTable = new NewFriendTable(this);
        friendTable = new FriendTable(this);
        groupTable = new GroupTable(this);
        groupUserTable = new GroupUserTable(this);

        favoritesTable = new FavoritesTable(this);
        cacheUsersTable = new CacheUsersTable(this);
        usageTable = new UsageTable(this);
        usageServerTable = new UsageServerTable(this);
        weatherDetailTable = new WeatherDetailTable(this);
        aquaticNameTable = new AquaticNameTable(this);
        fishDataTable = new FishDataTable(this);
        aquaticAreaTable = new AquaticAreaTable(this);
        rechargeRecordTable = new RechargeRecordTable(this);
        historyRecordTable = new HistoryRecordTable(this);
        packageOneTable = new PackageDataOneTable(this);
        packageTwoTable = new PackageDataTwoTable(this);
        mqttMessageTable = new MqttMessageTable(this);
    }

    /**
     * Runs once on a brand-new file. Each table is created independently: a createTable that
     * returns false is logged and shown as a short toast, and creation goes on with the next
     * table, so one failure does not stop the remaining tables from being created.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("DBService", "dbservice onCreate");
        if (!messageTable.createTable(db))
        {
            Log.d("DBService", "fail to create MessageTable");
            Toast.makeText(context, "fail to create MessageTable", Toast.LENGTH_SHORT).show();
        }
        if (!conversationTable.createTable(db)) {
            Log.d("DBService", "fail to create ConversationTable");
            Toast.makeText(context, "fail to create ConversationTable", Toast.LENGTH_SHORT).show();
        }

        if (!newFriendTable.createTable(db)) {
            Log.d("DBService", "fail to create mNewFriendTable");
            Toast.makeText(context, "fail to create mNewFriendTable", Toast.LENGTH_SHORT).show();
        }
        if (!friendTable.createTable(db)) {
            Log.d("DBService", "fail to create mFriendTable");
            Toast.makeText(context, "fail to create mFriendTable", Toast.LENGTH_SHORT).show();
        }
        if (!groupTable.createTable(db)) {
            Log.d("DBService", "fail to create mGroupTable");
            Toast.makeText(context, "fail to create mGroupTable", Toast.LENGTH_SHORT).show();
        }
        if (!groupUserTable.createTable(db)) {
            Log.d("DBService", "fail to create mGroupUserTable");
            Toast.makeText(context, "fail to create mGroupUserTable", Toast.LENGTH_SHORT).show();
        }

        if (!favoritesTable.createTable(db)) {
            Log.d("DBService", "fail to create favoritesTable");
            Toast.makeText(context, "fail to create favoritesTable", Toast.LENGTH_SHORT).show();
        }
        if (!cacheUsersTable.createTable(db)) {
            Log.d("DBService", "fail to create mCacheUsersTable");
            Toast.makeText(context, "fail to create mCacheUsersTable", Toast.LENGTH_SHORT).show();
        }
        if (!usageTable.createTable(db)) {
            Log.d("DBService", "fail to create usageTable");
            Toast.makeText(context, "fail to create usageTable", Toast.LENGTH_SHORT).show();
        }
        if (!usageServerTable.createTable(db)) {
            Log.d("DBService", "fail to create usageServerTable");
            Toast.makeText(context, "fail to create usageServerTable", Toast.LENGTH_SHORT).show();
        }
        if (!weatherDetailTable.createTable(db)) {
            Log.d("DBService", "fail to create WeatherDetailTable");
            Toast.makeText(context, "fail to create WeatherDetailTable", Toast.LENGTH_SHORT).show();
        }
        if (!aquaticNameTable.createTable(db)) {
            Log.d("DBService", "fail to create AquaticNameTable");
            Toast.makeText(context, "fail to create AquaticNameTable", Toast.LENGTH_SHORT).show();
        }
        if (!fishDataTable.createTable(db)) {
            Log.d("DBService", "fail to create FishDataTable");
            Toast.makeText(context, "fail to create FishDataTable", Toast.LENGTH_SHORT).show();
        }
        if (!aquaticAreaTable.createTable(db)) {
            Log.d("DBService", "fail to create AquaticAreaTable");
            Toast.makeText(context, "fail to create AquaticAreaTable", Toast.LENGTH_SHORT).show();
        }
        if (!rechargeRecordTable.createTable(db)) {
            Log.d("DBService", "fail to create rechargeRecordTable");
            Toast.makeText(context, "fail to create RechargeRecordTable", Toast.LENGTH_SHORT).show();
        }
        if (!historyRecordTable.createTable(db)) {
            Log.d("DBService", "fail to create historyRecordTable");
            Toast.makeText(context, "fail to create historyRecordTable", Toast.LENGTH_SHORT).show();
        }
        if (!packageOneTable.createTable(db)) {
            Log.d("DBService", "fail to create packageOneTable");
            Toast.makeText(context, "fail to create packageOneTable", Toast.LENGTH_SHORT).show();
        }
        if (!packageTwoTable.createTable(db)) {
            Log.d("DBService", "fail to create packageTwoTable");
            Toast.makeText(context, "fail to create packageTwoTable", Toast.LENGTH_SHORT).show();
        }
        if (!mqttMessageTable.createTable(db)) {
            Log.d("DBService", "fail to create mqttMessageTable");
            Toast.makeText(context, "fail to create mqttMessageTable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs when the stored version is below DATABASE_VERSION, which is 18. Tables with their own
     * upgradeTable decide internally what to change; the rest are created when oldVersion predates
     * the version that introduced them. Worked example, oldVersion 8 to 18: the gates below 4, 7
     * and 8 are skipped. The four below-9 blocks create the recharge, history and package one
     * tables and rebuild package_two. The below-18 gate creates the mqtt table.
     * groupTable.upgradeTable does nothing, since 8 is above 5.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        Log.d("DBService", "dbservice onUpgrade oldVersion="+oldVersion+",newVersion="+newVersion);
        messageTable.upgradeTable(db, oldVersion, newVersion);
        Log.d("ConversationTable", "upgradeTable oldVersion=" + oldVersion + ",newVersion=" + newVersion);

        Log.d("NewFriendTable", "upgradeTable oldVersion=" + oldVersion + ",newVersion=" + newVersion);
        Log.d("FriendTable", "upgradeTable oldVersion=" + oldVersion + ",newVersion=" + newVersion);
        Log.d("FavoritesTable", "upgradeTable oldVersion=" + oldVersion + ",newVersion=" + newVersion);
        Log.d("CacheUsersTable", "upgradeUserInfoTable oldVersion=" + oldVersion + ",newVersion=" + newVersion);
        Log.d("UsageTable", "upgradeTable oldVersion=" + oldVersion + ",newVersion=" + newVersion);
        Log.d("UsageServerTable", "upgradeTable oldVersion=" + oldVersion + ",newVersion=" + newVersion);
        // Databases older than version 4 get the usage_server table here.
        if (oldVersion < 4) {
            usageServerTable.createTable(db);
        }
        groupTable.upgradeTable(db, oldVersion, newVersion);
        Log.d("groupUserTable", "upgradeTable oldVersion=" + oldVersion + ",newVersion=" + newVersion);
        Log.d("WeatherDetailTable", "upgrade WeatherDetailTable oldVersion=" + oldVersion + ",newVersion=" + newVersion);
        // Weather details arrive at version 7, so only files from version 6 or earlier get the
        // table here.
        if (oldVersion < 7) {
            weatherDetailTable.createTable(db);
        }
        aquaticNameTable.upgradeTable(db, oldVersion, newVersion);
        Log.d("FishDataTable", "upgradeTable oldVersion=" + oldVersion + ",newVersion=" + newVersion);
        // FishDataTable uses CREATE TABLE if not exists, so running this on a file that already
        // has fishdata leaves that table as it is.
        if (oldVersion < 8) {
            fishDataTable.createTable(db);
        }
        aquaticAreaTable.upgradeTable(db, oldVersion, newVersion);
        Log.d("RechargeRecordTable", "upgradeTable oldVersion=" + oldVersion + ",newVersion=" + newVersion);
        // The recharge, history and both package tables share the version 9 gate; each check is
        // independent, so their order among themselves does not matter.
        if (oldVersion < 9) {
            rechargeRecordTable.createTable(db);
        }
        Log.d("HistoryRecordTable", "upgradeTable oldVersion=" + oldVersion + ",newVersion=" + newVersion);
        if (oldVersion < 9) {
            historyRecordTable.createTable(db);
        }
        Log.d("PackageDataOneTable", "upgradeTable oldVersion=" + oldVersion + ",newVersion=" + newVersion);
        if (oldVersion < 9) {
            packageOneTable.createTable(db);
        }
        if (oldVersion < 9) {
            // package_two is dropped before it is created, so any earlier package_two and its rows
            // are discarded and the table is rebuilt with the current schema.
            db.execSQL("drop table if exists package_two");
            packageTwoTable.createTable(db);
        }
        Log.d("MqttMessageTable", "upgradeTable oldVersion=" + oldVersion + ",newVersion=" + newVersion);
        // This gate equals the current DATABASE_VERSION of 18, so every file from 17 or earlier
        // gets the mqtt table; a table added with a later version needs its own gate at that
        // version.
        if (oldVersion < 18) {
            mqttMessageTable.createTable(db);
        }
    }
}
