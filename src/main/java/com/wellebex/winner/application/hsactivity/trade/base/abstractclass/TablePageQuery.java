/*
 * The table page's pager. Loading a page clears the table, writes the start position and row count
 * into the page's saved request packet, sends it and updates the list's page state, so loadData
 * must have set requestPacket first.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import com.wellebex.winner.application.hsactivity.trade.base.support.PositionPager;
import com.wellebex.winner.network.TradeRequests2;

final class TablePageQuery extends PositionPager {
	final WinnerTradeTablePage page;

	TablePageQuery(WinnerTradeTablePage page) {
		this.page = page;
	}

	@Override
	protected final void loadPage(int id, String position, String count) {
		page.updateTable(null);
		page.requestPacket.setString("position_str", position);
		page.requestPacket.setString("request_num", count);
		TradeRequests2.sendCommandLogged(page.requestPacket, page.titleText, true);
		page.listView.setPageState(id, true, true);
	}

	@Override
	protected final void onPageBoundary() {
		// At a page boundary no request is sent; the list is only told that loading is complete.
		page.listView.loadComplete();
	}
}
