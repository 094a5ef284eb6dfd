/*
 * Mutable holder of public fields filled by whatever renders the index strip; nothing here
 * computes or checks them, and until set they keep Java defaults: null text, zero colors and
 * price, and loaded false.
 */
package com.wellebex.winner.model;

/**
 * Display state of one index tile in the quote index strip; "--" marks values not yet received.
 */
public class QuoteItem {
	/** 代码 */
	public String code;
	/** 名称 */
	public String name;
	public int nameColor;
	public String changeText;
	public int changeColor;
	/** 现价相对昨收的颜色 */
	public int trendColor;
	/** 现价文字 */
	public String volumeText;
	/** 涨跌额文字 */
	public String amountText;
	/** 涨跌幅文字 */
	public String ratioText;
	/** 是否已收到行情 */
	public boolean loaded;
	/** 昨收价 */
	public float previousClose;
}
