/*
 * Holds shared colour values as packed ARGB ints, most of them mutable static fields, plus helpers
 * that pick a colour from a comparison or a quote and that colour the digits in text. Class
 * initialization reads Resources from AppContext, so AppContext must already hold a context the
 * first time any member is touched. The static block then replaces two text colours with a
 * resource colour.
 */
package com.wellebex.winner.helper;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.trades.R;

/**
 * 通用色彩值
 */
public final class ColorConst {

	/**
	 * 0x777777<br>
	 * 通用灰色
	 */
	public static int colorGray = 7829367;

	/**
	 * 0xf6f8f8<br>
	 * 较浅的灰色
	 */
	public static int colorLightGray = 16185080;

	public static int colorBlue = -12024386;

	public static int colorYellow = -1189593;

	public static int colorSteelBlue = -10646619;

	public static int colorLightRed = -3303785;

	public static int colorRed = -4060661;

	public static int colorGreen = -16155611;

	public static int colorBlack = -16777216;

	/**
	 * gradientColors refers to this same array, so element writes through either name are seen by
	 * both; riseFallColors is a separate array with equal values.
	 */
	public static int colorRedGreenPair[] = { -898729, -16733900 };

	public static int colorBrightRed = -1048576;

	public static int colorDeepBlue = -16768705;

	public static int colorTransparentBlack = 1962934272;

	public static int colorNavy = -15523499;

	public static int colorTextPrimary = -14724726;

	public static int colorWhite = -1;

	public static int colorDarkAlt = -13421773;

	public static int colorTextGray = -6579301;

	public static int colorBackground = -1;

	public static int colorDarkGray = -12237499;

	public static int[] riseFallColors = new int[] { -898729, -16733900 };

	public static int colorTranslucentBlack = -1157627904;

	public static int colorLightSteelBlue = -7232058;

	public static int colorTextSecondary = -14724726;

	public static int colorDarkerBlue = -15523499;

	public final static int[] colorGradientGreen = new int[] { -2192114, -1293141, -16347935 };

	public static final int[] colorGradientMulti = new int[] { -3323316, -7655111, -15837023, -12262692 };

	public static int colorBlackAlt = -16777216;

	public static int colorDarkBackground = -13421773;

	/** 卖出、亏损用的深蓝 */
	public static int colorBlueDark = colorDarkerBlue;

	/** 指标线、均价线用的蓝 */
	public static int colorBlueLight = colorBlue;

	/**
	 * Alias fields copy their source value once, at class initialization; reassigning the source
	 * field later does not change them.
	 */
	public static int colorDarkGreen = colorGreen;

	public static int colorDarkRed = colorRed;

	/** 涨、跌两色 */
	public static int[] gradientColors = colorRedGreenPair;

	/** K 线图边框、日期文字 */
	public static int frameColor = colorTextGray;

	public static int dateTextColor = colorTextGray;

	/** K 线十字光标提示框 */
	public static int tipBackgroundColor = colorSteelBlue;

	public static int highlightBackground = colorDarkGray;

	public static int highlightBorder = colorLightSteelBlue;

	static Resources resources = AppContext.getInstance().getContext()
			.getResources();

	static {
		// Runs after all the field initializers above, so both fields end up with the resource
		// colour instead of their literal values.
		colorTextPrimary = colorTextSecondary = resources.getColor(R.color.colligate_detail_text_color);
	}

	/**
	 * Returns the neutral value whenever para1 is zero, whatever para2 is; otherwise Float.compare
	 * picks one of three values, e.g. (10.5, 10.0) gives -898729, (10.0, 10.0) gives -6579300 and
	 * (0, 5) gives -6579300.
	 */
	public static int compareColor(final float para1, final float para2) {
		int i = -6579300;
		if (para1 != 0) {
			int j = Float.compare(para1, para2);
			if (j > 0) {
				i = -898729;
			} else if (j == 0) {
				i = -6579300;
			} else {
				i = -16275622;
			}
		}
		return i;
	}

	/**
	 * Picks one of three values by the sign of a fixed signed sum of the snapshot's fields: zero,
	 * positive or negative.
	 */
	public static int profitColor(SnapshotQuote snapshotQuote) {
		int i = -7763573;
		long result = snapshotQuote.getVolumePerLot() + snapshotQuote.getBid1Volume() + snapshotQuote.getAsk1Volume()
				+ snapshotQuote.getBid2Volume() + snapshotQuote.getAsk2Volume() - snapshotQuote.getAmountPerLot()
				- snapshotQuote.getBid3Volume() - snapshotQuote.getAsk3Volume() - snapshotQuote.getBid4Volume()
				- snapshotQuote.getAsk4Volume();
		if (result == 0) {
			i = -7763573;
		} else if (result > 0) {
			i = -898729;
		} else {
			i = -16275622;
		}
		return i;
	}

	/**
	 * Resolves a resource id through the Resources cached at class load.
	 */
	public static int getColor(int colorId) {
		return resources.getColor(colorId);
	}

	/**
	 * 给字符串中的每一位数字设置红色
	 */
	public static SpannableStringBuilder colorDigits(String numberString) {
		SpannableStringBuilder builder = new SpannableStringBuilder(
				numberString);
		// Each ASCII digit gets its own span; for "A1B23" spans cover indices 1, 3 and 4, and
		// other characters keep their default colour.
		for (int i = 0; i < numberString.length(); i++) {
			if (numberString.charAt(i) >= '0' && numberString.charAt(i) <= '9') {
				final ForegroundColorSpan red = new ForegroundColorSpan(
						-898729);
				builder.setSpan(red, i, i + 1,
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}
		}
		return builder;
	}

}
