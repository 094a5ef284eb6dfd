/*
 * Formats a decimal amount string to exactly three fraction digits, switching to the 亿 unit above
 * ten million.
 */
package com.wellebex.winner.helper;

import java.math.BigDecimal;
import java.text.NumberFormat;

/**
 * 数字格式化
 */
public final class AmountFormatter {
	/**
	 * 按照 xxx.xxx 显示，逢千万单位自动切换成xx.xxx亿
	 */
	public static FormattedAmount format(String oldAmount) {
		FormattedAmount formattedAmount = new FormattedAmount();
		try {
			NumberFormat nf = NumberFormat.getNumberInstance();
			nf.setMinimumFractionDigits(3);
			nf.setMaximumFractionDigits(3);

			BigDecimal amount = new BigDecimal(oldAmount);
			String ret;

			// compareTo returning 1 means strictly greater: "123456789" divides to 1.23456789 and
			// formats as "1.235" with unit 亿, while exactly 10000000 stays in plain units.
			if (amount.compareTo(new BigDecimal(10000000)) == 1) {// 大于1000万
				ret = nf.format(amount.divide(new BigDecimal(100000000)));
				formattedAmount.setUnit(FormattedAmount.UNIT_YI);
			} else {
				ret = nf.format(amount);
			}
			formattedAmount.setValue(ret);
		} catch (Exception e) {
			// Unparsable input keeps the original text with an empty unit.
			formattedAmount.setValue(oldAmount);
		}
		return formattedAmount;
	}
}
