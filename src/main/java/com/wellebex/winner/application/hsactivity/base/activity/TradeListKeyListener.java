/*
 * Turns D-pad presses at the list's ends into page loads. Only the first press is handled, and
 * repeats and key-up are passed on. Up on the first row loads the previous page, or shows the edge
 * toast at offset 0. Down on the last row loads from offset plus item count, or shows the toast
 * and consumes the key when that sum equals getInitialOffset.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

final class TradeListKeyListener implements OnKeyListener {
	private int visibleCount, itemCount, selectedPosition;
	final AbstractTradeListActivity activity;
	
	TradeListKeyListener(AbstractTradeListActivity parent) {
		activity = parent;
		visibleCount = 0;
		itemCount = 0;
		selectedPosition = 0;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getRepeatCount() != 0 || event.getAction() == KeyEvent.ACTION_UP) {
			return false;
		}
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			visibleCount = activity.getListView().getChildCount();
			selectedPosition = activity.getListView().getSelectedItemPosition();
			activity.pagingEnabled = false;
			if (selectedPosition == 0) {
				if (activity.offset == 0) {
					activity.showPageEdgeToast(activity.pagingEnabled);
					break;
				}
				// For example, offset 10 with pageSize 20 gives -10, which is clamped to 0 with no
				// load.
				activity.targetOffset = (short) (activity.offset - activity.pageSize);
				if (activity.targetOffset < 0) {
					activity.targetOffset = 0;
					break;
				}
				activity.onLoadPreviousPage();
			}
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			visibleCount = activity.getListView().getChildCount();
			itemCount = activity.getListView().getCount();
			activity.pagingEnabled = true;
			selectedPosition = activity.getListView().getSelectedItemPosition();
			if (selectedPosition == itemCount - 1) {
				if (activity.offset + itemCount == AbstractTradeListActivity.getInitialOffset()) {
					activity.showPageEdgeToast(activity.pagingEnabled);
					return true;
				} else {
					activity.targetOffset = (short) (activity.offset + itemCount);
					activity.onLoadNextPage();
					break;
				}
			}
		}
		return false;
	}

}
