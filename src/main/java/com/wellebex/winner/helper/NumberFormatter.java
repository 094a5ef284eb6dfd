/*
 * Formats numbers for display with Chinese magnitude suffixes, and date and time strings by
 * inserting separators. All methods share static DecimalFormat instances, which are not
 * thread-safe.
 */
package com.wellebex.winner.helper;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public final class NumberFormatter {
	private static DecimalFormat threeDecimals = new DecimalFormat(
			"###,##0.000");
	private static DecimalFormat twoDecimals = new DecimalFormat("###,##0.00");
	private static DecimalFormat wholeNumber = new DecimalFormat("###,##0");
	private static DecimalFormat compactFormat = new DecimalFormat("#.##");

	public static String formatAmount(double value) {
		String ret = null;
		twoDecimals.setRoundingMode(RoundingMode.HALF_UP);
		double val = value / 100000000000.0;
		// The thresholds are strict: 250000 gives 25 and "25.00万", while exactly 10000 gives 1,
		// fails the test and prints "10,000.00".
		if (Math.abs(val) > 1) {
			ret = twoDecimals.format(val) + "千亿";
		} else {
			val = value / 100000000.0;
			if (Math.abs(val) > 1) {
				ret = twoDecimals.format(val) + "亿";
			} else {
				val = value / 10000.0;
				if (Math.abs(val) > 1) {
					ret = twoDecimals.format(val) + "万";
				} else {
					ret = twoDecimals.format(value);
				}
			}
		}

		return ret;
	}

	public static String formatPercent(double value) {
		String ret;
		if (value == 0)
			ret = "--";
		else
			ret = twoDecimals.format(value) + "%";
		return ret;
	}

	public static String formatMoney(double value) {
		twoDecimals.setRoundingMode(RoundingMode.HALF_UP);
		return twoDecimals.format(value);
	}

	public static String formatDate(String date) {
		if (date != null && date.length() >= 4 && !date.contains("-")) {
			StringBuffer buffer = new StringBuffer(date);
			// The second insert counts the first dash, so "12345678" becomes "1234-5678" and then
			// "1234-56-78".
			buffer.insert(4, "-");
			buffer.insert(7, "-");
			return buffer.toString();
		}

		return date;
	}

	public static String formatTime(String time) {
		if (time != null && time.length() >= 5 && !time.contains(":")) {
			StringBuffer buffer = new StringBuffer(time);
			// Both positions come from the original length: "93005" becomes "9:3005", then
			// "9:30:05", and a leading zero pads it to "09:30:05".
			buffer.insert(time.length() - 4, ":");
			buffer.insert(time.length() - 1, ":");

			if (buffer.length() < 8) {
				buffer.insert(0, "0");
			}

			return buffer.toString();
		}

		return time;
	}

	public static String formatLongAmount(long value) {
		String ret = null;

		// Same ladder as formatAmount, but with float divisors and the ungrouped "#.##" pattern:
		// 150000000 gives "1.5亿".
		double val = value / 100000000000.0F;
		if (Math.abs(val) > 1) {
			ret = compactFormat.format(val) + "千亿";
		} else {
			val = value / 100000000.0F;
			if (Math.abs(val) > 1) {
				ret = compactFormat.format(val) + "亿";
			} else {
				val = value / 10000.0F;
				if (Math.abs(val) > 1) {
					ret = compactFormat.format(val) + "万";
				} else {
					ret = compactFormat.format(value);
				}
			}
		}

		return ret;
	}
}
