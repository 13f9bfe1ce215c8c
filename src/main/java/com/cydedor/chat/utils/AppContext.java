/*
 * Holds the application Context, a LayoutInflater built from it and a DatabaseHelper in static
 * fields, so any code can reach them without passing a Context around. init must run first. Before
 * it runs, getString, getFormattedString and getColor throw a NullPointerException and getInflater
 * returns null. The database is stored separately through setDatabase.
 */
package com.cydedor.chat.utils;

import android.content.Context;
import android.view.LayoutInflater;

import com.cydedor.chat.db.DatabaseHelper;

public final class AppContext {
    private static DatabaseHelper database;
    private static Context appContext;
    private static LayoutInflater inflater;

    public static Context getAppContext() {
        return appContext;
    }

    public static String getString(int res) {
        return appContext.getString(res);
    }

    public static String getFormattedString(int messageId, Object... formatArgs) {
        return appContext.getString(messageId, formatArgs);
    }

    public static int getColor(int colorRes) {
        return appContext.getResources().getColor(colorRes);
    }

    public static LayoutInflater getInflater() {
        return inflater;
    }

    public static DatabaseHelper getDatabase() {
        return database;
    }

    public static void setDatabase(DatabaseHelper db) {
        database = db;
    }

    public static void init(Context context) {
        appContext = context;
        inflater = LayoutInflater.from(context);
    }
}
