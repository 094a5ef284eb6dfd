/*
 * Key listener that pages the list with the D-pad. Pressing up on the first row requests the
 * previous page, and pressing down on the last row requests the next one; at either end it shows
 * an edge toast instead. Before calling the loaders it writes the direction into loadMoreEnabled
 * and the requested offset into pageOffset on the activity. It returns true only at the final-page
 * edge and false otherwise, so the list still moves its selection normally.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.KeyEvent;
import android.view.View;

final class ListKeyListener implements View.OnKeyListener {

	final AbstractListActivity activity;
	
	private int visibleCount;
	
	private int totalCount;
	
	private int selectedPosition;
	
	ListKeyListener(final AbstractListActivity activity) {
		this.activity = activity;
		visibleCount = 0;
		totalCount = 0;
		selectedPosition = 0;
	}
	
	@Override
	public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
		// Only the first down event of a press counts; key repeats and releases pass through
		// unhandled.
		if (event.getRepeatCount() != 0 || event.getAction() == KeyEvent.ACTION_UP) {
			return false;
		}

		final boolean handled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			visibleCount = activity.getListView().getChildCount();
			selectedPosition = activity.getListView().getSelectedItemPosition();
			activity.loadMoreEnabled = false;
			if (selectedPosition == 0) {
				if (activity.currentOffset == 0) {
					activity.showEdgeToast(activity.loadMoreEnabled);
					return handled;
				}
				// The previous page starts pageSize rows earlier: an offset of 40 with a size of
				// 20 gives 20. A negative result is clamped to 0 and nothing is loaded.
				activity.pageOffset = (short) (activity.currentOffset - activity.pageSize);
				if (activity.pageOffset < 0) {
					activity.pageOffset = 0;
				} else {
					activity.loadPreviousPage(activity.pageOffset);
				}
			}
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			visibleCount = activity.getListView().getChildCount();
			totalCount = activity.getListView().getCount();
			activity.loadMoreEnabled = true;
			selectedPosition = activity.getListView().getSelectedItemPosition();
			if (selectedPosition == totalCount - 1) {
				// The list is at its end when the offset plus the loaded rows equals
				// getExtraItemCount(), e.g. 40 + 20 == 60. Otherwise, with an extra count of 80,
				// the next page starts at 60.
				if ((activity.currentOffset + totalCount) == activity.getExtraItemCount()) {
					activity.showEdgeToast(activity.loadMoreEnabled);
					return true;
				} else {
					activity.pageOffset = (short) (activity.currentOffset + totalCount);
					activity.loadNextPage(activity.pageOffset);
				}
			}
			break;
		default:
			break;
		}
		return handled;
	}
}
