/*
 * Holds a column name and type character that cannot change after construction; the type is stored
 * unchecked, so any char is accepted.
 */
package com.wellebex.sdk.data.impl.dataset.value.base;

/**
 * 数据集列定义：列名和列类型
 * <P>类型 S:字符串 I:整数 L:长整数 D:浮点数 R:字节数组</P>
 */
public final class ColumnDef {

	private final String name;
	private final char type;

	public ColumnDef(String name, char type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public char getType() {
		return type;
	}
}
