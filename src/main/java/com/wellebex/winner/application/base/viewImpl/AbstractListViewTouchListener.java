/*
 * Tracks a finger drag on the list and sets the shared flag canLoadMore, which is true when the
 * finger is above its touch-down point. It also starts a load when the list is dragged past an
 * edge. ACTION_DOWN stores touchDownY and ACTION_MOVE compares against it. ACTION_UP clears
 * isLoading and resets pageNo if a load had started. It always returns false, so the list still
 * gets the event for its own scrolling.
 */
package com.wellebex.winner.application.base.viewImpl;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 功能描述：ListView滑动事件
 */
final class AbstractListViewTouchListener implements View.OnTouchListener {
	/**
	 * Top of the last visible child, taken on the first move that finds it; -1 means not yet
	 * taken, and this listener never resets it.
	 */
	private int lastChildTop;

	AbstractListViewTouchListener(AbstractListView abstractListView) {
		listView = abstractListView;
		lastChildTop = -1;
	}

	@Override
	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		switch (paramMotionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			listView.touchDownY = (int) paramMotionEvent.getY();
			break;
		case MotionEvent.ACTION_UP:
			if (listView.isLoading) {
				listView.pageNo = 0;
			}
			listView.isLoading = false;
			if (paramMotionEvent.getY() < listView.touchDownY) {
				listView.canLoadMore = true;
			} else {
				listView.canLoadMore = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			ListView localListView = listView.getListView();
			int i = localListView.getCount();
			int j = localListView.getLastVisiblePosition();
			int k = localListView.getFirstVisiblePosition();
			int m = localListView.getChildCount();
			if (paramMotionEvent.getY() < listView.touchDownY) {
				listView.canLoadMore = true;
			} else {
				listView.canLoadMore = false;
			}
			// Edge loads are considered only when the list holds more items than it has laid-out
			// children, that is, when it can scroll.
			if (m != i) {
				if ((this.lastChildTop == -1)
						&& (localListView.getChildAt(j - k - 1) != null)) {
					this.lastChildTop = localListView
							.getChildAt(j - k - 1)
							.getTop();
				}
				// Dragging downward while the first child's top sits more than 50 pixels below the
				// list's top starts handleScroll once, until isLoading is cleared.
				if ((!listView.canLoadMore)
						&& (localListView.getChildAt(0) != null)
						&& (50 < localListView
								.getChildAt(0).getTop())) {
					if (!listView.isLoading) {
						listView.isLoading = true;
						AbstractListView.handleScroll(listView, k, j, i);
					}
					break;
				}
				if (listView.canLoadMore) {
					// At the last item, the last visible child rising above its recorded top means
					// the content is being pulled up past the bottom.
					if ((i - 1 == j)
							&& (localListView.getChildAt(j-k) != null)
							&& (localListView.getChildAt(j-k).getTop() < this.lastChildTop)
							&& (!listView.isLoading)) {
						listView.isLoading = true;
						AbstractListView.handleScroll(listView, k, j, i);
					}
				}
			}
		default:
			break;
		}
		return false;
	}

	final AbstractListView listView;
}
