/*
 * Base class for data-access objects that run SQL on the app database opened through
 * DataBaseHelper. Subclasses call beginTrans, then any number of execute calls, then commit. These
 * calls share the db field, so execute needs beginTrans to have run first on the same instance.
 * query either opens and closes its own connection or reuses the one from beginTrans.
 */
package com.jalvirex.adf.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalvirex.adf.log.Logger;

/**
 * 数据库操作  抽象类
 */
public abstract class Dao {

    private DataBaseHelper  helper;

    private SQLiteDatabase db;

    public Dao(Context context){
        this.helper = new DataBaseHelper(context);
    }

    /**
     * 事务启动
     */
    public synchronized void beginTrans(){
        this.db = helper.getWritableDatabase();
        this.db.beginTransaction();
        Logger.info(this.getClass(),"启动事务");

    }
    /**
     * 事务提交
     */
    public synchronized void commit(){
        this.db.setTransactionSuccessful();
        this.db.endTransaction();
        this.db.close();
        Logger.info(this.getClass(),"数据库已关闭");
    }

    /**
     * 创建数据库的修改操作！ 如 添加、修改、删除操作
     */
    protected synchronized void execute(String sql,Object[] bindArgs){
        try {
            this.db.execSQL(sql,bindArgs);
        } catch (RuntimeException e) {
            // A failed statement ends the open transaction without marking it successful, so
            // SQLite rolls back the earlier statements; the connection is then closed and the
            // error rethrown.
            if (this.db.inTransaction()) {
                this.db.endTransaction();
            }
            this.db.close();
            Logger.info(this.getClass(),"数据库已关闭");
            throw e;
        }
    }

    /**
     * 创建数据库的查询操作
     */
    protected synchronized Record query(String sql, String[] selectionArgs,boolean autoClose){
        // With autoClose false the query runs on the connection from beginTrans and sees its
        // uncommitted changes, so the caller must have begun one.
        if(autoClose == true){
            this.db = helper.getWritableDatabase();
        }
        Cursor cursor = this.db.rawQuery(sql,selectionArgs);
        Record record = new Record(cursor);
        // Rows are already copied into the Record, so the cursor can close here.
        cursor.close();
        if(autoClose == true){
            this.db.close();
        }
        return record;
    }
}
