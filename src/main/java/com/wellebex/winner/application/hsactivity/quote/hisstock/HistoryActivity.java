/*
 * Shows recently browsed securities in the base horizontal-list screen. setupContent fixes the
 * column titles and the field tables. loadFavorites rebuilds stockList from the stored recent
 * codes on each resume and on each new intent. The single menu action clears the stored recents.
 */
package com.wellebex.winner.application.hsactivity.quote.hisstock;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.wellebex.packet.ItemKey;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.IconMenuItem;

import java.util.ArrayList;

public class HistoryActivity extends AbstractBaseHListActivity {

	@Override
	public CharSequence getCustomeTitle() {
		return "最近浏览";
	}

	@Override
	protected final boolean onMenuItemClick(View view, IconMenuItem item) {
		boolean result = false;

		// Only the clear-recents item is handled; any other item returns false.
		switch (item.titleId) {
		case R.string.menu_more_15_text:
			this.getWinnerApplication().getUserStore().clearRecentStocks();
			Toast.makeText(this, "清空完成", Toast.LENGTH_SHORT).show();
			result = true;
			break;
		}

		return result;
	}

	@Override
	protected final void setupContent() {
		columnTitles = new String[] { "证券名称", "最新", "涨幅", "涨跌", "昨收", "成交量", "成交额", "最高", "最低",
				"振幅", "量比", "换手", "市盈", "市净率" };
		columnIds = new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
		requestParams = new byte[] { 1, 49, 2, 50, 51, 47, 48, 7, 40, 41,
				14, 12, 3, 93, 72 };
		rowData = new byte[] { 0, 1, 2, 4, 3, 5, 6, 7, 22, 23,
				10, 13, 12, 15, 16 };
		sortField = 0;
		title = "我的自选";
	}
	
	/**
	 * 加载列表中的证券
	 */
	private void loadFavorites() {
		ArrayList<String> favorites = getWinnerApplication().getUserStore().getRecentStocks();
		// With no stored recents, the method returns before touching stockList or blockId, so the
		// earlier list and block stay as they were.
		if (favorites.size() == 0) {
			return;
		}

		if (stockList != null) {
			stockList.clear();
		}
		for (String item : favorites) {
			ItemKey stock = StringUtils.parseItemKey(item);
			// Codes that parseItemKey cannot turn into a key are skipped.
			if (stock != null) {
				// The list is created lazily and cleared before each reload, so repeated calls
				// do not append the same codes again.
				if (stockList == null) {
					stockList = new ArrayList<ItemKey>();
				}
				stockList.add(stock);
			}
		}
		if (stockList != null && stockList.size() > 0) {
			// blockId is set only when at least one code was parsed.
			blockId = 4353;
		}
	}

	@Override
	protected void onResume() {
		// Rebuilding first means the list is already current when the base class's resume handling
		// runs.
		loadFavorites();
		super.onResume();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// When a new intent arrives, the list is rebuilt from the stored recents; the intent
		// itself is not read.
		loadFavorites();
	}
}
