/*
 * Opens the app's SQLite database "db_xnzq" at schema version 2 and makes sure its key/value table
 * and its functions table exist.
 */
package com.wellebex.winner.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库辅助操作类
 *
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * 构造函数
     *
     * @param context 上下文信息
     */
    public DatabaseHelper(Context context) {
        super(context, "db_xnzq", null, 2);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Key is the primary key, so inserting a second row with an existing key conflicts; value
        // and other are free text.
        db.execSQL("CREATE TABLE IF NOT EXISTS tbkeyvalue (key TEXT PRIMARY KEY,value TEXT,other TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS functions (f_id TEXT,f_group NUMERIC,f_name TEXT,f_type TEXT,f_market TEXT,f_enable TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Rerunning the IF NOT EXISTS creates only adds missing tables, so existing tables and
        // their rows stay as they are.
        onCreate(db);
    }
}
