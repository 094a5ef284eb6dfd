/*
 * Quote table for a futures category. initPageLayout sets the eleven column titles, their field
 * ids (-1 where a column has none), the requested field types and formats, and the initial sort
 * field. onResume reads the category and market name from the bundle, switches to that category,
 * resets the sort field, refreshes the adapter and sets the title. onPause clears the bundle, so
 * later resumes return at once until a new bundle is set.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

import android.content.Context;
import android.os.Bundle;

import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.winner.application.base.viewImpl.AbstractSinglePageHListView;
import com.wellebex.winner.application.menu.navigation.TitleBarManager;
import com.wellebex.winner.model.StockPosition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FuturesQuoteView extends AbstractSinglePageHListView {
	private boolean initialized2 = true;
	protected List<StockPosition> items = new ArrayList<StockPosition>();
	private String otherLabel = "其他";
	private String marketName;
	private HashMap<String, String> marketNameMap = new HashMap<String, String>();
	ArrayList<String> codeList2 = new ArrayList<String>();

	private int sortMode = 3;
	ArrayList<String> nameList = new ArrayList<String>();

	public FuturesQuoteView(Context context, String pageId, Bundle bundle) {
		super(context, pageId, bundle);
		initView();
	}

	@Override
	protected final void initPageLayout() {
		columnNames = new String[] { "证券名称", "最新", "涨跌", "涨幅", "日增", "总手", "持仓",
				"今开", "最高", "最低", "前结算" };
		// The ids line up with columnNames by index.
		columnIds = new int[] { -1, 10170, 10177, 10178, -1, 10051, 10172,
				10154, 10156, 10157, 10180 };

		fieldTypes = new byte[] { 1, 49, 2, 77, 98, 84, 50, 46, 47, 48, 72 };
		fieldFormats = new byte[] { 0, 1, 2, 3, 4, 17, 18, 19, 21, 22, 23, 24 };
		sortFieldId = 10058;
		sortKey = "股指期货";
		titleColumn = 0;
	}

	@Override
	public void onResume() {
		// With no bundle, nothing runs, not even super.onResume().
		if(bundle ==null){
			return;
		}
		if (this.bundle != null) {
			// The category is -1 when "market_type" is absent.
			categoryId = this.bundle.getInt("market_type", -1);
			marketName = bundle.getString("market_name");
			SecurityInfoReport.getInstance();
			SecurityInfoReport.findDetail(categoryId);
			switchCategory(categoryId, marketName);
		}
		super.onResume();
		sortFieldId = 10058;
		this.refreshAdapter();
		TitleBarManager.getInstance().setTitle(marketName);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clearing this makes the next onResume return early.
		bundle = null;
	}

}
