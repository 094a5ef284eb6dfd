/*
 * Holds one cell's raw object and converts it on every call, without caching. Numeric conversions
 * take Number data directly; other data goes through trimmed text, with a fall back to parseDouble
 * when integer parsing fails. Byte data is decoded and encoded as UTF-8.
 */
package com.wellebex.sdk.data.impl.dataset.value.base;

import com.wellebex.core.data.protocol.model.exception.StandardException;

import java.io.UnsupportedEncodingException;

/**
 * 数据集单元格的值：保存原始对象（字符串、数值、字节数组或null），按需转换为各类型
 * <P>值为null时各转换方法返回调用者给出的默认值；无法转换时抛出StandardException</P>
 */
public final class Value {

	/**
	 * 字节数组与字符串互转使用的字符集
	 */
	private static final String CHARSET = "UTF-8";

	private final Object data;

	public Value(Object data) {
		this.data = data;
	}

	/**
	 * 值的文本形式，值为null时返回null
	 */
	public String getString() {
		return convertString(null);
	}

	public String convertString(String defaultValue) {
		if (data == null) {
			return defaultValue;
		}
		if (data instanceof byte[]) {
			try {
				return new String((byte[]) data, CHARSET);
			} catch (UnsupportedEncodingException e) {
				throw new StandardException("64", e.getMessage());
			}
		}
		// Any other object, including numbers, is returned through toString.
		return data.toString();
	}

	public int convertInt(int defaultValue) {
		// A Number is narrowed by intValue, which wraps: a Long 3000000000 becomes -1294967296.
		if (data instanceof Number) {
			return ((Number) data).intValue();
		}
		String text = textOrNull();
		if (text == null) {
			return defaultValue;
		}
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			// Decimal text is truncated toward zero: "12.7" gives 12 and "-3.9" gives -3. Text
			// beyond the int range saturates, so "3000000000" gives 2147483647.
			return (int) parseDouble(text);
		}
	}

	public long convertLong(long defaultValue) {
		if (data instanceof Number) {
			return ((Number) data).longValue();
		}
		String text = textOrNull();
		if (text == null) {
			return defaultValue;
		}
		try {
			return Long.parseLong(text);
		} catch (NumberFormatException e) {
			return (long) parseDouble(text);
		}
	}

	public double convertDouble(double defaultValue) {
		if (data instanceof Number) {
			return ((Number) data).doubleValue();
		}
		String text = textOrNull();
		if (text == null) {
			return defaultValue;
		}
		return parseDouble(text);
	}

	public byte[] convertBytes(byte[] defaultValue) {
		if (data == null) {
			return defaultValue;
		}
		if (data instanceof byte[]) {
			// The stored array itself is returned, not a copy.
			return (byte[]) data;
		}
		try {
			return data.toString().getBytes(CHARSET);
		} catch (UnsupportedEncodingException e) {
			throw new StandardException("64", e.getMessage());
		}
	}

	/**
	 * 去掉首尾空白后的文本，null或空串时返回null
	 */
	private String textOrNull() {
		String text = convertString(null);
		if (text == null) {
			return null;
		}
		text = text.trim();
		// Blank text such as "  " counts as missing, so the numeric conversions return their
		// default for it.
		return text.length() == 0 ? null : text;
	}

	private static double parseDouble(String text) {
		try {
			return Double.parseDouble(text);
		} catch (NumberFormatException e) {
			throw new StandardException("65", text);
		}
	}
}
