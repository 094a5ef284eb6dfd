/*
 * Fund-type tab callback for InvestMoreListViewActivity. When a type label is chosen, it switches
 * the first two sort headers between money-fund columns (seven-day yield and per-10,000 gain) and
 * net-value columns, carries the current sort key over to the header in the same position, stores
 * the new type and refilters the fund list. It returns false only for the "其他" label, so that tab
 * is never selected.
 */
package com.wellebex.winner.application.hsactivity.productstore;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.base.listener.ViewFilter;

/**
 * 功能：投资标志分类基金的回调
 */

final class InvestFilterListener implements ViewFilter {
	final InvestMoreListViewActivity activity;

	InvestFilterListener(InvestMoreListViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean accept(View v) {
		boolean accepted = true;
		String currentView = ((TextView) v).getText().toString();
		if (currentView.equals(activity.otherLabel)) { // 点击“其它”不会被选中
			Rect rect = new Rect();
			v.getGlobalVisibleRect(rect);
			accepted = false;
		} else {
			// Type codes come from fundTypeMap, which getTitles builds; "5" is the money-fund
			// code.
			String type = activity.fundTypeMap.get(currentView);
			if (type.equals("5")) { // 货币基金显示7日年化及万份收益
				activity.sortTv1.setTag("prod_year_yield_rate");
				activity.sortTv1.setText("七日年化");
				activity.sortViewHolders.put("prod_year_yield_rate", new InvestSortHolder(activity, activity.sortTv1, activity.sortIcon1));
				activity.sortTv2.setTag("gain");
				activity.sortTv2.setText("万份收益");
				activity.sortViewHolders.put("gain", new InvestSortHolder(activity, activity.sortTv2, activity.sortIcon2));
				// Example: a list sorted by prod_nav that switches to a money fund is then sorted
				// by prod_year_yield_rate, so the sort stays on the first header.
				if (activity.currentSortKey.equals("prod_nav")) {
					activity.currentSortKey = "prod_year_yield_rate";
				} else if (activity.currentSortKey.equals("prod_nav_total")) {
					activity.currentSortKey = "gain";
				}
			} else if (activity.currentFundType.equals("5")) { // 货币基金转化其它基金显示
																// 单位净值及累计净值
				activity.sortTv1.setTag("prod_nav");
				activity.sortTv1.setText("单位净值");
				activity.sortTv2.setTag("prod_nav_total");
				activity.sortTv2.setText("累积净值");
				if (activity.currentSortKey.equals("prod_year_yield_rate")) {
					activity.currentSortKey = "prod_nav";
				} else if (activity.currentSortKey.equals("gain")) {
					activity.currentSortKey = "prod_nav_total";
				}
			}

			// This is set only after the checks above, because the else-if branch must compare
			// against the previous type.
			activity.currentFundType = activity.fundTypeMap.get(currentView);
			activity.fundListView.setFilter(activity.currentFundType, activity.currentSortKey, activity.sortOrder);
		}
		return accepted;
	}
}
