/*
 * Callback for the list's previous and next page controls. onStart steps back and onEnd steps
 * forward by pageSize from pageIndex, stores the new start in startIndex and calls
 * requestQuoteData. At either edge it shows a toast and hides the progress indicator instead.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import com.wellebex.winner.application.widget.ItemCallback;
import com.wellebex.winner.helper.StringUtils;

final class PageNavigationListener implements ItemCallback {

	final AbstractBaseHListActivity activity;
	
	PageNavigationListener(final AbstractBaseHListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onStart() {
		// On the first page, with a sort field and a selected column, going back clicks that
		// column's header to cycle the sort instead of paging.
		if (activity.pageIndex == 0) {
			if (activity.sortField != 0 && activity.titleColumn != 0) {
				activity.listView.getColumnView(activity.titleColumn).performClick();
				StringUtils.showToast("切换排序");
			} else {
				StringUtils.showToast("已经是第一页");
			}
			activity.listView.hideProgress();
			return;
		}
		// From pageIndex 40 with pageSize 20, the previous page starts at 20.
		activity.startIndex = (short) (activity.pageIndex - activity.pageSize);
		AbstractBaseHListActivity.onPreCreate();
		activity.requestQuoteData();
	}

	@Override
	public final void onEnd() {
		if (activity.hasMore) {
			activity.startIndex = (short) (activity.pageIndex + activity.pageSize);
			AbstractBaseHListActivity.onPostCreate();
			activity.requestQuoteData();
		} else {
			StringUtils.showToast("已经是最后一页了");
			activity.listView.hideProgress();
		}
	}	
}
