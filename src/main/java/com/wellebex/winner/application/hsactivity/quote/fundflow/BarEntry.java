/*
 * Holds one bar's label and value, plus the value text, column width and bar length that
 * HistogramView caches while drawing.
 */
package com.wellebex.winner.application.hsactivity.quote.fundflow;

public final class BarEntry {
	// 名称
	String label;
	// 值
	float value;
	public BarEntry(String l, float v) {
		label = l;
		value = v;
	}
	
	// 缓存计算数据
	/**
	 * 缓存，值的文本
	 */
	String valueText;
	/**
	 * 缓存，当前标题宽度
	 */
	float labelWidth;
	/**
	 * 缓存，当前柱子长度
	 */
	float barLength;
}
