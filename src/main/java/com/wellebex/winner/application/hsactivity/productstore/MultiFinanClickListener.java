/*
 * Handles taps on the sort headers of MultiFinanMoreListViewActivity. A tagged header either flips
 * the order or switches the sort key, as in the investment screen. The matching list is then
 * reloaded: bank finance for "4", service for "5" and insurance otherwise.
 */
package com.wellebex.winner.application.hsactivity.productstore;

import android.view.View;

/**
 * 功能：融资中对应于排序的点击事件
 */
final class MultiFinanClickListener implements View.OnClickListener {
	final MultiFinanMoreListViewActivity activity;

	MultiFinanClickListener(MultiFinanMoreListViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String tmpKey = (String) v.getTag();
		// An untagged view skips the state update but still reloads the list with the current key
		// and order.
		if (tmpKey != null) {
			// 判断与上一次key是否相同，相同则直接转换顺序
			if (tmpKey.equals(activity.currentSortKey)) {
				activity.updateSortState(activity.sortOrder, activity.currentSortKey, "");
			} else {
				activity.updateSortState("desc", tmpKey, activity.currentSortKey);
				activity.currentSortKey = tmpKey;
			}
		}

		// 进行查询排序
		if (activity.listType.equals("4")) {
			activity.bankFinanListView.setFilter(activity.currentSortKey, activity.sortOrder);
		} else if (activity.listType.equals("5")) {
			activity.serviceListView.setOrder(activity.currentSortKey, activity.sortOrder);
		} else {
			activity.insuranceListView.setSortFilter(activity.currentSortKey, activity.sortOrder);
		}
	}

}
