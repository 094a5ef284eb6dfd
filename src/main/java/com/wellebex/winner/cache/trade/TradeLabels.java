/*
 * Order-type display texts and one-character codes used by the trade screens, plus a few mutable
 * values that are set at class load.
 */
package com.wellebex.winner.cache.trade;

import android.os.Build;

/**
 * 交易参数文本和代码
 */
public final class TradeLabels {

	/**
	 * Not final, so other code can change this limit at runtime; it starts at 20.
	 */
	public static int fiveLevelLimit = 20;

	public static final CharSequence fiveLevelToLimitLabel = "五档即成剩转限";
	public static final CharSequence fiveLevelToCancelLabel = "五档即成剩转撤";
	public static final CharSequence counterpartyBestPrice = "对手方最优价格";
	public static final CharSequence ownBestPrice = "本方最优价格";
	public static final CharSequence immediateCancelRemainder = "即时成交剩余撤销";
	public static final CharSequence fillOrKillLabel = "全额成交或撤销";
	public static final CharSequence limitOrderLabel = "限价委托";

	/**
	 * 信用交易页只给出的一项委托方式（限价）：选中时价格框可输入，委托价格取输入值，否则送 "1"
	 */
	public static final CharSequence marketLabel = limitOrderLabel;
	/**
	 * Same object as limitOrderLabel and marketLabel, so comparing against any of them gives the
	 * same result.
	 */
	public static final CharSequence marketPriceLabel = limitOrderLabel;

	/**
	 * 普通委托页的委托方式文字
	 */
	public static final CharSequence BUSINESS_TYPE = limitOrderLabel;

	public static final CharSequence rCode = "R";

	public static final CharSequence uCode = "U";

	public static final CharSequence qCode = "Q";

	public static final CharSequence sCode = "S";

	public static final CharSequence tCode = "T";

	public static final CharSequence vCode = "V";
	
	public static final CharSequence zeroCode = "0";

	public static final CharSequence sevenCode = "7";

	public static final CharSequence eightCode = "8";

	public static final CharSequence fourCode = "4";

	/**
	 * 委托属性：普通买卖 "0"，报价回购（按账户模式）"4"
	 */
	public static final CharSequence NORMAL_TYPE = zeroCode;

	public static final CharSequence SPECIAL_TYPE = fourCode;

	/**
	 * Parsed once at class initialization from the string SDK field. A non-numeric value would
	 * throw and fail the class load.
	 */
	public static boolean sdkAtLeast5 = Integer.valueOf(Build.VERSION.SDK).intValue() >= 5;
	
	/**
	 * Mutable strings, unlike the CharSequence constants above.
	 */
	public static String codeZeroText = "0";
	public static String codeOneText = "1";
}
