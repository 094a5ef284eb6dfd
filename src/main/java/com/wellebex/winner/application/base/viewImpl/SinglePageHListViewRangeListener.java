/*
 * Reacts when the visible row range changes. If the range leaves the loaded window, it picks a new
 * startPos, clamped so a full page fits before totalCount, and calls requestQuotes.
 */
package com.wellebex.winner.application.base.viewImpl;

import com.wellebex.winner.application.widget.OnValueChangedListener;

/**
 * 功能描述：滑动listView的监听
 */
final class SinglePageHListViewRangeListener implements OnValueChangedListener {
	SinglePageHListViewRangeListener(AbstractSinglePageHListView hListView) {
		this.hListView = hListView;
	}
	@Override
	public final void onValueChanged(int start, int end) {
		if (hListView.totalCount > 0) {
			// Requests data only when the visible range leaves the loaded window [resultOffset,
			// resultEnd].
			if ((hListView.resultEnd < end) || (hListView.resultOffset > start)) {
				// Example: totalCount 100, pageSize 20 and start 90 give start 80. Otherwise start
				// moves back by defaultRowCount when the result stays above 0, so rows above the
				// view are fetched as well.
				if (start + hListView.pageSize > hListView.totalCount - 1) {
					start = (short) (hListView.totalCount - hListView.pageSize);
					if (start < 0)
						start = 0;
				} else if (start - hListView.defaultRowCount > 0) {
					start -= hListView.defaultRowCount;
				}
				hListView.startPos = ((short) start);
				hListView.requestQuotes();
				hListView.refreshing = true;
			}
		}
	}

		final AbstractSinglePageHListView hListView;
}
