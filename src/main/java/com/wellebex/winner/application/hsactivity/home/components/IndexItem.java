/*
 * Fields have no accessors and start at Java defaults (null, 0, false) until written.
 */
package com.wellebex.winner.application.hsactivity.home.components;

/**
 * Display state of one index tile on the home index strip; "--" marks values not yet received.
 */
final class IndexItem {
	/** 代码 */
	String code;
	/** 名称 */
	String name;
	/** 昨收价 */
	float volume;
	/** 昨收价（打开详情时带入） */
	float previousClose;
	String priceText;
	String changeText;
	String changePercentText;
	/** 打开详情时带入的涨跌幅文字 */
	String percentText;
	/** 成交额 */
	String totalAmount;
	/** 现价相对昨收的颜色 */
	int priceColor;
	int upColor;
	int downColor;
	/** 是否已收到行情 */
	boolean updated;
}
