/*
 * A list row click handler for the entrust page: it moves the page's query result cursor to the
 * clicked row, reads that row's value under the page's list key and queries by it.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.view.View;
import android.widget.AdapterView;

final class EntrustItemClickListener implements AdapterView.OnItemClickListener {
	final WinnerTradeEntrustPage page;
	
	EntrustItemClickListener(WinnerTradeEntrustPage page) {
		this.page = page;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> adapterView, View arg1, int index, long arg3) {
		if (page.queryResult != null) {
			// moveTo has to run before getString so that the value comes from the clicked row; a
			// null key moves the cursor but sends no query.
			page.queryResult.moveTo(index);
			
			String key = page.getListParamKey();
			if (key != null) {
				String v = page.queryResult.getString(key);
				page.queryByCode(v);
			}
		}
	}
}
