/*
 * Supplies the OTC tab set to the trade tab framework. createTabPages and getTabNames build their
 * lists in the same order, so the name at each index labels the page at that index. getTabIndex
 * maps a screen id to a tab position.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.app.Activity;

import com.wellebex.winner.trade.tab.TradeTabProvider;
import com.wellebex.winner.views.tab.TabDataListener;
import com.wellebex.winner.views.tab.TabPage;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab provider for the OTC pages.
 */
public final class OtcTabProvider implements TradeTabProvider {


	@Override
	public List<TabPage> createTabPages(final Activity context, final TabDataListener tabDataListener) {
		// A new list and new page objects are built on every call; nothing is cached between
		// calls.
		final List<TabPage> list = new ArrayList<TabPage>();
		list.add(new EarningsPage(context, tabDataListener));
		list.add(new IndexNetWorthPage(context, tabDataListener));
		return list;
	}

	@Override
	public List<String> getTabNames() {
		final List<String> list = new ArrayList<String>();
		list.add("\u56fa\u5b9a\u6536\u76ca");
		list.add("\u9ad8\u7aef\u4ea7\u54c1");
		return list;
	}

	@Override
	public int getTabIndex(final String id) {
		// The index starts at 0, so any id not listed below selects the first tab. A null id
		// throws on the first equals call.
		int index = 0;
		if (id.equals("1-21-4-1")) {
			index = 0;
		} else if (id.equals("1-21-4-2")) {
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
		return index;
	}
}
