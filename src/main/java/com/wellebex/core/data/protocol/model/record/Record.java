package com.wellebex.core.data.protocol.model.record;

import com.wellebex.core.data.protocol.model.record.read.FieldStore;
import com.wellebex.core.data.protocol.model.record.write.WritableFieldStore;

public abstract interface Record extends FieldStore, WritableFieldStore, TextAccessor
{
	public abstract String getKey();

	public abstract void setKey(String key);
}
