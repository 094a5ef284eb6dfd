/*
 * Declares the read side of a record. Fields are looked up by name or index, and there is a read
 * position and a row cursor advanced with hasNext and next. getCellValue gives direct access by
 * row and column, while reset and clearAll return or empty its state.
 */
package com.wellebex.core.data.protocol.model.record.read;

public abstract interface FieldStore
{
	public abstract String getStringAt2(int index);

	public abstract String getStringRange(int start, int end);

	public abstract byte[] getBytes(String name);

	public abstract int getPosition();

	public abstract void setPosition(int position);

	public abstract int indexOf(String name);

	public abstract void reset();

	public abstract boolean isEmpty();

	public abstract String getValue(String name);

	public abstract void clearAll();

	public abstract int getFieldCount();

	public abstract int getInt(String name);

	public abstract String getValueAt(int index);

	public abstract String getCellValue(int row, int column);

	public abstract int getRowCount();

	public abstract int getRowIndex();

	public abstract boolean hasNext();

	public abstract void next();
}
