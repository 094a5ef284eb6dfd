/*
 * Mutable, indexed list of records with size, lookup, append and clear.
 */
package com.wellebex.core.data.protocol.model.record;

public abstract interface RecordList
{
	public abstract int size();

	public abstract Record getRecord(int index);

	public abstract void addRecord(Record record);

	public abstract void clear();
}
