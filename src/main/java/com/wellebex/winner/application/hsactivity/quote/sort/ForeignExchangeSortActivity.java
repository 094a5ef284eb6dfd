/*
 * Lists quotes for markets whose key lies in [32768, 36863), with tabs at the top. getTitles
 * gathers those markets into a PageInfo and gives the first three their own tabs. Any others go
 * under a "其他" tab whose entries fill the more menu, and the first market becomes the default
 * title and blockId. loadMarketFromIntent lets a "market_name" extra override that choice and
 * selects the matching tab, both from setupContent and on each new intent. Picking a sub-market
 * menu item switches the shown category.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.quote.stock.StockEntry;
import com.wellebex.quote.stock.StockField;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;
import com.wellebex.winner.application.hsactivity.base.activity.PageInfo;
import com.wellebex.winner.application.hsactivity.base.listener.ListProvider;
import com.wellebex.winner.application.hsactivity.base.listener.ViewFilter;
import com.wellebex.winner.helper.DetailViewFactory;
import com.wellebex.winner.model.QuoteItem;
import com.wellebex.winner.model.IconMenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ForeignExchangeSortActivity extends AbstractBaseHListActivity
implements ListProvider
{
	/**
	 * Number of markets shown as their own tabs; any beyond this count go under otherLabel.
	 */
	private int maxTopMarkets;

	private boolean initialized;
	protected List<QuoteItem> marketItems = new ArrayList<QuoteItem>();

	String otherLabel;

	/**
	 * Maps each title to its market key, for the markets that got their own tab.
	 */
	HashMap<String, Integer> marketCodeMap = new HashMap<String, Integer>();

	ViewFilter sortHelper;

	PageInfo scrollHelper;

	/**
	 * 市场数组
	 */
	ArrayList<String> subMarketNames = new ArrayList<String>();

	ArrayList<String> tabNames = new ArrayList<String>();
	private String marketName;

	public ForeignExchangeSortActivity() {
		maxTopMarkets = 3;
		initialized = true;
		otherLabel = "其他";
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent must come first, because loadMarketFromIntent reads getIntent(). The title and
		// category are then rebuilt from the new market.
		setIntent(intent);
		loadMarketFromIntent();
		setCustomeTitle(buildTitle());
		switchCategory(blockId, marketName);
	}

	private void loadMarketFromIntent() {
		Intent intent = getIntent();
		marketName = intent.getStringExtra("market_name");
		// Without a name, the first market in the same key range as getTitles is used. If none
		// exists, title and blockId keep their values and marketName copies the current title.
		if (marketName == null)
		{
			for (StockEntry market : SecurityInfoReport.getInstance().getAllDetails()) {
				if (market.position.key < 32768 || market.position.key >= 36863) {
					continue;
				}
				title = market.name.trim();
				blockId = market.position.key;
				break;
			}
			marketName = title;
		} else {
			// i stays 0 for the two A-share names, so they select tab 0. Otherwise i is the name's
			// tab index, and a name with no tab selects index maxTopMarkets, the otherLabel slot.
			// Example: a fourth market's name is not in tabNames, so tab 3 is selected.
			int i = 0;
			if (marketName.equals("上证A股")
					|| marketName.equals("深证A股")
					|| (i = tabNames.indexOf(marketName)) != -1)
			{
				functionBar.selectTab(i);
			} else {
				functionBar.selectTab(maxTopMarkets);
			}
			title = marketName;
			// 4353 is used when "market_type" is absent.
			blockId = intent.getShortExtra("market_type", (short) 4353);
		}
	}

	@Override
	public final ViewFilter getFilter() {
		if (sortHelper == null) {
			sortHelper = new ForeignExchangeTabListener(this);
		}
		return sortHelper;
	}

	@Override
	public final String[] getTitles() {
		List<String> marketNames = new ArrayList<String>();
		List<Integer> marketCodes = new ArrayList<Integer>();
		for (StockEntry market : SecurityInfoReport.getInstance().getAllDetails()) {
			if (market.position.key >= 32768
					&& market.position.key < 36863) {
				marketNames.add(market.name.trim());
				marketCodes.add(Integer.valueOf(market.position.key));
			}
		}
		// scrollHelper holds all matching markets, and a count of 0 when there are none.
		scrollHelper = new PageInfo(this, marketNames, marketCodes);
		// With no market in range, no tabs are returned.
		if (scrollHelper.count <= 0)
		{
			return null;
		}
		title = scrollHelper.titles[0];
		blockId = scrollHelper.ids[0];
		for (int k = 0; (k < scrollHelper.count) && (k < maxTopMarkets); k++) {
			tabNames.add(scrollHelper.titles[k]);
			marketCodeMap.put(scrollHelper.titles[k], scrollHelper.ids[k]);
		}
		if (scrollHelper.count > maxTopMarkets) {
			tabNames.add(otherLabel);
			ArrayList<IconMenuItem> sortItems = new ArrayList<IconMenuItem>();
			// The loop starts at 3, matching the default maxTopMarkets. The menu is reset on each
			// pass with the items gathered so far, so the last pass leaves all of them. With 5
			// markets, the tabs are A, B, C and 其他, and the menu holds D and E.
			for (int k = 3; k < scrollHelper.count; k++) {
				subMarketNames.add(scrollHelper.titles[k]);
				sortItems.add(new IconMenuItem(
						com.wellebex.stockwinner.ajzq.R.string.mt_stockSubMarket, scrollHelper.titles[k],
						scrollHelper.ids[k].intValue()));
				setMoreMenuItems((IconMenuItem[]) sortItems.toArray(new IconMenuItem[0]));
			}
		}
		return tabNames.toArray(new String[0]);
	}

	@Override
	public final ArrayList<Integer> getSelectedIndexes() {
		ArrayList<Integer> localArrayList = new ArrayList<Integer>();
		// Always a single index, 3, which is the position of the otherLabel tab when more than
		// three markets exist.
		localArrayList.add(Integer.valueOf(3));
		return localArrayList;
	}

	@Override
	public final ViewGroup getContainer() {
		return null;
	}

	@Override
	protected final boolean onMenuItemClick(View view, IconMenuItem subMenuItem) {
		switch (subMenuItem.code) {
		default:
			return false;

		case com.wellebex.stockwinner.ajzq.R.string.mt_stockSubMarket:
			// The item's data holds the Integer market key set in getTitles, narrowed to short.
			// The shown name comes from findDetail, or from the item title when no detail is
			// found.
			short marketType = ((Integer) subMenuItem.data).shortValue();
			StockField marketEntry = SecurityInfoReport.findDetail(
					marketType);
			if (marketEntry != null) {
				switchCategory(marketType, marketEntry.name.trim());
				functionBar.hideMenu();
			} else {
				switchCategory(marketType, subMenuItem.getTitle(this).toString());
				functionBar.hideMenu();
			}
			break;
			
		case com.wellebex.stockwinner.ajzq.R.string.mt_ShiChang:
			ArrayList<IconMenuItem> markets = DetailViewFactory.getSubMarkets(4096);
			IconMenuItem[] subMenu = new IconMenuItem[markets.size()];
			for(int i =0; i< subMenu.length; i++){
				subMenu[i] = markets.get(i);
			}
			break;
		}

		return true;
	}

	@Override
	protected final void setupContent() {
		columnTitles = (new String[] {
			"现价", "涨跌幅", "涨跌", "买价", "卖价", "昨收", "今开", "最高", "最低", "振幅"
		});
		requestParams = (new byte[] { 1, 49, 2, 79, 46, 78, 50, 51, 47, 48, 40, 41, 53, 63 });

		columnIds = new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
				-1 };
		rowData = (new byte[] { 0, 1, 2, 4, 3, 43, 44, 5, 21, 22, 23, 10 });
		sortField = 10058;
		titleColumn = 2;
		loadMarketFromIntent();
	}
}
