/*
 * Starts a page load when a drag pulls past the list's top or bottom. ACTION_DOWN stores the touch
 * Y in activity.pendingIndex, and later moves compare against it to set pagingEnabled, which is
 * true for an upward drag. A downward drag with the first row's top more than 50 pixels down, or
 * an upward drag that lifts the last row above lastTop, calls onListScrolled once, guarded by
 * isLoading.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ListView;

final class TradeListTouchListener implements OnTouchListener {
	int lastTop;
	final AbstractTradeListActivity activity;
	
	TradeListTouchListener(AbstractTradeListActivity parent) {
		activity = parent;
		// A value of -1 marks lastTop as not yet recorded. It is then taken once from the
		// second-to-last visible row.
		lastTop = -1;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.pendingIndex = (int) event.getY();
			break;
		case MotionEvent.ACTION_UP:
			if (activity.isLoading) {
				// Releasing while a load is flagged resets pageIndex to 0, and isLoading is
				// cleared on every release.
				activity.pageIndex = 0;
			}
			activity.isLoading = false;
			if (event.getY() < activity.pendingIndex) {
				activity.pagingEnabled = true;
			} else {
				activity.pagingEnabled = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			final ListView currentList = activity.getListView();
			final int count = currentList
					.getCount();
			final int lastVisiblePos = currentList
					.getLastVisiblePosition();
			final int firstVisiblePos = currentList
					.getFirstVisiblePosition();
			final int childCount = currentList
					.getChildCount();
			if (event.getY() < activity.pendingIndex) {
				activity.pagingEnabled = true;
			} else {
				activity.pagingEnabled = false;
			}
			// When every item is already a visible child, no load starts.
			if (childCount != count) {
				if (lastTop == -1
						&& currentList
								.getChildAt(lastVisiblePos - firstVisiblePos - 1) != null) {
					lastTop = currentList
							.getChildAt(
									lastVisiblePos - firstVisiblePos - 1)
							.getTop();
				}
				if (!activity.pagingEnabled
						&& currentList.getChildAt(0) != null
						&& currentList.getChildAt(0).getTop() > 50) {
					if (!activity.isLoading) {
						activity.isLoading = true;
						AbstractTradeListActivity.onListScrolled(activity, firstVisiblePos,
								lastVisiblePos, count);
					}
				} else if (activity.pagingEnabled
						&& count - 1 == lastVisiblePos
						&& currentList.getChildAt(lastVisiblePos
								- firstVisiblePos) != null
						&& currentList.getChildAt(
								lastVisiblePos - firstVisiblePos)
								.getTop() < lastTop) {
					if (!activity.isLoading) {
						activity.isLoading = true;
						AbstractTradeListActivity.onListScrolled(activity, firstVisiblePos,
								lastVisiblePos, count);
					}
				}
			}
			break;
		}
		return false;
	}

}
