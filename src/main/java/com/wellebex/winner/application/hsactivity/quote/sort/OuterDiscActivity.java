/*
 * Lists foreign futures quotes in a sortable horizontal list whose tabs are market groups.
 * getTitles walks the SecurityInfoReport entries whose key lies in 0x5300..0x53FF and stores one
 * PageInfo per group in tabData. It also defaults title and blockId to the first group's first
 * entry. Taps on a tab go to OuterDiscItemClickListener. An mt_FShiChangs menu item switches the
 * category, while mt_ShiChang builds a code-sorted more menu of every sub-market. setupContent
 * fixes the column titles and the requested fields.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import android.view.View;
import android.view.ViewGroup;

import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.quote.stock.StockEntry;
import com.wellebex.quote.stock.StockField;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;
import com.wellebex.winner.application.hsactivity.base.activity.PageInfo;
import com.wellebex.winner.application.hsactivity.base.listener.ListProvider;
import com.wellebex.winner.application.hsactivity.base.listener.ViewFilter;
import com.wellebex.winner.model.IconMenuItem;
import com.wellebex.winner.model.StockPosition;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

public class OuterDiscActivity extends AbstractBaseHListActivity implements
		ListProvider {

	protected List<StockPosition> stockList2 = new ArrayList<StockPosition>();
	private int pageNo = 1;
	protected int currentTab = 1;
	private ArrayList<String> tabNames = new ArrayList<String>();
	/**
	 * Keyed by group name; a TreeMap iterates in key order, which need not match the order of
	 * tabNames.
	 */
	TreeMap<String, PageInfo> tabData = new TreeMap<String, PageInfo>();
	private ViewFilter tabListener;
	/**
	 * Rebuilt on each getTitles call, while tabNames and tabData only grow.
	 */
	ArrayList<String> marketNames;

	@Override
	protected final boolean onMenuItemClick(View v, IconMenuItem menu) {
		boolean flag = true;
		switch (menu.titleId) {
		case R.string.mt_FShiChangs:
			// menu.data carries the market code as an Integer; it is narrowed to short for the
			// lookup and the switch.
			short marketType1 = (short) ((Integer) menu.data).intValue();
			SecurityInfoReport.getInstance();
			StockField stockField = SecurityInfoReport.findDetail(marketType1);
			// The label prefers the name SecurityInfoReport holds for the code, and falls back to
			// the menu item's own title when the code is unknown.
			if (stockField != null) {
				switchCategory(marketType1, stockField.name.trim());
				functionBar.hideMenu();
			} else {
				switchCategory(marketType1, menu.getTitle(this).toString());
				functionBar.hideMenu();
			}
			break;
		case R.string.mt_ShiChang:
			// 主项选择
			List<IconMenuItem> subMenu = new LinkedList<IconMenuItem>();
			List<StockEntry> stockEnrys = SecurityInfoReport.getInstance()
					.getAllDetails();
			if (stockEnrys != null) {
				for (StockEntry s : stockEnrys) {
					StringBuffer sb = new StringBuffer();
					// Only keys in 0x5300..0x53FF qualify, and masking with 0xFF00 asks for the
					// whole group; e.g. key 0x5312 fetches the details of 0x5300.
					if (s.position.key >= 0x5300 && s.position.key < 0x5400) {
						StockField sarr[] = SecurityInfoReport.getInstance()
								.getDetails(s.position.key & 0xFF00);
						if (sarr != null) {
							for (StockField detailField : sarr) {
								if (detailField != null
										&& detailField.name != null
										&& detailField.name.trim().length() > 0) {
									IconMenuItem mi = new IconMenuItem(
											R.string.mt_FShiChangs,
											detailField.name.trim(),
											detailField.code);
									sb.append(detailField.name.trim() + "-0x"
											+ Integer.toHexString(detailField.code) + ",");
									// 按代码升序插入
									int index = 0;
									// The new item goes before the first item with a larger code,
									// so equal codes keep their arrival order; e.g. codes 5, 9
									// plus a new 7 become 5, 7, 9.
									for (IconMenuItem menu_item : subMenu) {
										if (((Integer) menu_item.data)
												.intValue() > detailField.code) {
											break;
										}
										index++;
									}
									subMenu.add(index, mi);
								}
							}
						}
					}
				}
			}
			// The array copy fills the more menu, which is then shown.
			IconMenuItem[] asubm = new IconMenuItem[subMenu.size()];
			for (int i = 0; i < asubm.length; ++i) {
				asubm[i] = subMenu.get(i);
			}
			setMoreMenuItems(asubm);
			displayMoreMenu();
			break;
		default:
			flag = false;
			break;
		}

		return flag;
	}

	@Override
	protected final void setupContent() {
		this.columnTitles = new String[] { "现价", "涨跌幅", "涨跌", "成交量", "持仓", "结算",
				"今开", "最高", "最低" };
		// requestParams lists the fields asked for; every price column of rowData reads the last
		// price (49).
		this.requestParams = new byte[] { 1, 49, 2, 46, 77, 78, 98, 50, 51, 72, 47,
				48 };

		this.columnIds = new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
		this.rowData = new byte[] { 0, 1, 2, 4, 3, 6, 19, 20, 21, 22, 23 };
		this.sortField = 10058;
		this.titleColumn = 2;
		this.title = "外盘期货";
	}

	@Override
	public final ViewFilter getFilter() {
		if (tabListener == null) {
			this.tabListener = new OuterDiscItemClickListener(this);
		}
		return tabListener;
	}

	@Override
	public final String[] getTitles() {
		marketNames = new ArrayList<String>();
		if (SecurityInfoReport.getInstance() != null) {
			// 首先遍历父项，在其中遍历各个子项，然后创建page并放入tabData中
			List<StockEntry> stockEnrys = SecurityInfoReport.getInstance()
					.getAllDetails();
			if (stockEnrys != null)
			for (StockEntry s : stockEnrys) {
				if (s.position.key >= 0x5300 && s.position.key < 0x5400) {
					PageInfo page;
					List<String> names = new ArrayList<String>();
					List<Integer> types = new ArrayList<Integer>();
					StockField sarr[] = SecurityInfoReport.getInstance()
							.findDetails(s.position.key, -16);
					// A group becomes a tab whenever findDetails returns an array, even if none of
					// its entries has a name, so its page can hold zero titles.
					if (sarr != null) {
						marketNames.add(s.name.trim());
						for (StockField detailField : sarr) {
							if (detailField != null
									&& detailField.name != null
									&& detailField.name.trim().length() > 0) {
								names.add(detailField.name.trim());
								types.add(detailField.code);
							}
						}
						tabNames.add(s.name.trim());
						page = new PageInfo(this, names, types);
						tabData.put(s.name.trim(), page);
					}
				}
			}
		}
		if (tabNames.size() > 0) {
			// The first tab's page must have at least one entry, because titles[0] and ids[0]
			// become the default title and blockId.
			this.title = tabData.get(tabNames.get(0)).titles[0];
			this.blockId = tabData.get(tabNames.get(0)).ids[0];
		}
		return marketNames.toArray(new String[] {});
	}

	@Override
	public final ArrayList<Integer> getSelectedIndexes() {
		ArrayList<Integer> selectedIndexes2 = new ArrayList<Integer>();
		// Every tab index is reported selected; e.g. three groups give [0, 1, 2].
		for (int i = 0; i < tabData.size(); i++) {
			selectedIndexes2.add(Integer.valueOf(i));
		}
		return selectedIndexes2;
	}

	@Override
	public final ViewGroup getContainer() {
		return null;
	}

}
