/*
 * Touch listener that detects pull-to-load gestures on the activity's list. On down it records the
 * starting Y in scrollCount. On each move it compares the current Y with that start and stores the
 * direction in loadMoreEnabled. When the first row has been pulled more than 50 pixels down, or
 * the last row rises above its remembered top, it sets isLoading and calls handleScroll. On up it
 * clears isLoading. It never consumes the event.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

final class ListTouchListener implements View.OnTouchListener {

	/**
	 * Top of the second-to-last visible child, captured once on the first move where that child
	 * exists; -1 means it has not been captured yet.
	 */
	int lastItemTop;
	
	final AbstractListActivity activity;
	
	ListTouchListener(final AbstractListActivity activity) {
		this.activity = activity;
		lastItemTop = -1;
	}
	
	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.scrollCount = (int) event.getY();
			break;
		case MotionEvent.ACTION_UP:
			// A release while a load is flagged resets lastPosition to 0, and only then is
			// isLoading cleared.
			if (activity.isLoading) {
				activity.lastPosition = 0;
			}
			activity.isLoading = false;
			if (event.getY() < activity.scrollCount) {
				activity.loadMoreEnabled = true;
				return false;
			} else {
				activity.loadMoreEnabled = false;
				return false;
			}
		case MotionEvent.ACTION_MOVE:
			ListView loadView = activity.getListView();
			int totalCount = loadView.getCount();
			int lastItemPos = loadView.getLastVisiblePosition();
			int firstPos = loadView.getFirstVisiblePosition();
			int visibleCount = loadView.getChildCount();
			if (event.getY() < activity.scrollCount) {
				activity.loadMoreEnabled = true;
			} else {
				activity.loadMoreEnabled = false;
			}
			// When every row already fits on screen there is nothing to scroll, so no load is
			// triggered.
			if (visibleCount == totalCount) {
				return false;
			}
			if (lastItemTop == -1 && loadView.getChildAt((lastItemPos - firstPos) - 1) != null) {
				lastItemTop = loadView.getChildAt((lastItemPos - firstPos) - 1).getTop();
			}
			// Dragging down (finger below its start) with the first child's top more than 50
			// pixels down loads earlier data. Dragging up at the last row, once its top is above
			// lastItemTop, loads later data. While isLoading is set, neither branch fires again.
			if (!activity.loadMoreEnabled && loadView.getChildAt(0) != null && loadView.getChildAt(0).getTop() > 50 && !activity.isLoading) {
				activity.isLoading = true;
				AbstractListActivity.handleScroll(activity, firstPos, lastItemPos, totalCount);
			} else if (activity.loadMoreEnabled && (totalCount - 1) == lastItemPos
					&& loadView.getChildAt(lastItemPos - firstPos) != null
					&& loadView.getChildAt(lastItemPos - firstPos).getTop() < lastItemTop && !activity.isLoading) {
				activity.isLoading = true;
				AbstractListActivity.handleScroll(activity, firstPos, lastItemPos, totalCount);
			}
			break;
		default:
			break;
		}
		return false;
	}
}
