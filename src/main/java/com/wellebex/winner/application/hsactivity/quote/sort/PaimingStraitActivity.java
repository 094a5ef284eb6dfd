/*
 * Shows a single-page ranking list whose tabs come from the comma-separated sort_market config
 * value, with each entry written as name-code. getTitles turns the first maxMarkets entries into
 * tabs and code mappings. Entries from index 3 on are gathered behind an extra 其他 tab, whose more
 * menu lists them as mt_stockSubMarket items. initColumns picks futures or stock columns by
 * functionId and then calls resolveMarket to set the selected tab, title and functionId. Picking a
 * sub-market item switches the list through changeFunction.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.quote.stock.StockField;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractSinglePageHListActivity;
import com.wellebex.winner.application.hsactivity.base.listener.ListProvider;
import com.wellebex.winner.application.hsactivity.base.listener.ViewFilter;
import com.wellebex.winner.helper.DetailViewFactory;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.IconMenuItem;
import com.wellebex.winner.model.StockPosition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaimingStraitActivity extends AbstractSinglePageHListActivity
		implements ListProvider {

	private String marketName;

	private boolean firstLoad = true;
	
	ViewFilter tabListener;//点击标签触发器
	protected List<StockPosition> stockList = new ArrayList<StockPosition>();
	String otherLabel = "其他";//选择“其他”后显示的window便签
	/**
	 * Filled by getTitles with each shown tab's name and its code string, still undecoded.
	 */
	HashMap<String, String> marketCodes = new HashMap<String, String>();//标签的名字：对应的代号
	ArrayList<String> subMarketNames = new ArrayList<String>();//子市场
	/**
	 * Count of config entries shown as their own tabs; resolveMarket also uses it as the 其他 tab
	 * index, which is 3 when at least three entries exist.
	 */
	private int maxMarkets = 3;//占显示的市场数目
	ArrayList<String> tabNames = new ArrayList<String>();//标签的名字
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// resolveMarket reads getIntent, so it must run after setIntent to see the new extras.
		resolveMarket();
		setCustomeTitle(buildTitle());
		changeFunction(functionId, marketName);
	}

	@Override
	protected final boolean onMenuItemClick(View v, IconMenuItem menu) {
		boolean handled = true;
		switch (menu.titleId) {
		case R.string.mt_stockSubMarket:
			// menu.data holds the Integer decoded in getTitles; it is narrowed to short for the
			// lookup and the switch.
			short marketType1 = (short) (((Integer) menu.data).intValue());
			SecurityInfoReport.getInstance();
			StockField stockField = SecurityInfoReport.findDetail(marketType1);
			// The label prefers the name SecurityInfoReport holds for the code, and falls back to
			// the menu title when the code is unknown.
			if (stockField != null) {
				changeFunction(marketType1, stockField.name.trim());
				functionBar.hideMenu();
			} else {
				changeFunction(marketType1, menu.getTitle(this).toString());
				functionBar.hideMenu();
			}
			break;
		case R.string.mt_ShiChang:
			ArrayList<IconMenuItem> menus = DetailViewFactory.getSubMarkets(0x1000);
			IconMenuItem[] subMarkets = new IconMenuItem[menus.size()];
			for (int i = 0; i < subMarkets.length; i++) {
				subMarkets[i] = menus.get(i);
			}
			break;
		default:
			handled = false;
			break;
		}
		return handled;
	}

	@Override
	protected final void initColumns() {
		// functionId is read here, before resolveMarket below updates it, so the column set
		// follows the value it already holds.
		if (StringUtils.isFuturesMarket(this.functionId)) {
			this.columnTitles = new String[] { "名称", "最新", "涨跌", "均价", "涨幅",
					"委买价", "委买量", "委卖价", "委卖量", "总手", "持仓", "日增仓", "开盘", "最高", "最低",
					"昨结算价", "昨收", "振幅" };
			this.columnIds = new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
					-1, -1, -1, -1, -1, -1, -1, -1 };
			this.extraParams = new byte[] { 1, 49, 2, 50, 51, 47, 48, 7, 46,
					98, 84, 40, 41, 14, 12, 3, 93, 72, 52, 53, 62, 63, 77, 78 };
			this.levelBytes = new byte[] { 0, 1, 2, 3, 20, 4, 52, 53, 62, 63, 18,
					19, 17, 21, 22, 23, 24, 5, 10 };
			this.sortField = 10058;
			this.titleColumnIndex = 3;
			resolveMarket();
		} else {
			this.columnTitles = new String[] { "名称", "最新", "涨跌", "涨幅", "昨收",
					"成交量", "成交额", "最高", "最低", "振幅", "量比", "换手" };
			this.columnIds = new int[] { -1, 10049, 10050, 10057, 10059, -1,
					10067, 10053, 10054, 10070, 10060, 10122 };
			this.extraParams = new byte[] { 1, 49, 2, 50, 51, 47, 48, 7, 40,
					41, 14, 12, 3, 93, 72 };
			this.levelBytes = new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 22, 23, 10, 13,
					12 };
			// sortField equals columnIds[3], the id paired with the 涨幅 column.
			this.sortField = 10057;
			this.titleColumnIndex = 3;
			resolveMarket();
		}
		
	}

	/**
	 * Sets marketName, functionId and the selected tab from the intent's market_name and market_type
	 * extras, or falls back to the first sort_market config entry.
	 */
	private void resolveMarket() {
		Intent intent = getIntent();
		marketName = intent.getStringExtra("market_name");
		int index = 0;
		if (marketName != null) {
			// Both A-share names select tab 0. Any other name selects its position in tabNames, or
			// maxMarkets when it is not a tab; e.g. a name listed only under 其他 selects tab 3.
			if (marketName.equals("上证A股") || marketName.equals("深证A股")) {
				index = 0;
			} else {
				index = tabNames.indexOf(marketName);
				if(index == -1) {
					index = maxMarkets;
				}
			}
			functionBar.selectTab(index);
			title = marketName;
			// The extra must have been stored as a short: Android's getShortExtra returns the
			// 0x1101 default when the value has another type.
			functionId = intent.getShortExtra("market_type", (short) 0x1101);
		} else {
			String[] markets1 = getWinnerApplication().getConfig().getValue("sort_market").split(",");
			// The config fallback only applies while title is null or empty, so a title already
			// set, e.g. by getTitles, is kept and copied into marketName.
			if (title == null || title.equals("")) {
				// e.g. a config of "A-0x1101,B-0x1201" gives title A and functionId 0x1101 through
				// Short.decode, which accepts the 0x prefix.
				title = markets1[0].split("-")[0];
				functionId = Short.decode(markets1[0].split("-")[1])
						.shortValue();
			}
			marketName = title;
		}
	}

	@Override
	public final ViewFilter getFilter() {
		if (tabListener == null) {
			this.tabListener = new PaimingStraitClickListener(this);
		}
		return tabListener;
	}

	@Override
	public final String[] getTitles() {	
		// Each entry needs a '-', or str[1] throws; tabNames and marketCodes are appended to on
		// each call.
		String[] markets1 = getWinnerApplication().getConfig().getValue("sort_market").split(",");
		for (int i = 0; i < markets1.length && i < maxMarkets; i++) {
			String[] str = markets1[i].split("-");
			String key = str[0];
			String value = str[1];
			tabNames.add(key);
			marketCodes.put(key, value);
		}
		title = markets1[0].split("-")[0];
		functionId = Short.decode(markets1[0].split("-")[1])
				.shortValue();
		//其他选项卡处理
		for (int i = 3; i < markets1.length; i++) {
			subMarketNames.add(markets1[i]);
		}
		if (subMarketNames.size() > 0) {
			tabNames.add(otherLabel);
			ArrayList<IconMenuItem> items = new ArrayList<IconMenuItem>();
			for (String str: subMarketNames) {
				String[] string = str.split("-");
				String key = string[0];
				String value = string[1];
				// Integer.decode accepts the 0x prefix; e.g. "0x1C05" becomes 7173, which
				// onMenuItemClick later narrows to short.
				IconMenuItem mi = new IconMenuItem(R.string.mt_stockSubMarket, key, Integer.decode(value));
				items.add(mi);
			}
			// 设置其他选项卡的windows内容
			IconMenuItem[] menuItems = items.toArray(new IconMenuItem[]{});
			setMoreMenuItems(menuItems);
		}		
		return tabNames.toArray(new String[]{});
	}

	@Override
	public final ArrayList<Integer> getSelectedIndexes() {
		ArrayList<Integer> selectedIndexes = new ArrayList<Integer>();
		// Only index 3 is reported, the position of the 其他 tab when at least three config entries
		// exist.
		selectedIndexes.add(3);
		return selectedIndexes;
	}

	@Override
	public final ViewGroup getContainer() {
		return null;
	}

}
