/*
 * The base for helpers bound to one trade page, exposing that page directly, as a Context and
 * through its event handler.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.content.Context;
import android.os.Handler;
import android.view.View;

public abstract class TradePageDelegate {
	private AbstractTradePage page;

	public TradePageDelegate(AbstractTradePage page) {
		this.page = page;
	}

	public AbstractTradePage getPage() {
		return page;
	}

	public Context getContext() {
		return page;
	}

	public Handler getHandler() {
		return page.getEventHandler();
	}

	/**
	 * Returns null unless a subclass supplies entrust views.
	 */
	public View onCreateEntrustViews() {
		return null;
	}

}
