package com.wellebex.winner.application.hsactivity.base.activity;

import com.wellebex.winner.application.widget.OnValueChangedListener;

/**
 * Reloads only when rows exist and the requested range falls outside the loaded window
 * [minIndex, maxIndex].
 */
final class SinglePagePagingListener implements OnValueChangedListener {
	final AbstractSinglePageHListActivity activity;
	
	SinglePagePagingListener(AbstractSinglePageHListActivity parent) {
		activity = parent;
	}
	
	@Override
	public void onValueChanged(int oldValue, int newValue) {
		if (activity.columnTotal > 0 && (activity.maxIndex < newValue || activity.minIndex > oldValue)) {
			// Past the end, the offset is clamped to columnTotal minus pageSize, and never below
			// 0. Otherwise it moves back retryLimit rows when the result stays positive.
			if (activity.pageSize + oldValue > activity.columnTotal - 1) {
				oldValue = (short) (activity.columnTotal - activity.pageSize);
				if (oldValue < 0) {
					oldValue = 0;
				}
			} else if (oldValue - activity.retryLimit > 0) {
				oldValue -= activity.retryLimit;
			}
			activity.startPosition = (short) oldValue;
			activity.loadData();
			// dirty is set after loadData has been called.
			activity.dirty = true;
		}
	}

}
