/*
 * Click listener on sortable column headers. The header's Integer tag gives the column index, and
 * that column's id becomes the sort field. Clicking the current column toggles sortOrder, while
 * clicking another column starts it at 1. Paging then restarts at zero, the title is rebuilt and
 * the data is requested again.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;
import android.widget.TextView;

final class TabClickListener implements View.OnClickListener {

	final AbstractBaseHListActivity activity;
	
	TabClickListener(final AbstractBaseHListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	@SuppressWarnings("boxing")
	public final void onClick(final View v) {
		final int oldSortField = activity.sortField;
		if (!(v instanceof TextView)) {
			return;
		}
		Integer index = (Integer) v.getTag();
		if (index == null) {
			return;
		}
		// Columns whose id is -1 are not sortable, so the click is ignored.
		if (activity.columnIds[index] == -1) {
			return;
		}
		// The previously sorted header gets its plain title back before the selection moves.
		if (activity.columnTitleMap.get(activity.sortField) != null) {
			activity.listView.setColumnTitle(activity.titleColumn, activity.columnTitleMap.get(activity.sortField));
		}
		activity.titleColumn = index;
		activity.sortField = activity.columnIds[activity.titleColumn];
		if (activity.columnSorter != null) {
			TabSelectListener listener = activity.columnSorter;
			int field = activity.sortField;
		}
		if (oldSortField == activity.sortField) {
			if (activity.pendingFlag) {
				// 降序1 -> 升序0 -> 默认，降序1 -> 升序0....其中降序指多，升序指少
				if (activity.sortOrder != 0 || activity.sortField == 0) {
					activity.sortOrder ^= 1;
				} else {
					// On this third step the title column becomes 0, the sort field becomes
					// totalCount and the sort label is cleared.
					activity.titleColumn = 0;
					activity.sortField = activity.totalCount;
					activity.sortLabel = null;
				}
			} else {
				activity.sortOrder ^= 1;
			}
		} else {
			activity.sortOrder = 1;
		}
		// Paging restarts from the first page after any sort change.
		activity.pageIndex = 0;
		activity.startIndex = 0;
		if (activity.columnTitleMap.get(activity.sortField) != null) {
			activity.sortLabel = activity.columnTitleMap.get(activity.sortField);
		}
		activity.setCustomeTitle(activity.buildTitle());
		activity.requestQuoteData();
	}
}
