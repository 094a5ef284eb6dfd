/*
 * Colors come from ColorConst: the three public, non-final fields copy its values once, when the
 * class loads. getChangeColor is another name for getPriceColor, which leaves the comparison to
 * ColorConst.compareColor.
 */
package com.wellebex.winner.helper;

/**
 * 行情与买卖方向的颜色：买/涨为红，卖/跌为绿，其余为灰。
 */
public final class ColorUtils {

	/** 买入 */
	public static int buyColor = ColorConst.colorRedGreenPair[0];

	/** 卖出 */
	public static int sellColor = ColorConst.colorRedGreenPair[1];

	/** 其他 */
	public static int defaultColor = ColorConst.colorTextGray;

	private ColorUtils() {
	}

	/** 价格相对基准价的颜色：高于为红，等于为灰，低于为绿；价格为 0 时为灰 */
	public static int getPriceColor(float price, float basePrice) {
		return ColorConst.compareColor(price, basePrice);
	}

	public static int getChangeColor(float price, float basePrice) {
		return getPriceColor(price, basePrice);
	}
}
