/*
 * Extends a menu entry with a TradePageDelegate class, so one ID can name both a host Activity and
 * the trade page it delegates to. The icon resource is always passed through to the parent
 * constructor.
 */
package com.wellebex.winner.application.menu;

import android.app.Activity;

import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;

public final class TradeActivityEntry extends ActivityEntry {

	private Class<? extends TradePageDelegate> tradeActivityClass;

	public TradeActivityEntry(String title,
			Class<? extends Activity> activityClass, int iconRes,
			Class<? extends TradePageDelegate> tradeActivityClass) {
		super(title, activityClass, iconRes);
		this.tradeActivityClass = tradeActivityClass;
	}

	public final Class<? extends TradePageDelegate> getTradeActivityClass() {
		return tradeActivityClass;
	}
}
