/*
 * Character- and string-level access by index, with getCount giving the number of items.
 */
package com.wellebex.core.data.protocol.model.record;

public abstract interface TextAccessor
{
	public abstract String getStringAt(int index);

	public abstract char getCharAt(int index);

	public abstract int getCount();
}
