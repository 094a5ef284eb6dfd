/*
 * Creates cells and column definitions for data sets; the factory is built only through create,
 * which stores the given DatasetConfig.
 */
package com.wellebex.sdk.data.impl.dataset.value.base;

import com.wellebex.sdk.data.api.dataset.model.DatasetConfig;

/**
 * 数据集的值与列定义的工厂
 */
public final class ValueFactory {

	private final DatasetConfig config;

	private ValueFactory(DatasetConfig config) {
		this.config = config;
	}

	public static ValueFactory create(DatasetConfig config) {
		return new ValueFactory(config);
	}

	/**
	 * @param type 列类型字符的编码，如 83('S') 字符串、73('I') 整数
	 */
	public static ColumnDef createColumnDef(String name, int type) {
		return new ColumnDef(name, (char) type);
	}

	public Value createValue(Object data) {
		return new Value(data);
	}

	/**
	 * 指定类型的空单元格（新增列时补齐已有的行）；空值按各类型读取时返回默认值
	 */
	public Value createValue(char type) {
		// The type argument is ignored: every empty cell is a null Value whatever its column type.
		return new Value(null);
	}

	public Value createIntValue(int data) {
		return new Value(Integer.valueOf(data));
	}

	/**
	 * Same result as createValue(Object).
	 */
	public Value newRecord(Object data) {
		return createValue(data);
	}
}
