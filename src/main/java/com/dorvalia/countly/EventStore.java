/*
 * Persists events as JSON strings in a SQLite table named after the app key, inside the "Networks"
 * database. CountlyManager inserts rows. SendTask loads the oldest rows, uploads them and deletes
 * their ids after a successful reply.
 */
package com.dorvalia.countly;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 日志数据的操作接口（SQLite数据库操作工具类）
 * 
 *
 */
public final class EventStore extends SQLiteOpenHelper {
	/**日志数据表名前缀*/
	private String tablePrefix = "countly_";

	/**
	 * 构造函数
	 * 
	 * @param context
	 * 		上下文
	 * @param appKey
	 * 		应用AppKey
	 */
	public EventStore(Context context, String appKey) {
		super(context, "Networks", null, 1);
		
		// Example: appKey "k1" gives the table "countly_k1".
		tablePrefix = tablePrefix + appKey;
		
		// onCreate is called directly because SQLiteOpenHelper invokes it only when the database
		// file is first created; a different appKey still needs its own table inside the existing
		// file.
		SQLiteDatabase db = this.getWritableDatabase();
		
		//建立数据表
		this.onCreate(db);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("CREATE TABLE IF NOT EXISTS ").append(tablePrefix).append("( id INTEGER primary key autoincrement,  ")
		.append("event VARCHAR(2000) NOT NULL, ")
		.append("count INTEGER, ")
		.append("time INTEGER)");
		
		db.execSQL(buffer.toString());
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops only this key's table; tables for other keys stay.
		db.execSQL("DROP TABLE IF EXISTS " + tablePrefix);
		onCreate(db);
	}
	
	/**
	 * 新增一条事件数据
	 * 
	 * @param record
	 * 		新增事件的数据内容
	 * @return 新增记录的行ID
	 */
	public final long insertEvent(EventRecord record){
		SQLiteDatabase db = this.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		values.put("event", record.getEvent());
		values.put("count", record.getCount());
		values.put("time", record.getTime());
		
		// Returns the new row id, or -1 when SQLite rejects the insert.
		return db.insert(tablePrefix, null, values);
	}

	/**
	 * 获取指定个数的事件数据
	 * 
	 * @param count
	 * 		获取的数据量
	 * @return 多条事件数据
	 */
	public final List<EventRecord> loadEvents(Integer count) {
		
		Integer _count = count;
		
		// A null count defaults to 10. Rows come back oldest first by id, limited to that count.
		if(_count == null){
			_count = 10;//默认为10条
		}
		
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(tablePrefix, null, null, null, null, null, "id ASC", String.valueOf(_count.intValue()));
		
		List<EventRecord> resultList = new ArrayList<EventRecord>();
		
		if(cursor.moveToFirst()){
			for(int i = 0; i < cursor.getCount(); i ++){
				EventRecord record = new EventRecord();
				// The column indexes follow the table's column order: id, event, count, time.
				record.setId(Long.valueOf(cursor.getLong(0)));
				record.setEvent(cursor.getString(1));
				record.setCount(Integer.valueOf(cursor.getInt(2)));
				record.setTime(Long.valueOf(cursor.getLong(3)));
				
				resultList.add(record);
				
				cursor.moveToNext();
			}
		}
		
		cursor.close();
		return resultList;
	}

	/**
	 * 删除多条事件数据
	 * 
	 * @param idStr
	 * 		事件ID集合,如:1,2,3,4,...
	 * @return 数据操作影响行数
	 */
	public final int deleteEvents(String idStr) {
		// ids arrive as a comma-separated list such as "3,4,7" from buildPayload; a null or empty
		// list deletes nothing and returns 0.
		if(idStr == null || idStr.length()==0){
			return 0;
		}
		SQLiteDatabase db = this.getWritableDatabase();
		return db.delete(tablePrefix, "id IN (" + idStr + ")", null);
	}
}
