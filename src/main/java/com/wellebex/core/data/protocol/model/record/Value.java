/*
 * Read-only view of one value in numeric, text, byte or string-array form, plus a length and an
 * offset.
 */
package com.wellebex.core.data.protocol.model.record;

public abstract interface Value
{
	public abstract int getInt();

	public abstract long getLong();

	public abstract double getDouble();

	public abstract String getString();

	public abstract byte[] getBytes();

	public abstract String[] getStrings();

	public abstract int getLength();

	public abstract int getOffset();

	public abstract String getText();
}
