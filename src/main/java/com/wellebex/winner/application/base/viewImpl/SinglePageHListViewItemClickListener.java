/*
 * Forwards row clicks to the owning view as an index inside the loaded window.
 */
package com.wellebex.winner.application.base.viewImpl;

import android.view.View;
import android.widget.AdapterView;

/**
 * 功能描述：ListView子项点击事件
 */
final class SinglePageHListViewItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	SinglePageHListViewItemClickListener(
			AbstractSinglePageHListView hListView) {
		this.hListView = hListView;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View v,
			int position, long id) {
		long flag = id;
		// The row id is absolute, so subtracting resultOffset gives the row within the loaded
		// page, e.g. id 25 with resultOffset 20 gives 5.
		flag -= hListView.resultOffset;
		hListView.onItemClicked(flag);
	}

	final AbstractSinglePageHListView hListView;
}
