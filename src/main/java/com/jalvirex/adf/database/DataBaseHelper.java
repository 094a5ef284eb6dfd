/*
 * Opens the app's SQLite database under a name and version read once from the database config
 * section, and creates its tables from SQL supplied by a configured class. Dao builds one helper
 * per instance. The platform helper calls onCreate the first time a connection is opened on a
 * missing database, before getWritableDatabase returns.
 */
package com.jalvirex.adf.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalvirex.adf.log.Logger;
import com.jalvirex.adf.tools.ConfigStore;
import com.jalvirex.adf.tools.ObjectFactory;
import com.jalvirex.adf.tools.Utilities;

/**
 * ****************************************************
 * 文件名:DataBaseHelper.java
 * 文件功能描述:sqlite数据库维护者
 * *****************************************************
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    // 数据库版本
    private static int version = 1;

    // 数据库名称
    private static String dbname = "jalvirex.db";

    static{
        // 初始化数据库
        version = ((ConfigStore.getIntConfigValue("database", "VERSION"))>0?ConfigStore.getIntConfigValue("database", "VERSION"):version);
        // An empty DATABASE_NAME setting falls back to "jalvirex.db", and a VERSION of zero or
        // less falls back to 1.
        dbname = (Utilities.isEmptyAsString(ConfigStore.getConfigValue("database", "DATABASE_NAME"))?dbname:ConfigStore.getConfigValue("database", "DATABASE_NAME"));
    }

    public DataBaseHelper(Context context) {
        super(context, dbname, null, version);
        Logger.info(this.getClass(),"访问数据库: "+dbname);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // CREATE_DB_CLASS names something ObjectFactory.invoke$ can call to get a String array of
        // statements. Each statement runs in array order, so a table must come before any
        // statement that depends on it.
        String createdb = ConfigStore.getConfigValue("database", "CREATE_DB_CLASS");
        if(Utilities.isEmptyAsString(createdb)){
            Logger.info(this.getClass(),"数据库脚本没有配置");
        }else{
            Logger.info(this.getClass(),"创建表");
            String [] sql = (String [])ObjectFactory.invoke$(createdb);
            if(sql != null && sql.length > 0){
                for(int i= 0;i<sql.length;i++){
                    db.execSQL(sql[i]);
                }
            }
        }
    }

    /**
     * Runs when the configured VERSION exceeds the one stored in the file. The body changes
     * nothing, so existing databases keep their tables and onCreate does not run again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
    }
}
