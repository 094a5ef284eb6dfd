/*
 * Declares only getters, so an implementation decides every value; ValueFactory.create takes one
 * and keeps it in its config field.
 */
package com.wellebex.sdk.data.api.dataset.model;

/**
 * 数据集配置：列缺失或取值无法转换时，各类型取值方法返回的默认值
 */
public abstract interface DatasetConfig
{
	public abstract int getInt();

	public abstract long getLong();

	public abstract double getDouble();

	public abstract String getString();

	public abstract byte[] getBytes();

	public abstract String[] getStrings();

	public abstract int getLength();

	public abstract int getScale();

	public abstract String getDateFormat();
}
