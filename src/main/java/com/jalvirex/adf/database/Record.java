/*
 * Holds query results as an in-memory list of Row objects, one per cursor row, so the data stays
 * usable after the cursor is closed. Index-based access and removal ignore out-of-range indexes
 * instead of throwing.
 */
package com.jalvirex.adf.database;

import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * ****************************************************
 * 文件名:Record.java
 * 文件功能描述: 记录
 * *****************************************************
 */
public class Record implements Serializable {
    ArrayList<Row> list = null;
    public Record(){
        this.list = new ArrayList<Row>();
    }

    public Record(Cursor cursor){
        this.list = new ArrayList<Row>();
        conversion(cursor);
    }

    /**
     * cursor 转换成为 record
     * @param cursor
     */
    private void conversion(Cursor cursor){
        // Reads from the cursor's current position onward; a cursor fresh from rawQuery starts
        // before the first row, so every row is copied. Each value is taken with getString and
        // keyed by its column name.
        int len = cursor.getColumnCount();
        while (cursor.moveToNext()){
            Row _row = new Row();
            for(int i = 0;i<len;i++){
                _row.addParameter(cursor.getColumnName(i), cursor.getString(i));
            }
            this.addRow(_row);
        }
    }

    public void addRow(Row dataInfo){
        if(dataInfo != null)
            this.list.add(dataInfo);
    }

    public Row getRow(int index){
        // Any index outside 0 to size-1 gives null; for example, getRow(3) on a three-row Record
        // returns null.
        if(index >=0 && index < this.list.size()){
            return this.list.get(index);
        }else{
            return null;
        }
    }

    public int getSize(){
        return this.list.size();
    }

    public void remove(int index){
        if(index >=0 && index < this.list.size()){
            this.list.remove(index);
        }
    }

    public void clear(){
        this.list.clear();
    }

    public boolean isEmpty(){
        return this.list.isEmpty();
    }
}
