/*
 * Holds one display row: time, price and amount text with two ARGB colors. The index constructor
 * splits an integer by 60 into two two-digit fields; for example, 570 becomes 09:30.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import java.text.DecimalFormat;

public final class TickEntry {
	private String time;
	private String price;
	private String amount;
	private int sequence = 0;

	private boolean marked;
	private int priceColor = 0xFFFFFFFF;
	private int amountColor = 0xFFFFFFFF;

	public TickEntry(int index, String price, String amount, int color,
			int bgColor) {
		DecimalFormat columnFormat = new DecimalFormat("00");
		// At most two integer digits are kept, so a quotient of 100 or more loses its leading
		// digits; for example, 6000 gives 00:00.
		columnFormat.setMaximumIntegerDigits(2);
		this.time = columnFormat.format((short) (index / 60))+":"
				+columnFormat.format((short) (index % 60));
		this.price = price;
		this.amount = amount;
		this.priceColor = color;
		this.amountColor = bgColor;
	}

	/**
	 * The copy takes only the text fields, so the colors fall back to 0xFFFFFFFF and the mark is
	 * cleared.
	 */
	public TickEntry(TickEntry entry) {
		this.time = entry.time;
		this.price = entry.price;
		this.amount = entry.amount;
	}

	public final String getTime() {
		return time;
	}

	public final String getPrice() {
		return price;
	}

	public final String getAmount() {
		return amount;
	}

	public final int getPriceColor() {
		return priceColor;
	}

	public final int getAmountColor() {
		return amountColor;
	}

	public final boolean isMarked() {
		return marked;
	}

	public final void mark() {
		marked = true;
	}
}
