/*
 * Shows a single ranked list, named 协议转让 and using the category parsed from "0x1C05" when the
 * bundle lacks market_name or market_type. It matches the other ranked lists except that the 换手
 * column has column id -1, like 证券名称, 市盈 and 市净率. The category is selected from initPageLayout,
 * initView and onResume, and onResume first resets sorting to the 涨幅 column.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

import android.content.Context;
import android.os.Bundle;

import com.wellebex.winner.application.base.viewImpl.AbstractSinglePageHListView;
import com.wellebex.winner.application.menu.navigation.TitleBarManager;
import com.wellebex.winner.model.StockPosition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareTransferPaimingView extends AbstractSinglePageHListView {
	private String marketName;

	private boolean initialized = true;

	protected List<StockPosition> stockList = new ArrayList<StockPosition>();

	private String otherLabel = "其他";

	private HashMap<String, String> extraParams = new HashMap<String, String>();

	ArrayList<String> names  = new ArrayList<String>();
	

	
	private int columnCount = 3;
	ArrayList<String> values = new ArrayList<String>();
	@Override
	protected final void initPageLayout() {
		columnNames = new String[] { "证券名称", "最新", "涨跌", "涨幅", "昨收",
				"成交量", "成交额", "最高", "最低", "振幅", "量比", "换手", "市盈", "市净率" };
		columnIds = new int[] { -1, 10049, 10050, 10057, 10059, 10051, 10067,
				10053, 10054, 10070, 10060, -1, -1,-1 };
		fieldTypes = new byte[] { 1, 49, 2, 50, 51, 47, 48, 7, 40, 41, 14, 12, 3, 93, 72 };

		fieldFormats = new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 22, 23, 10, 13, 12, 15, 16 };
		// 10057 sits at index 3 of columnIds, the 涨幅 column, so titleColumn is 3.
		sortFieldId = 10057;
		titleColumn = 3;
		categoryId = bundle.getInt("market_type", Short.decode("0x1C05").shortValue());
		marketName = bundle.getString("market_name");
		if (marketName == null) {
			marketName = "协议转让";
		}
		switchCategory(categoryId, marketName);
	}


	public ShareTransferPaimingView(Context cont, String viewId,
			Bundle viewArgs) {
		super(cont, viewId, viewArgs);
		initView();
	}

	@Override
	public final void initView() {
		super.initView();
		TitleBarManager.getInstance().setTitle(updateSortTitle());
		switchCategory(categoryId, marketName);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Sorting is reset after super.onResume, so each return starts sorted by 涨幅 in order 1,
		// whatever sort was chosen before.
		sortFieldId = 10057;
		titleColumn = 3;
		sortOrder = 1;
		refreshAdapterPlain();
		categoryId = bundle.getInt("market_type",Short.decode("0x1C05").shortValue());
		marketName =  bundle.getString("market_name");
		if(null == marketName){
			marketName = "协议转让";
		}
		switchCategory(categoryId, marketName);
	}

}
