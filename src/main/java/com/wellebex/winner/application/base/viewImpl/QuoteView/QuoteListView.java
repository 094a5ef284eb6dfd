/*
 * Shows a single ranked quote list whose market, sort field and sort direction come from the
 * bundle. loadMarketParams reads them with defaults and derives the highlighted column. It runs
 * when the layout is built and again on each onResume, before the title is set and the category
 * switched.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.wellebex.winner.application.base.viewImpl.AbstractSinglePageHListView;
import com.wellebex.winner.application.menu.navigation.TitleBarManager;

public class QuoteListView extends AbstractSinglePageHListView {

	private String		marketName	= "";

	/**
	 * 单列表行情
	 */
	public QuoteListView(Context cont, String viewId, Bundle viewArgs) {
		super(cont, viewId, viewArgs);
		initView();
	}

	@Override
	public final void initView() {
		super.initView();
		updateSortTitle();
	}
	
	
	@Override
	public void onResume() {
		loadMarketParams();
		TitleBarManager.getInstance().setTitle(updateSortTitle());
		switchCategory(categoryId, marketName);
		super.onResume();
	}

	@Override
	protected final void initPageLayout() {
		columnNames = new String[] { "证券名称", "最新", "涨跌", "涨幅", "昨收", "成交量", "成交额", "最高",
				"最低", "振幅", "量比", "换手", "市盈", "市净率" };
		columnIds = new int[] { -1, 10049, 10050, 10057, 10059, 10051, 10067, 10053, 10054, 10070,
				10060, 10122, -1, -1 };
		fieldTypes = new byte[] { 1, 49, 2, 50, 51, 47, 48, 7, 40, 41, 14, 12, 3, 93, 72 };
		fieldFormats = new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 22, 23, 10, 13, 12, 15, 16 };
		titleColumn = 3;
		loadMarketParams();
	}

	/**
	 * 载入市场参数信息
	 */
	private void loadMarketParams() {
		marketName = bundle.getString("market_name");
		sortKey = marketName;
		// Each value starts at a default and is replaced only if the bundle value parses. A
		// missing key makes toString throw, and the empty catch then keeps the default.
		categoryId = 0x1301;
		try {
			categoryId = Integer.valueOf(bundle.get("market_type").toString());
		} catch (Exception e) {
		}
		sortOrder = 0;
		try {
			sortOrder = Byte.valueOf(bundle.get("upDownType").toString());
		} catch (Exception e) {
		}
		sortFieldId = 10057;
		try {
			sortFieldId = Integer.valueOf(bundle.get("sequenceId").toString());
		} catch (Exception e) {
		}

		// The string keys updown_type and sequence_id, when non-empty and numeric, override the
		// values read just above.
		if (!TextUtils.isEmpty(bundle.getString("updown_type"))) {
			try {
				sortOrder = Byte.valueOf(bundle.getString("updown_type"));
			} catch (Exception e) {
			}
		}
		if (!TextUtils.isEmpty(bundle.getString("sequence_id"))) {
			try {
				sortFieldId = Integer.valueOf(bundle.getString("sequence_id"));
			} catch (Exception e) {
			}
		}

		// Marks the column whose id equals sortFieldId; for example sequence_id 10050 gives
		// titleColumn 2. With no match, titleColumn keeps its earlier value.
		for (int index = 0; index < columnIds.length; index++) {
			if (sortFieldId == columnIds[index]) {
				titleColumn = index;
			}
		}
		resetColumns();
	}
}
