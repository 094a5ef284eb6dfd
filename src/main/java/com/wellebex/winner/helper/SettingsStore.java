/*
 * Keeps one lazily opened, writable SQLiteDatabase behind a process-wide singleton and runs every
 * read and write on it. tbkeyvalue rows are found by key. functions rows are found by f_id and
 * f_group, plus f_type, which must be matched with IS NULL when absent because SQL equality never
 * matches NULL. Most public methods are alias names that forward to a handful of core reads and
 * writes. Only getInstance, getDatabase, load and saveValue are synchronized, so the other calls
 * are not locked against one another.
 */
package com.wellebex.winner.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 本地设置库：tbkeyvalue 表存放键值设置（key, value, other），functions 表存放带类型的设置
 * （f_id 名称, f_group 类型, f_name 值, f_type 业务类型, f_market 模块类型, f_enable 启用标志）。
 * 数据库由 {@link DatabaseHelper} 建立。
 */
public final class SettingsStore {

    /**
     * Created by the first getInstance call and kept for the life of the process.
     */
    private static SettingsStore instance = null;

    private DatabaseHelper helper;

    private SQLiteDatabase database;

    private SettingsStore(Context context) {
        // The application context keeps the singleton from holding on to an Activity; the passed
        // context is used only when there is none.
        helper = new DatabaseHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /**
     * 取得进程内唯一的设置库
     */
    public static synchronized SettingsStore getInstance(Context context) {
        // Only the first caller's context is used; contexts passed later are ignored.
        if (instance == null) {
            instance = new SettingsStore(context);
        }
        return instance;
    }

    public static SettingsStore from(Context context) {
        return getInstance(context);
    }

    public static SettingsStore getDbHelper(Context context) {
        return getInstance(context);
    }

    /**
     * 打开数据库（建表）
     */
    public final synchronized void load() {
        getDatabase();
    }

    public final synchronized SQLiteDatabase getDatabase() {
        // Reopens when the database was never opened or has been closed since.
        if (database == null || !database.isOpen()) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    // ---------------- tbkeyvalue ----------------

    /**
     * 读取键对应的值，不存在时为null
     */
    public final String getSetting(String key) {
        String value = null;
        // With several rows for one key, the first row the cursor returns is used; a row whose
        // value is NULL also gives null.
        Cursor c = getDatabase().query("tbkeyvalue", new String[] { "value" }, "key=?", new String[] { key }, null, null, null);
        try {
            if (c.moveToFirst()) {
                value = c.getString(0);
            }
        } finally {
            // Closed in finally, so the cursor is released even when the read throws.
            c.close();
        }
        return value;
    }

    public final String getString(String key) {
        return getSetting(key);
    }

    public final String getValue(String key) {
        return getSetting(key);
    }

    public final void insertSetting(String key, String value, String other) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        values.put("other", other);
        // Adds a row without looking for an existing key; saveValue is the call that chooses
        // between insert and update.
        getDatabase().insert("tbkeyvalue", null, values);
    }

    /**
     * Overwrites value and other on every row with the key. A null other clears it, and a missing
     * key changes nothing and inserts nothing.
     */
    public final void updateSetting(String key, String value, String other) {
        ContentValues values = new ContentValues();
        values.put("value", value);
        values.put("other", other);
        getDatabase().update("tbkeyvalue", values, "key=?", new String[] { key });
    }

    public final void insertString(String key, String value, String other) {
        insertSetting(key, value, other);
    }

    public final void updateString(String key, String value, String other) {
        updateSetting(key, value, other);
    }

    public final void insertValue(String key, String value, String other) {
        insertSetting(key, value, other);
    }

    public final void updateValue(String key, String value, String other) {
        updateSetting(key, value, other);
    }

    public final void insertRecord(String key, String value, String other) {
        insertSetting(key, value, other);
    }

    public final void updateRecord(String key, String value) {
        // Unlike updateSetting, this leaves the other column as it was.
        ContentValues values = new ContentValues();
        values.put("value", value);
        getDatabase().update("tbkeyvalue", values, "key=?", new String[] { key });
    }

    /**
     * 键不存在时插入，否则更新
     */
    public final synchronized void saveValue(String key, String value) {
        // Example: the first saveValue("a", "1") inserts with other null, and a second
        // saveValue("a", "2") only updates the value. Being synchronized keeps two saveValue calls
        // from both finding the key missing, but does not guard against insertSetting calls made
        // meanwhile.
        if (getSetting(key) == null) {
            insertSetting(key, value, null);
        } else {
            updateRecord(key, value);
        }
    }

    public final void putValue(String key, String value) {
        saveValue(key, value);
    }

    public final void putString(String key, String value) {
        saveValue(key, value);
    }

    public final void deleteSetting(String key) {
        // Removes every row with the key; an unknown key deletes nothing.
        getDatabase().delete("tbkeyvalue", "key=?", new String[] { key });
    }

    public final void remove(String key) {
        deleteSetting(key);
    }

    public final void removeValue(String key) {
        deleteSetting(key);
    }

    public final void clearRecords(String key) {
        deleteSetting(key);
    }

    /**
     * 文件已下载保存，清除待下载的地址
     */
    public final void onFileUpdated(String key) {
        deleteSetting(key);
    }

    /**
     * 全部键值设置，列依次为 key, value
     */
    public final Cursor queryAllSettings() {
        // The caller owns the returned cursor and has to close it.
        return getDatabase().query("tbkeyvalue", new String[] { "key", "value" }, null, null, null, null, null);
    }

    /**
     * 清空键值设置表
     */
    public final void clearAll() {
        // Only tbkeyvalue is emptied; functions keeps its rows.
        getDatabase().delete("tbkeyvalue", null, null);
    }

    // ---------------- functions ----------------

    /**
     * 按类型查询，name为null时取该类型全部记录；列依次为 f_id, f_group, f_name, f_type, f_market, f_enable
     */
    public final Cursor query(String name, int type) {
        if (name == null) {
            // A null projection returns every column, and type is bound as its decimal text. The
            // caller owns the cursor and has to close it.
            return getDatabase().query("functions", null, "f_group=?", new String[] { String.valueOf(type) }, null, null, null);
        }
        return getDatabase().query("functions", null, "f_id=? AND f_group=?", new String[] { name, String.valueOf(type) }, null, null, null);
    }

    /**
     * 按名称、类型、业务类型取值，不存在时为null
     */
    public final String query(String name, int type, String btype) {
        String value = null;
        Cursor c;
        if (btype == null) {
            // A null btype matches only rows stored without f_type, since f_type=? never matches
            // SQL NULL.
            c = getDatabase().query("functions", new String[] { "f_name" }, "f_id=? AND f_group=? AND f_type IS NULL", new String[] { name, String.valueOf(type) }, null, null, null);
        } else {
            c = getDatabase().query("functions", new String[] { "f_name" }, "f_id=? AND f_group=? AND f_type=?", new String[] { name, String.valueOf(type), btype }, null, null, null);
        }
        try {
            if (c.moveToFirst()) {
                value = c.getString(0);
                // A found row whose f_name is NULL gives "", so callers can tell a row without a
                // value from no row at all, which stays null.
                if (value == null) {
                    value = "";
                }
            }
        } finally {
            c.close();
        }
        return value;
    }

    public final void insert(String name, int type, String value, String btype, String mtype, String enable) {
        ContentValues values = new ContentValues();
        values.put("f_id", name);
        values.put("f_group", type);
        values.put("f_name", value);
        values.put("f_type", btype);
        values.put("f_market", mtype);
        values.put("f_enable", enable);
        // Adds the row without checking for an existing one with the same f_id, f_group and
        // f_type.
        getDatabase().insert("functions", null, values);
    }

    public final void update(String name, int type, String value, String btype, String mtype, String enable) {
        // f_id, f_group and f_type only select rows and are never changed; if no row matches,
        // nothing is written.
        ContentValues values = new ContentValues();
        values.put("f_name", value);
        values.put("f_market", mtype);
        values.put("f_enable", enable);
        if (btype == null) {
            getDatabase().update("functions", values, "f_id=? AND f_group=? AND f_type IS NULL", new String[] { name, String.valueOf(type) });
        } else {
            getDatabase().update("functions", values, "f_id=? AND f_group=? AND f_type=?", new String[] { name, String.valueOf(type), btype });
        }
    }

    public final String querySetting(String name, int type, String btype) {
        return query(name, type, btype);
    }

    public final void insertTypedSetting(String name, int type, String value, String btype, String mtype, String enable) {
        insert(name, type, value, btype, mtype, enable);
    }

    public final void updateTypedSetting(String name, int type, String value, String btype, String mtype, String enable) {
        update(name, type, value, btype, mtype, enable);
    }

    /**
     * 该类型下保存的版本号（名称 version），未保存时为"0"
     */
    public final String getClientValue(int type) {
        String value = null;
        // Reads every row named version of this type, whatever its f_type, and takes f_name from
        // the first. For example, no version row for type 3 gives "0", and so does a NULL f_name.
        Cursor c = query("version", type);
        try {
            if (c.moveToFirst()) {
                value = c.getString(c.getColumnIndex("f_name"));
            }
        } finally {
            c.close();
        }
        return value == null ? "0" : value;
    }
}
