package com.wellebex.winner.application.hsactivity.base.activity;

import com.wellebex.winner.application.widget.OnValueChangedListener;

/**
 * Reloads only when rows exist and the requested range falls outside the loaded window
 * [firstLoadedIndex, lastLoadedIndex].
 */
final class SinglePagePagingListener implements OnValueChangedListener {
	final AbstractSinglePageHListActivity activity;
	
	SinglePagePagingListener(AbstractSinglePageHListActivity parent) {
		activity = parent;
	}
	
	@Override
	public void onValueChanged(int oldValue, int newValue) {
		if (activity.totalRows > 0 && (activity.lastLoadedIndex < newValue || activity.firstLoadedIndex > oldValue)) {
			// Past the end, the offset is clamped to totalRows minus baseOffset, and never below
			// 0. Otherwise it moves back one pageStep when the result stays positive.
			if (activity.baseOffset + oldValue > activity.totalRows - 1) {
				oldValue = (short) (activity.totalRows - activity.baseOffset);
				if (oldValue < 0) {
					oldValue = 0;
				}
			} else if (oldValue - activity.pageStep > 0) {
				oldValue -= activity.pageStep;
			}
			activity.currentOffset = (short) oldValue;
			activity.reloadData();
			// isLoading is set after reloadData has been called.
			activity.isLoading = true;
		}
	}

}
