/*
 * Fetches menu groups for a tab and function id from the TradeFunctionConfig that AppContext
 * holds.
 */
package com.wellebex.winner.application.hsactivity.trade.base.menu;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.tradeaccount.TradeMenuItem;
import com.wellebex.winner.tradeaccount.TradeFunctionConfig;

import java.util.ArrayList;
import java.util.List;

public final class MenuPresenter {

	private TradeFunctionConfig repository;
	MenuListFragment fragment;

	public MenuPresenter(MenuListFragment fragment) {
		this.fragment = fragment;
		this.repository = AppContext.getInstance().getQuoteCache();
	}

	public final List<List<TradeMenuItem>> getMenuGroups(String tab,
			String functionId) {
		return repository.getTabGroups(tab, functionId);
	}

	/**
	 * Wraps the tab's item list, fetched with a null third argument, as the only group, for use
	 * when no grouping is configured.
	 */
	public final List<List<TradeMenuItem>> getDefaultMenuGroups(String tab,
			String functionID) {
		List<List<TradeMenuItem>> groups = new ArrayList<>();
		groups.add(repository.getTabItems(tab, functionID, null));
		return groups;
	}
}
