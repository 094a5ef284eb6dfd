/*
 * Declares the write side of a record: putting strings, bytes and ints into fields, adding rows
 * and columns, and isModified and flush for pending changes. Because it extends the read
 * interface, every writable store is also readable.
 */
package com.wellebex.core.data.protocol.model.record.write;

import com.wellebex.core.data.protocol.model.record.read.FieldStore;

public abstract interface WritableFieldStore extends FieldStore
{
	public abstract void putString(int index, String value);

	public abstract void putBytes(int index, byte[] value);

	public abstract void putInt(String name, int value);

	public abstract boolean isModified();

	public abstract void flush();

	public abstract boolean appendRow();

	public abstract void addColumn(String name, int type);

	public abstract void clear();
}
