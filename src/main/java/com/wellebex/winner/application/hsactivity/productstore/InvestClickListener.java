/*
 * Handles taps on the sort headers of InvestMoreListViewActivity, where each header's tag is its
 * sort key. It updates the activity's sort key, order and arrow icons through updateSortState,
 * then reloads the finance list or the fund list with the result.
 */
package com.wellebex.winner.application.hsactivity.productstore;

import android.view.View;

/**
 * 功能：投资中对应于排序的点击事件
 */
final class InvestClickListener implements View.OnClickListener {
	final InvestMoreListViewActivity activity;

	InvestClickListener(InvestMoreListViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String tmpKey = (String) v.getTag();
		// 判断与上一次key是否相同，相同则直接转换顺序
		if (tmpKey.equals(activity.currentSortKey)) {
			activity.updateSortState(activity.sortOrder, activity.currentSortKey, "");
		} else {
			activity.updateSortState("desc", tmpKey, activity.currentSortKey);
			activity.currentSortKey = tmpKey;
		}
		

		// 进行查询排序
		if (activity.listType.equals("2")) {
			activity.financeListView.setSortFilter(activity.currentSortKey, activity.sortOrder);
		} else if (activity.listType.equals("3")) {
			activity.fundListView.setFilter(activity.currentFundType, activity.currentSortKey, activity.sortOrder);
		}
	}
}
