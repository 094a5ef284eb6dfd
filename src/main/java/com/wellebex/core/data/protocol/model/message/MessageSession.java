/*
 * Contract for one protocol message. It holds named fields set as ints, strings, string arrays,
 * bytes or pairs. It also has a type, flags and priority, and can be parsed from bytes and
 * serialised back. The push handlers cast each incoming protocol message to this type and read
 * numeric values through indexOf with names such as "5" and "11".
 */
package com.wellebex.core.data.protocol.model.message;

import com.wellebex.core.data.protocol.model.record.RecordList;

import java.io.UnsupportedEncodingException;

public abstract interface MessageSession
{
	public abstract int indexOf(String name);

	public abstract void setType(int type);

	public abstract void setInt(String name, int value);

	public abstract void setString(String name, String value);

	public abstract void setStrings(String name, String[] values);

	public abstract void setBytes(String name, byte[] value);

	/**
	 * Takes a length besides the array, so a buffer may hold more bytes than the message occupies.
	 */
	public abstract void parse(byte[] data, int length)
			throws UnsupportedEncodingException;

	public abstract String getErrorInfo();

	public abstract void setFlags(int flags);

	public abstract String[] getStrings(String name);

	public abstract void setPair(String name, String value);

	public abstract int getPriority();

	public abstract String getString(String name);

	public abstract int getLength();

	public abstract byte[] toBytes()
			throws UnsupportedEncodingException;

	public abstract RecordList getRecordList();
}
