/*
 * Writes DDX values from a query reply into the three DDX cells of StockDDEActivity on the UI
 * thread. Each value is formatted with setValueText and colored by sign through colorFor.
 */
package com.wellebex.winner.application.hsactivity.quote.dde;

import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.DdxQueryPacket;

final class UpdateStatTitleTask implements Runnable {
	final StockDDEActivity activity;
	final DdxQueryPacket statData;

	UpdateStatTitleTask(StockDDEActivity target, DdxQueryPacket ddxStats) {
		this.activity = target;
		statData = ddxStats;
	}

	@Override
	public final void run() {
		// Every cell reads getDdxValue with the current stock's key, so the stock must be non-null
		// when the task runs.
		ItemKey key = activity.stock.getQuote();

		activity.setValueText(activity.ddxToday, statData.getDdxValue(key));
		activity.ddxToday.setTextColor(activity.colorFor(statData.getDdxValue(key)));

		activity.setValueText(activity.ddxThree, statData.getDdxValue(key));
		activity.ddxThree.setTextColor(activity.colorFor(statData.getDdxValue(key)));

		activity.setValueText(activity.ddxTen, statData.getDdxValue(key));
		activity.ddxTen.setTextColor(activity.colorFor(statData.getDdxValue(key)));
	}
}
