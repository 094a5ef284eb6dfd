package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

/**
 * Tab click: clicking the current column toggles the sort direction, and clicking another column
 * selects it with sortState 1.
 */
final class SinglePageTabClickListener implements OnClickListener {
	final AbstractSinglePageHListActivity activity;
	
	SinglePageTabClickListener(AbstractSinglePageHListActivity parent) {
		super();
		this.activity = parent;
	}
	
	@Override
	public void onClick(View v) {
		int oldCode = activity.selectedCode;
		// Only TextViews whose tag is an Integer column index are handled. A column code of -1
		// marks a column that cannot be sorted.
		if (!(v instanceof TextView) || v.getTag() == null) {
			return;
		}
		int column = (Integer) v.getTag();
		if (activity.columnCodes[column] == -1) {
			return;
		}
		activity.pendingRefresh = true;
		// The outgoing column's cached page is saved before selectedColumn and selectedCode
		// change, because afterwards they point at the new column.
		if (activity.pageCache.get(activity.selectedCode) != null) {
			activity.pageStateHolder.saveColumnData(activity.selectedColumn, activity.pageCache
					.get(activity.selectedCode));
		}
		activity.selectedColumn = column;
		activity.selectedCode = activity.columnCodes[activity.selectedColumn];
		if (oldCode == activity.selectedCode) {
			if (activity.resetOnToggle) {
				// With resetOnToggle set, clicking again while sortState is 0 on a non-default
				// code returns to column 0 and the default code and drops the current data.
				if (activity.sortState == 0
						&& activity.selectedCode != 0) {
					activity.selectedColumn = 0;
					activity.selectedCode = activity.defaultCode;
					activity.currentPageData = null;
				} else {
					activity.sortState ^= 1;
				}
			} else {
				activity.sortState ^= 1;
			}
		} else {
			activity.sortState = 1;
		}
		// Offsets reset to the first page for every tab click.
		activity.lastOffset = activity.currentOffset = 0;
		// 如果本地缓存里面有数据则优先显示缓存数据
		if (activity.pageCache.get(activity.selectedCode) != null) {
			activity.currentPageData = activity.pageCache.get(activity.selectedCode);
		}
		String tmpCaptions = activity.getCustomTitle();
		activity.setCustomeTitle(tmpCaptions);
		activity.reloadData();
	}

}
