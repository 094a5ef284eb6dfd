/*
 * Implements an in-memory table made of a ColumnList of definitions, a list of rows holding one
 * Value per column, and a forward cursor over the rows. Reads by column name get the 1-based
 * column number from findColumn and then convert the cell of the current row. When the column is
 * absent or conversion fails, they fall back to DatasetConfig values, unless errorPolicy is 0, in
 * which case both cases throw StandardException. Writes replace cells in the current row, so a row
 * must first be selected through next, setPosition, reset or appendRow.
 */
package com.wellebex.dataset.impl;

import com.wellebex.core.data.protocol.model.exception.StandardException;
import com.wellebex.sdk.data.api.dataset.model.DatasetConfig;
import com.wellebex.core.data.protocol.model.record.Record;
import com.wellebex.sdk.data.impl.dataset.value.base.ColumnDef;
import com.wellebex.sdk.data.impl.dataset.value.base.Value;
import com.wellebex.sdk.data.impl.dataset.value.base.ValueFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public final class DatasetImpl implements Record {

	protected ColumnList columns = new ColumnList();// 列  
    protected List<List<Value>> rows = new ArrayList<List<Value>>();// 行  
    /**
     * 1-based number of the current row: 0 means before the first row, and after next() the
     * current row is rows.get(rowIndex - 1).
     */
    protected int rowIndex = 0;// 行指针  
    /**
     * Every cell read and write goes through this reference, so it must point at a row before any
     * get or put call.
     */
    protected List<Value> currentRow = null;  
    protected String name = null;// 数据集名  

    protected DatasetConfig config = new DefaultValue();  
    protected int lastIndex = -1;  
    // 为 0 时读取出错抛出异常，否则返回默认值
    protected int errorPolicy = 1;  
    protected final ValueFactory valueFactory;  

    protected DatasetImpl(DatasetConfig config) {  
        this.config = config;  
        valueFactory = ValueFactory.create(config);  
    }  
	/*----------------------------------------------------------------------------------------------------------------------*/
	// 	实现           Record 的相关方法
	/*----------------------------------------------------------------------------------------------------------------------*/
	@Override
	public String getKey() {
		return name;
	}

	@Override
	public byte[] getBytes(String columnName) {
		// A missing column yields defVal directly; a present one goes through readBytes, which can
		// still return defVal when conversion fails in lenient mode.
		byte[] defVal = config.getBytes();
        int columnIndex = findColumn(columnName, isThrowingOnError());
        return columnIndex != 0 ? this.readBytes(columnIndex, defVal) : defVal;  
	}

	public double getDouble(String columnName) {
		double defVal = config.getDouble();
	    return this.getDoubleOrDefault(columnName, defVal);  
	}
	
	public double getDoubleOrDefault(String columnName, double defVal) {  
        int columnIndex = findColumn(columnName, isThrowingOnError());  
        return columnIndex != 0 ? this.readDouble(columnIndex, defVal) : defVal;  
    }

	@Override
	public int getInt(String columnName) {
		int defVal = config.getInt();
	    int columnIndex = findColumn(columnName, isThrowingOnError());  
        return columnIndex != 0 ? this.readInt(columnIndex, defVal) : defVal;  
	}

	public long getLong(String columnName) {
		long defVal = config.getLong();
        int columnIndex = findColumn(columnName, isThrowingOnError());  
        return columnIndex != 0 ? this.readLong(columnIndex, defVal) : defVal;  
	}

	@Override
	public String getValue(String columnName) {
        String defVal = config.getString();  
        return getStringOrDefault(columnName, defVal);  
	}

	@Override
	public String getValueAt(int columnIndex) {
        String defVal = config.getString();  
        // columnIndex is 1-based; an out-of-range number throws through checkColumnIndex even in
        // lenient mode.
        return readString(columnIndex, defVal);  
	}

	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public void reset() {
		// Unlike clear(), reset also points currentRow at the first row, so getters work right
		// away. Example: with three rows, reset then next gives rowIndex 1, the same first row,
		// and getRowIndex() 0.
		rowIndex = 0;  
        if (rows.size() == 0) {  
            currentRow = null;  
        } else {  
            currentRow = rows.get(rowIndex);  
        }  
	}

	@Override
	public boolean hasNext() {
		// True while a row lies after the current one; with 3 rows it holds for rowIndex 0, 1 and
		// 2.
		return rowIndex < rows.size();
	}

	@Override
	public void next() {
		// Callers must check hasNext() first, otherwise rows.get throws IndexOutOfBoundsException.
		rowIndex++;  
        currentRow = rows.get(rowIndex - 1);
	}

	@Override
	public void setPosition(int index) {
        // An empty dataset leaves both the cursor and currentRow as they were.
        if(rows == null || rows.size() == 0) {  
            return;  
        }  
        // index is 0-based, and anything outside 0..size-2, negatives included, lands on the last
        // row. Example: with 5 rows, index 2 gives rowIndex 3 and rows.get(2); index 9 or -1 gives
        // rowIndex 5, the last row.
        if(index >= 0 && index < rows.size() - 1) {  
            rowIndex = index + 1;  
        } else {  
            rowIndex = rows.size();  
        }  
        currentRow = rows.get(rowIndex - 1);  
	}

	@Override
	public int getRowIndex() {
		// Converts the 1-based cursor to a 0-based row index, which is -1 before the first next().
		return rowIndex - 1;
	}

	@Override
	public int getCount() {
		return columns.getCount();
	}

	@Override
	public String getStringAt(int index) {
		return columns.getStringAt(index);
	}

	@Override
	public char getCharAt(int index) {
		return columns.getCharAt(index);
	}

	@Override
	public boolean appendRow() {
        // The new row becomes current at once, so put calls that follow write into it.
        this.currentRow = new Vector<Value>();  
        rows.add(currentRow);  
        int n = columns.getCount();  

        for (int i=1; i<=n; i++) {  
            // One empty cell per defined column keeps the row as wide as the column list, which
            // the 1-based set calls rely on.
            currentRow.add(valueFactory.createValue((Object)null));  
        }  
        return false;  
	}

	public void addRow(List<Value> row) {
        // A null row is skipped; any other row is appended without moving the cursor or checking
        // its width.
        if(row != null) {  
            this.rows.add(row);  
        }  
	}

	public void insertRow(List<Value> row, int rowIndex) {
		// rowIndex here is a 0-based list position that shadows the cursor field; List.add throws
		// for values outside 0..size, and the cursor is not adjusted.
		this.rows.add(rowIndex, row);
	}

	public boolean removeRow(int rowIndex) {
		boolean result = false;  
        // Out-of-range positions return false instead of throwing; the cursor and currentRow are
        // left as they are.
        if(rowIndex < 0 || rowIndex >= rows.size()) {  
            return result;  
        }  
        try {  
            rows.remove(rowIndex);  
            result = true;  
        } catch(Exception e) {  
              
        }  
        return result;  
	}

	@Override
	public void putBytes(int columnIndex, byte[] value) {
		// Checks the 1-based number against the column list, then writes into the 0-based slot of
		// currentRow.
		checkColumnIndex(columnIndex);
		Value newValue = valueFactory.createValue(value);
		this.currentRow.set(columnIndex - 1, newValue);
	}

	@Override
	public void putString(int columnIndex, String value) {
		checkColumnIndex(columnIndex);
		Value newValue = valueFactory.createValue(value);
		this.currentRow.set(columnIndex - 1, newValue);
	}
	

	@Override
	public void addColumn(String columnName, int columnType) {
		ColumnDef column = ValueFactory.createColumnDef(columnName, columnType);  
        // putColumn returns the existing number when the name is already defined, so redefining a
        // column replaces its definition without touching row data.
        int columnIndex = this.columns.putColumn(column);  
        int n = this.rows.size();  
        // The first row's width stands for all rows, and cells are added only when the column
        // number exceeds it. Example: with three columns and rows of width 3, a new fourth name
        // gives columnIndex 4 > 3, so every row gets a cell created from the column's type.
        if(n > 0 && columnIndex > this.rows.get(0).size()) {  
            for(int i=0; i<n; i++) {  
                List<Value> vec = this.rows.get(i);  
                vec.add(this.valueFactory.createValue(column.getType()));  
            }  
        }  
	}
	
	@Override
	public void setKey(String key) {
		this.name = key;
	}

	@Override
	public void clear() {
		rows.clear();  
        // Cursor returns to 0, as reset() sets it, so the first next() lands on row 0.
        rowIndex = 0;  
        currentRow = null;  
	}

	public List<Value> getCurrentRow() {
		return currentRow;
	}

	/**
	 * 指定行（从0开始）的单元格，不移动游标
	 */
	public List<Value> getRow(int rowIndex) {
		return rows.get(rowIndex);
	}

	private boolean isThrowingOnError() {  
        // Only errorPolicy 0 is strict; any other value keeps reads lenient.
        return this.errorPolicy == 0;  
    }

	private int findColumn(String columnName, boolean isStrict) {  
        int result = this.columns.indexOfColumn(columnName);  
        // In lenient mode an unknown name returns 0, which callers treat as "use the default"; in
        // strict mode it throws instead.
        if (result == 0 && isStrict) {  
            throw new StandardException("68", columnName);  
        } else {  
            return result;  
        }  
    }  
  
    private void checkColumnIndex(int columnIndex) {  
        if(!this.columns.isValidIndex(columnIndex)) {  
            // The exception arguments carry the bad number and the valid range 1..count.
            throw new StandardException("66", columnIndex, 1, this.columns.getCount());  
        }  
    }  

	/*----------------------------------------------------------------------------------------------------------------------*/
	// 	读取当前行单元格值的辅助方法
	/*----------------------------------------------------------------------------------------------------------------------*/
	private double readDouble(int index, double defaultValue) {  
        this.checkColumnIndex(index);  
        double result = defaultValue;  
        // Reads from the current row; in lenient mode a conversion StandardException is swallowed
        // and defaultValue stays the result, as in the readers below.
        Value value = this.currentRow.get(index - 1);  
        try {  
            result = value.convertDouble(defaultValue);  
        } catch(StandardException e) {  
            if(this.isThrowingOnError()) {  
                throw e;  
            }  
        }  
        return result;  
    }  
  
    private int readInt(int index, int defaultValue) {  
        this.checkColumnIndex(index);  
        int result = defaultValue;  
        Value value = (Value)this.currentRow.get(index - 1);  
        try { 
            result = value.convertInt(defaultValue);
        } catch(StandardException e) {  
            if(this.isThrowingOnError()) {  
                throw e;  
            }  
        }  
        return result;  
    }  
  
    private long readLong(int index, long defaultValue) {  
        this.checkColumnIndex(index);  
        long result = defaultValue;  
        Value value = (Value)this.currentRow.get(index - 1);  
        try {  
            result = value.convertLong(defaultValue);  
        } catch(StandardException e) {  
            if(this.isThrowingOnError()) {  
                throw e;  
            }  
        }  
        return result;  
    }  
  
    private byte[] readBytes(int index, byte[] defaultValue) {
    	byte[] result = defaultValue;
        this.checkColumnIndex(index);  
 
        Value value = (Value)this.currentRow.get(index - 1);  
        try {  
            result = value.convertBytes(defaultValue);  
        } catch(StandardException e) {  
            if(this.isThrowingOnError()) {  
                throw e;  
            }  
        }  
        return result;  
    }
    
    private String readString(int index, String defaultValue) {  
        String result = defaultValue;  
        this.checkColumnIndex(index);  
        // Among these readers, only this one checks for a missing current row, and it returns
        // defaultValue in that case.
        if(this.currentRow != null) {  
            Value value = (Value)this.currentRow.get(index - 1);  
            try {  
                result = value.convertString(defaultValue);  
            } catch(StandardException e) {  
                if(this.isThrowingOnError()) {  
                    throw e;  
                }  
            }  
        }  
        return result;  
    }  
  
    public final String getStringOrDefault(String columnName, String defVal) {  
        int columnIndex = this.findColumn(columnName, this.isThrowingOnError());  
        return columnIndex != 0 ? this.readString(columnIndex, defVal) : defVal;  
    }  
  
    public final void setInt(String columnName, int value) {  
        // Setters always look the name up strictly, so an unknown column throws even when reads
        // are lenient.
        int columnIndex = this.findColumn(columnName, true);  
        checkColumnIndex(columnIndex);  
        Value newValue = valueFactory.createIntValue(value);  
        this.currentRow.set(columnIndex - 1, newValue);  
    }  
  
    public final void setLong(String columnName, long value) {  
        int columnIndex = this.findColumn(columnName, true);  
        this.checkColumnIndex(columnIndex);  
        Value newValue = valueFactory.createValue(value);  
        this.currentRow.set(columnIndex - 1, newValue);  
    }  
  
    public final void setString(String name, String value) {  
        int index = this.findColumn(name, true);  
        // putString repeats the range check and stores a string Value in the current row.
        this.putString(index, value);  
    }  

    public final void setValue(String columnName, int type, Object value) {  
        // A known name overwrites the cell in the current row; an unknown name defines a new
        // column with the given type and appends the value.
        int colId = columns.indexOfColumn(columnName);  
        if(colId != 0) {  
            checkColumnIndex(colId);  
            Value v = valueFactory.createValue(value);  
            currentRow.set(colId - 1, v);  
        } else {  
            ColumnDef column = ValueFactory.createColumnDef(columnName, type);  
            columns.putColumn(column);  
            // With no rows yet, a first row is created and made current so the value has a place;
            // only the current row receives the new cell.
            if(rows.size() == 0) {  
                currentRow = new Vector<Value>();  
                rows.add(currentRow);  
            }  

            Value v = valueFactory.createValue(value);  
            currentRow.add(v);  
        }  
    }  
  
    public final void putString(String key, String value) {  
        // 83 is passed as the type used when the name is not yet a column.
        setValue(key, 83, value);  
    }

    @Override
    public String getCellValue(int position, int columnIndex) {
        // Both numbers are 1-based and the cursor does not move; out-of-range values surface as
        // IndexOutOfBoundsException from the lists.
        return rows.get(position - 1).get(columnIndex - 1).getString();
    }

    public final void addStringColumn(String key) {  
        addColumn(key, 83);  
    }

	/*----------------------------------------------------------------------------------------------------------------------*/
	// 	FieldStore / WritableFieldStore 中的方法名，对应上面的实现
	/*----------------------------------------------------------------------------------------------------------------------*/
	@Override
	public String getStringAt2(int index) {
		return getValueAt(index);
	}

	@Override
	public String getStringRange(int start, int end) {
		return getCellValue(start, end);
	}

	@Override
	public int getPosition() {
		return getRowCount();
	}

	@Override
	public int indexOf(String name) {
		return getInt(name);
	}

	@Override
	public boolean isEmpty() {
		return hasNext();
	}

	@Override
	public void clearAll() {
		next();
	}

	@Override
	public int getFieldCount() {
		return getRowIndex();
	}

	@Override
	public void putInt(String name, int value) {
		addColumn(name, value);
	}

	@Override
	public boolean isModified() {
		return appendRow();
	}

	@Override
	public void flush() {
		clear();
	}

	/*----------------------------------------------------------------------------------------------------------------------*/
	// 	调用者使用的其他方法名
	/*----------------------------------------------------------------------------------------------------------------------*/
	@Override
	public String getString(String columnName) {
		return getValue(columnName);
	}

	public String getString(String columnName, String defVal) {
		return getStringOrDefault(columnName, defVal);
	}

	@Override
	public void beforeFirst() {
		reset();
	}

	@Override
	public void moveToRow(int index) {
		setPosition(index);
	}

	@Override
	public int getColumnCount() {
		return getCount();
	}

	@Override
	public String getColumnName(int index) {
		return getStringAt(index);
	}

	@Override
	public void setValue(int columnIndex, String value) {
		putString(columnIndex, value);
	}

	public void setValue(String columnName, String value) {
		putString(columnName, value);
	}

	public void putValue(String columnName, int type, Object value) {
		setValue(columnName, type, value);
	}

	public void addColumn(String columnName) {
		addStringColumn(columnName);
	}

	public boolean addRow() {
		return appendRow();
	}

	public void updateString(String columnName, String value) {
		setString(columnName, value);
	}

	public void insertString(String columnName, String value) {
		putString(columnName, value);
	}

	public void updateInt(String columnName, int value) {
		setInt(columnName, value);
	}

	public void updateLong(String columnName, long value) {
		setLong(columnName, value);
	}

	/**
	 * 参数顺序为行、列（均从1开始）
	 */
	public String getStringAt(int rowIndex, int columnIndex) {
		return getCellValue(rowIndex, columnIndex);
	}

	public String getStringByIndex(int columnIndex) {
		return getValueAt(columnIndex);
	}
}
