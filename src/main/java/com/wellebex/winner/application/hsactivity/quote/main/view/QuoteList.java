/*
 * An activity that shows one market's securities as a table. initColumns defines parallel arrays
 * of titles, field codes and request bytes, and readIntent takes the market, title and sort
 * settings from the launching intent. A new intent rereads these and switches the page through
 * changeFunction.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.content.Intent;
import android.os.Bundle;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractSinglePageHListActivity;

public class QuoteList extends AbstractSinglePageHListActivity {
	/**
	 * 列表标题
	 */
	private String marketName = "";

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Needed so readIntent, which reads getIntent, sees the new extras.
		setIntent(intent);
		readIntent();
		setCustomeTitle(buildTitle());
		changeFunction(marketType, marketName);
	}

	@Override
	protected final void initColumns() {
		columnTitles = new String[] { "证券名称", "最新", "涨跌", "涨幅", "昨收", "成交量", "成交额", "最高", "最低", "振幅", "量比", "换手", "市盈", "市净率" };
		// Parallel to columnTitles, one entry per title; a sortField is matched against these
		// codes.
		columnIds = new int[] { -1, 10049, 10050, 10057, 10059, -1, 10067, 10053, 10054, 10070, 10060,
				10122, -1, -1 };
		extraParams = new byte[] { '\1', '1', 2, '2', '3', '/', '0', 7, '(', ')', 14, '\f', '\3', ']', 'H' };
		levelBytes = new byte[] { (byte) 0, (byte) 1, (byte) 2, (byte) 3, (byte) 4, (byte) 5, (byte) 6, (byte) 7,
				(byte) 22, (byte) 23, (byte)10, (byte)13, (byte)12, (byte)15, (byte)16 };

		// Column 3 is the default; it is replaced only when the intent's sortField matches a
		// code, and the last match wins.
		titleColumnIndex = 3;
		// 读取Intent
		readIntent();
		// With the default sortField 10057 the match is index 3 (涨幅); a sortField of 10122 selects
		// index 11 (换手).
		for (int i = 0; i < columnIds.length; i++) {
			if (sortField == columnIds[i]) {
				titleColumnIndex = i;
			}
		}
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		buildTitle();
	}

	private void readIntent() {
		Intent intent = getIntent();
		marketName = intent.getStringExtra("market_name");
		title = marketName;
		// Missing extras fall back to market type 0x1301, sort order 0 and sort field 10057; a
		// missing market_name leaves the title null.
		marketType = (short) intent.getIntExtra("market_type", 0x1301);
		sortOrder = intent.getByteExtra("sortOrder", (byte) 0);
		sortField = intent.getIntExtra("sortField", 10057);
	}

	@Override
	public CharSequence getCustomeTitle() {
		return marketName;
	}
}
