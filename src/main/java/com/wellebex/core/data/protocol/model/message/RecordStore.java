/*
 * Indexed collection of records that grows through addRecord and is serialised as a whole by
 * toBytes.
 */
package com.wellebex.core.data.protocol.model.message;

import com.wellebex.core.data.protocol.model.record.Record;

public abstract interface RecordStore
{
	public abstract Record getRecord(int index);

	public abstract void addRecord(Record record);

	public abstract byte[] toBytes();

	public abstract int size();
}
