/*
 * Shows futures quotes under the default title "股指期货", with fields chosen by columnIds. The market
 * comes either from a "market_type" extra at column setup or from a more menu. The mt_ShiChang
 * item builds that menu from the named sub-markets of each entry whose key lies in [16384, 20224),
 * sorted by code. Choosing one calls changeFunction with its code and name.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import android.content.Intent;
import android.view.View;

import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.quote.stock.StockEntry;
import com.wellebex.quote.stock.StockField;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractSinglePageHListActivity;
import com.wellebex.winner.model.QuoteItem;
import com.wellebex.winner.model.IconMenuItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class FuturesPaiming extends AbstractSinglePageHListActivity {

	protected int sortType;
	private int defaultSort;
	protected List<QuoteItem> items;
	

	public FuturesPaiming() {
		items = new ArrayList<QuoteItem>();
		defaultSort = 1;
		sortType = 1;
	}

	@Override
	protected final boolean onMenuItemClick(View view, IconMenuItem subMenuItem) {
		int id = subMenuItem.code;
		// Stays false for codes not handled below, so those clicks are reported as unhandled.
		boolean flag = false;
		switch (id) {
		default:
			break;

		case com.wellebex.stockwinner.ajzq.R.string.mt_FShiChangs:
			flag = true;
			// The item's data holds the Integer sub-market code set when the menu was built.
			short marketType = ((Integer) subMenuItem.data).shortValue();
			StockField v = SecurityInfoReport.findDetail(
					marketType);
			if (v != null) {
				changeFunction(marketType, v.name.trim());
				functionBar.hideMenu();
			} else {
				changeFunction(marketType, subMenuItem.getTitle(this).toString());
				functionBar.hideMenu();
			}
			break;
			
		case com.wellebex.stockwinner.ajzq.R.string.mt_ShiChang:
			flag = true;
			List<IconMenuItem> subMarkets = new LinkedList<IconMenuItem>();  
			List<StockEntry> markets = SecurityInfoReport.getInstance().getAllDetails();
			if (markets != null) {
				for (StockEntry marketEntry : markets) {
					IconMenuItem menuItem;
					StringBuffer childMenuDesc = new StringBuffer();
					if (!(marketEntry.position.key < 16384 || marketEntry.position.key >= 20224)) {
						// Masking with 65280 keeps the high byte, so details are fetched per
						// block: key 16641 (0x4101) reads block 16640 (0x4100).
						StockField marketArr[] = SecurityInfoReport.getInstance().getDetails(
								marketEntry.position.key & 65280);
						if (marketArr != null) {
							for (StockField subMarketEntry : marketArr) {
								if (subMarketEntry != null
										&& subMarketEntry.name != null
										&& subMarketEntry.name.trim().length() > 0) {
									menuItem = new IconMenuItem(
											com.wellebex.stockwinner.ajzq.R.string.mt_FShiChangs,
											subMarketEntry.name.trim(),
											subMarketEntry.code);
                                    
                                    childMenuDesc.append((new StringBuilder(String.valueOf(subMarketEntry.name.trim())))
                                            .append("-").append("0x").append(Integer.toHexString(subMarketEntry.code))
                                            .append(",").toString());
									// insertion position that keeps the menu sorted by market code
									int i1 = 0;
									// Counts existing items whose code is at most the new one.
									// This keeps the list in ascending code order, and equal codes
									// keep arrival order. Example: with codes 5 and 9 present,
									// code 7 goes in at index 1.
									for (Iterator<IconMenuItem> iterator = subMarkets
											.iterator(); iterator.hasNext();) {
										IconMenuItem existing = iterator
												.next();
										if (((Integer) existing.data)
												.intValue() <= subMarketEntry.code)
											i1++;
									}

									subMarkets.add(i1, menuItem);
								}
							}

						}
					}
				}

			}
			
            // The sorted array fills the more menu, which is then shown.
            IconMenuItem aMenu[] = new IconMenuItem[subMarkets.size()];
            for(int i = 0; i < aMenu.length; i++)
                aMenu[i] = (IconMenuItem)subMarkets.get(i);
            setMoreMenuItems(aMenu);
            // Shows the more menu just filled with the sorted sub-markets.
            showMoreMenu();
            break;
			}
		return flag;
	}

	@Override
	protected final void initColumns() {
		columnTitles = (new String[] {
				"证券名称", "最新", "涨跌", "涨幅", "日增", "成交量", "持仓", "今开", "最高", "最低", "前结算"
		});
		// -1 marks the name and 日增 columns, which have no field id.
		columnIds = (new int[] { -1, 10170, 10177, 10178, -1, 10051, 10172, 10154, 10156,
				10157, 10180 });

		extraParams = (new byte[] { 1, 49, 2, 77, 98, 84, 50, 46, 47, 48, 72 });
		levelBytes = (new byte[] { 0, 1, 2, 3, 4, 17, 18, 19, 21, 22,
				23, 24 });
		sortField = 10058;
		title = "股指期货";
		titleColumnIndex = 0;

		Intent localIntent = getIntent();
		// -1 means the extra is absent. In that case, or when findDetail knows no such code,
		// changeFunction is not called.
		short marketType = localIntent.getShortExtra("market_type", (short) -1);
		if (marketType != -1) {
			StockField v = SecurityInfoReport.findDetail(
					marketType);
			if (v != null)
				changeFunction(marketType, v.name.trim());
		}
	}
}
