/*
 * Joins the read, write and text-access contracts with a string key, a row cursor set by
 * beforeFirst and moveToRow, and column metadata. One object can therefore serve as a keyed table
 * of named columns.
 */
package com.wellebex.core.data.protocol.model.record;

import com.wellebex.core.data.protocol.model.record.read.FieldStore;
import com.wellebex.core.data.protocol.model.record.write.WritableFieldStore;

public abstract interface Record extends FieldStore, WritableFieldStore, TextAccessor
{
	public abstract String getKey();

	public abstract void setKey(String key);

	public abstract String getString(String name);

	public abstract void beforeFirst();

	public abstract void moveToRow(int index);

	public abstract int getColumnCount();

	public abstract String getColumnName(int index);

	public abstract void setValue(int index, String value);
}
