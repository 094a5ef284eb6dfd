/*
 * Passes the market titles read from the config to the expand view's tab menu;
 * InfoExpandMainView.initView posts it to the UI thread.
 */
package com.wellebex.winner.application.base.viewImpl.InfoMainView;

import java.util.ArrayList;

final class MarketListUpdater implements Runnable{

	final InfoExpandMainView owner;
	final ArrayList list;
	MarketListUpdater(InfoExpandMainView owner, ArrayList menus) {
		this.owner=owner;
		this.list=menus;
	}
	@Override
	public final void run() {
		owner.expandView.setMenuItems(list);	
		
	}

}
