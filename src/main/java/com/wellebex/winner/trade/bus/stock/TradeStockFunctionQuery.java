/*
 * Builds the trade items for one menu code from the tab items cached for the current account type
 * and that code's module. Each cached sub-menu becomes an item built from its name and caption,
 * and its params are carried as the URL when they are non-empty.
 */
package com.wellebex.winner.trade.bus.stock;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.menu.ActivityStack;
import com.wellebex.winner.tradeaccount.TradeMenuItem;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trade.model.TradeItem;
import com.wellebex.winner.trade.query.TradeQueryItemsProvider;

import java.util.ArrayList;
import java.util.List;

public final class TradeStockFunctionQuery implements TradeQueryItemsProvider {

	private String menuCode;

	public TradeStockFunctionQuery(String menuCode) {
		this.menuCode = menuCode;
	}

	@Override
	public List<TradeItem> getItems() {
		List<TradeItem> items = new ArrayList<TradeItem>();
		ArrayList<TradeMenuItem> subMenus = AppContext
				.getInstance().getQuoteCache()
				.getTabItems(StringUtils.getAccountTypeKey(), StringUtils.getModuleCode(StringUtils.getAccountTypeKey(), menuCode), menuCode);
		if (subMenus != null) {

			// An empty but non-null list shows a "not available yet" toast and still returns no
			// items. A null list returns no items without any message.
			if (subMenus.size() == 0) {
				StringUtils.showToast(ActivityStack.getInstance().getTopContext(),
						"暂无此功能,敬请期待...");
			} else {
				for (TradeMenuItem subMenu : subMenus) {
					TradeItem tradeItem = new TradeItem(subMenu.name,
							subMenu.caption);
					if (subMenu.params != null && !subMenu.params.equals("")) {
						tradeItem.setUrl(subMenu.params);
					}
					items.add(tradeItem);
				}
			}
		}
		return items;
	}
}
