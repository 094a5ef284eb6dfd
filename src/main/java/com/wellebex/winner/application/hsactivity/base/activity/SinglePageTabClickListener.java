package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

/**
 * Tab click: clicking the current column toggles the sort direction, and clicking another column
 * selects it with sortOrder 1.
 */
final class SinglePageTabClickListener implements OnClickListener {
	final AbstractSinglePageHListActivity activity;
	
	SinglePageTabClickListener(AbstractSinglePageHListActivity parent) {
		super();
		this.activity = parent;
	}
	
	@Override
	public void onClick(View v) {
		int oldCode = activity.sortField;
		// Only TextViews whose tag is an Integer column index are handled. A column code of -1
		// marks a column that cannot be sorted.
		if (!(v instanceof TextView) || v.getTag() == null) {
			return;
		}
		int column = (Integer) v.getTag();
		if (activity.columnIds[column] == -1) {
			return;
		}
		activity.pendingRefresh = true;
		// The outgoing column gets its plain title back before titleColumnIndex and sortField
		// change, because afterwards they point at the new column.
		if (activity.columnTitleMap.get(activity.sortField) != null) {
			activity.listView.setColumnTitle(activity.titleColumnIndex, activity.columnTitleMap
					.get(activity.sortField));
		}
		activity.titleColumnIndex = column;
		activity.sortField = activity.columnIds[activity.titleColumnIndex];
		if (oldCode == activity.sortField) {
			if (activity.loaded) {
				// With loaded set, clicking again while sortOrder is 0 on a non-default field
				// returns to column 0 and the field in pendingIndex and drops the sort title.
				if (activity.sortOrder == 0
						&& activity.sortField != 0) {
					activity.titleColumnIndex = 0;
					activity.sortField = activity.pendingIndex;
					activity.sortTitle = null;
				} else {
					activity.sortOrder ^= 1;
				}
			} else {
				activity.sortOrder ^= 1;
			}
		} else {
			activity.sortOrder = 1;
		}
		// Offsets reset to the first page for every tab click.
		activity.pageOffset = activity.startPosition = 0;
		// 如果本地缓存里面有数据则优先显示缓存数据
		if (activity.columnTitleMap.get(activity.sortField) != null) {
			activity.sortTitle = activity.columnTitleMap.get(activity.sortField);
		}
		String tmpCaptions = activity.getCustomeTitle().toString();
		activity.setCustomeTitle(tmpCaptions);
		activity.loadData();
	}

}
