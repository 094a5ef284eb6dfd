/*
 * Builds the six trading tabs for this market and maps ids to their positions. createTabPages,
 * getTabNames and getTabIndex all use the same order: buy, sell, withdraw, holdings, query, other.
 * Changing the page order means changing all three together.
 */
package com.wellebex.winner.trade.bus.shengangtong;

import android.app.Activity;

import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.trade.query.TradeQueryListPage;
import com.wellebex.winner.trade.tab.TradeTabProvider;
import com.wellebex.winner.views.tab.TabDataListener;
import com.wellebex.winner.views.tab.TabPage;

import java.util.ArrayList;
import java.util.List;

public final class SHTradeTabProvider implements TradeTabProvider {
	@Override
	public final List<TabPage> createTabPages(Activity activity,
			TabDataListener tabDataListener) {
		List<TabPage> pages = new ArrayList<>();
		SHStockBuyPage stockBuyPage = new SHStockBuyPage(activity,
				tabDataListener);
		// Buy and sell pages get their keyboard before being added; the other pages are added
		// without one.
		stockBuyPage.initKeyBoard(activity);
		pages.add(stockBuyPage);
		SHStockSellPage stockSellPage = new SHStockSellPage(activity,
				tabDataListener);
		stockSellPage.initKeyBoard(activity);
		pages.add(stockSellPage);
		pages.add(new SHTradeWithdrawPage(activity, tabDataListener));
		pages.add(new SHHoldPage(activity, tabDataListener));
		// The last two tabs are generic query lists that differ only in the query id given to the
		// factory.
		TradeQueryListPage tradeQueryListPage = new TradeQueryListPage(activity);
		tradeQueryListPage
				.setItemsProvider(TradePageFactory
						.createQuery("general_shengangtong_query"));
		tradeQueryListPage.setListener(tabDataListener);
		pages.add(tradeQueryListPage);
		TradeQueryListPage queryListPage = new TradeQueryListPage(activity);
		queryListPage
				.setItemsProvider(TradePageFactory
						.createQuery("general_shengangtong_trade"));
		queryListPage.setListener(tabDataListener);
		pages.add(queryListPage);
		return pages;
	}

	@Override
	public final List<String> getTabNames() {
		List<String> names = new ArrayList<>();
		names.add("买入");
		names.add("卖出");
		names.add("撤单");
		names.add("持仓");
		names.add("查询");
		names.add("其他");
		return names;
	}

	@Override
	public final int getTabIndex(String id) {
		// id must be non-null because equals is called on it; "1-21-4-1" and any id not listed
		// fall through to tab 0, e.g. "1-21-4-6" gives 3.
		int index = 0;
		if (!id.equals("1-21-4-1")) {
			if (id.equals("1-21-4-2")) {
				index = 1;
			} else if (id.equals("1-21-4-5")) {
				index = 2;
			} else if (id.equals("1-21-4-6")) {
				index = 3;
			} else if (id.equals("general_stock_query")) {
				index = 4;
			} else if (id.equals("general_stock_other")) {
				index = 5;
			}
		}
		return index;
	}
}
