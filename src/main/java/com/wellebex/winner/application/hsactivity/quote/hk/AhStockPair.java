/*
 * One row of the A/H table. It holds the A and H quotes, and setQuotes precomputes the ratio text
 * and color and each price's color, so binding only reads fields.
 */
package com.wellebex.winner.application.hsactivity.quote.hk;

import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.model.StockPosition;

import java.text.DecimalFormat;

public final class AhStockPair {
	private StockPosition aQuote;
	private StockPosition hQuote;
	private int aPriceColor;
	private int hPriceColor;
	private String ratioText;
	private int ratioColor;

	/**
	 * Ratio is the H price times the shared exchange rate divided by the A price, formatted to
	 * three decimals. For example, H 10, rate 0.9 and A 6 give 1.5, shown as "1.500".
	 */
	public final void setQuotes(StockPosition sa, StockPosition sh) {
		try {
			float a = sa.getCurrentPrice();
			float h = sh.getCurrentPrice();
			// Either price at zero gives a dash and no division, so the divisor is never zero.
			if (a == 0 || h == 0) {
				this.ratioText = "      -";
				ratioColor = 0xfff2e400;
			} else {
				DecimalFormat df = new DecimalFormat("0.000");
				Double ratio = h * AHActivity.exchangeRate / a;
				ratioText = df.format(ratio);
				// Ratios above 1 and below 1 each get their own color; exactly 1 shares the color
				// of the missing-ratio case.
				if (ratio > 1) {
					ratioColor = 0xfff24957;
				} else if (ratio < 1) {
					ratioColor = 0xff07a75a;
				} else {
					ratioColor = 0xfff2e400;
				}
			}

			if ((sa.getQuoteKind() & 0xff00) == 0x1101) {
				sa.getQuote().setName("沪" + sa.getQuoteSymbol());
			} else if ((sa.getQuoteKind() & 0xff00) == 0x1201) {
				sa.getQuote().setName("深" + sa.getQuoteSymbol());
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// The quotes are stored even when the block above throws, so the getters still return
		// them.
		aQuote = sa;
		hQuote = sh;
		// Each price is colored by comparing it with its own reference price through ColorConst.
		aPriceColor = ColorConst.compareColor(sa.getCurrentPrice(),
				sa.getReferencePrice());
		hPriceColor = ColorConst.compareColor(sh.getCurrentPrice(),
				sh.getReferencePrice());
	}

	public final StockPosition getAQuote() {
		return aQuote;
	}

	public final StockPosition getHQuote() {
		return hQuote;
	}

	public final String getName() {
		return aQuote.getStockCode();
	}

	public final int getAPriceColor() {
		return aPriceColor;
	}

	public final int getHPriceColor() {
		return hPriceColor;
	}

	public final String getRatioText() {
		return ratioText;
	}

	public final int getRatioColor() {
		return ratioColor;
	}
}
