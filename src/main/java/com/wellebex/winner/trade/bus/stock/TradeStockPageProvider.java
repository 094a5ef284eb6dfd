/*
 * Supplies the stock trading tabs and their names for the current session's investor type, read
 * once at construction. Every type gets buy, sell, withdraw and hold pages, and the buy and sell
 * pages get their keyboards initialised. Type 3 then adds at most one list page, chosen by menu
 * module checks, while other types add both the query and the other list page. getTabNames repeats
 * the same conditions so names line up with pages by index, and getTabIndex maps menu codes onto
 * those positions.
 */
package com.wellebex.winner.trade.bus.stock;

import android.app.Activity;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.trade.tab.TradeTabProvider;
import com.wellebex.winner.trade.query.TradeQueryListPage;
import com.wellebex.winner.trade.query.withdraw.TradeWithdrawPage;
import com.wellebex.winner.views.tab.TabDataListener;
import com.wellebex.winner.views.tab.TabPage;

import java.util.ArrayList;
import java.util.List;

public final class TradeStockPageProvider implements TradeTabProvider {

	private int accountType;

	public TradeStockPageProvider() {
		// The kind is captured once here, so this provider does not see a session change made
		// after construction.
		this.accountType = AppContext.getInstance().getQuoteStore()
				.getCurrentSession().getInvestorType().getKind();
	}

	@Override
	public List<TabPage> createTabPages(Activity activity,
			TabDataListener listener) {
		List<TabPage> tabPages = new ArrayList<TabPage>();

		TradeStockEntrustBuyPage stockBuyPage = new TradeStockEntrustBuyPage(
				activity, listener);
		stockBuyPage.initKeyBoard(activity);
		tabPages.add(stockBuyPage);
		
		TradeStockEntrustSellPage stockSellPage = new TradeStockEntrustSellPage(
				activity, listener);
		stockSellPage.initKeyBoard(activity);
		tabPages.add(stockSellPage);
		tabPages.add(new TradeWithdrawPage(activity, listener));
		tabPages.add(new TradeStockHoldPage(activity, listener));
	
		// 融资融券账户
		if (accountType == 3) {
			if (StringUtils.shouldShowQuery()
					|| StringUtils.hasMenuModule("margin",
							"general_stock_query")) {
				TradeQueryListPage tradePage = new TradeQueryListPage(activity);
				tradePage.setItemsProvider(TradePageFactory
						.createQuery("general_stock_query"));
				tradePage.setListener(listener);
				tabPages.add(tradePage);
			} else if (StringUtils.hasMenuModule("margin",
					"general_stock_other")) {
				TradeQueryListPage tradePage = new TradeQueryListPage(activity);
				tradePage.setItemsProvider(TradePageFactory
						.createQuery("general_stock_other"));
				tradePage.setListener(listener);
				tabPages.add(tradePage);
			}
		} else {
			// Every type other than 3 gets both list pages, at indexes 4 and 5.
			TradeQueryListPage queryPage = new TradeQueryListPage(activity);
			queryPage.setItemsProvider(TradePageFactory
					.createQuery("general_stock_query"));
			queryPage.setListener(listener);
			tabPages.add(queryPage);

			queryPage = new TradeQueryListPage(activity);
			queryPage.setItemsProvider(TradePageFactory
					.createQuery("general_stock_other"));
			queryPage.setListener(listener);
			tabPages.add(queryPage);
		}

		return tabPages;
	}

	@Override
	public List<String> getTabNames() {
		List<String> names = new ArrayList<String>();

		// These checks match those in createTabPages, so each name labels the page at the same
		// index.
		if (accountType == 3) {
			names.add("普通买入");
			names.add("普通卖出");
			names.add("委托撤单");
			names.add("资金股份");
			if (StringUtils.shouldShowQuery()
					|| StringUtils.hasMenuModule("margin",
							"general_stock_query")) {
				names.add("查询");
			} else if (StringUtils.hasMenuModule("margin",
					"general_stock_other")) {
				names.add("更多");
			}
		} else {
			names.add("买入");
			names.add("卖出");
			names.add("撤单");
			names.add("持仓");
			names.add("查询");
			names.add("更多");
		}

		return names;
	}

	@Override
	public int getTabIndex(String menuCode) {

		// Maps menu codes to tab indexes. Types other than 3 have both query tabs, so
		// "general_stock_other" is index 5. For type 3 it is index 4. Unknown codes fall back to tab 0.
		if (accountType != 3) {
			if (menuCode.equals("1-21-4-1")) {
				return 0;
			} else if (menuCode.equals("1-21-4-2")) {
				return 1;
			} else if (menuCode.equals("1-21-4-5")) {
				return 2;
			} else if (menuCode.equals("1-21-4-6")) {
				return 3;
			} else if (menuCode.equals("general_stock_query")) {
				return 4;
			} else if (menuCode.equals("general_stock_other")) {
				return 5;
			}

		} else {
			// In this branch general_stock_query has no entry, so it returns 0.
			if (menuCode.equals("1-21-4-1")) {
				return 0;
			} else if (menuCode.equals("1-21-4-2")) {
				return 1;
			} else if (menuCode.equals("1-21-4-5")) {
				return 2;
			} else if (menuCode.equals("1-21-4-6")) {
				return 3;
			} else if (menuCode.equals("general_stock_other")) {
				return 4;
			}

		}
		return 0;
	}

}
