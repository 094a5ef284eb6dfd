/*
 * Keeps a dataset's column definitions in insertion order and maps each column name to its slot,
 * so callers can address columns by name or by a 1-based number. Adding a column whose name
 * already exists overwrites that slot instead of growing the list. Name lookups, name reads and
 * type reads all use the same 1-based numbering.
 */
package com.wellebex.dataset.impl;

import com.wellebex.core.data.protocol.model.record.TextAccessor;
import com.wellebex.sdk.data.impl.dataset.value.base.ColumnDef;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * 数据集列信息列表
 * 
 */
public final class ColumnList implements TextAccessor {

	private Vector<ColumnDef> columns = new Vector<ColumnDef>();  
	/**
	 * Holds 0-based positions into columns, and indexOfColumn adds 1 on the way out, so both
	 * structures must be updated together.
	 */
	private Map<String, Integer> indexByName = new HashMap<String, Integer>();
	
	/**
	 * 添加一列，同名列已存在时替换
	 * @return 列序号（从1开始）
	 */
	public int putColumn(ColumnDef column) {  
        int index = this.indexOfColumn(column.getName());  
        if (index != 0) {  
            columns.set(index - 1, column);  
            indexByName.put(column.getName(), index - 1);  
        } else {  
        	columns.add(column);  
            index = columns.size();  
            indexByName.put(column.getName(), index - 1);  
        }  
        return index;  
    } 
	
	/**
	 * 取得列索引
	 * @return 列序号（从1开始），不存在时为0
	 */
	public int indexOfColumn(String columnName) {  
        Integer idx = null;  
        int index = 0;  
        // A null or blank name returns 0 at once; the lookup uses the name untrimmed, so " a" and
        // "a" are different keys.
        if (columnName != null && columnName.trim().length() != 0) {  
            idx = indexByName.get(columnName);  
            index = idx == null ? 0 : idx.intValue() + 1;  
        } 
        return index;  
    } 
	
	@Override
	public int getCount() {
		return columns.size();
	}
	
	@Override
	public String getStringAt(int i) {
		String result = null;
		if (isValidIndex(i)) {
			result = columns.get(i - 1).getName();
		}
		return result;
	}

	@Override
	public char getCharAt(int i) {
		// 'N' is returned for an out-of-range number instead of throwing.
		char result = 'N';
		if (isValidIndex(i)) {
			result = columns.get(i - 1).getType();
		}
		return result;
	}
	
	/**
	 * 列序号是否合法
	 */
	public boolean isValidIndex(int i){
		return i > 0 && i <= columns.size();
	}

}
