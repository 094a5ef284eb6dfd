/*
 * Watches scroll states and starts a page load when a gesture ends with the list held at an edge.
 * When a touch scroll begins, it records the screen Y of the edge row: the last child when
 * loadMoreEnabled is set, otherwise the first child. When the list goes idle or flings, it reads
 * that row's Y again. If the Y is unchanged at the top, or at the bottom with load-more, it sets
 * the activity's shared isLoading flag and calls AbstractListActivity.handleScroll. That flag
 * blocks a second load until something clears it.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

final class ListScrollListener implements OnScrollListener {

	private int lastScreenY;
	private int firstVisible, lastVisible, totalCount, childCount;
	final AbstractListActivity activity;
	
	ListScrollListener(AbstractListActivity parent) {
		activity = parent;
		firstVisible = 0;
		childCount = 0;
		lastVisible = 0;
		totalCount = 0;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (view == null) {
			return;
		}
		int[] pos;
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			firstVisible = view.getFirstVisiblePosition();
			lastVisible = view.getLastVisiblePosition();
			childCount = view.getChildCount();
			totalCount = view.getCount();
			// Starting at MAX_VALUE keeps lastScreenY from matching a later reading when no edge
			// row could be measured here.
			pos = new int[] { Integer.MAX_VALUE, Integer.MAX_VALUE };
			try {
				if (activity.loadMoreEnabled && childCount > 0) {
					if (view.getChildAt(childCount - 1) != null)
						view.getChildAt(childCount - 1).getLocationOnScreen(
								pos);
				} else {
					if (view.getChildAt(0) != null)
						view.getChildAt(0).getLocationOnScreen(pos);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			lastScreenY = pos[1];
			break;
		case OnScrollListener.SCROLL_STATE_IDLE:
			firstVisible = view.getFirstVisiblePosition();
			lastVisible = view.getLastVisiblePosition();
			childCount = view.getChildCount();
			totalCount = view.getCount();
			pos = new int[2];
			if (activity.loadMoreEnabled) {
				if (view.getChildAt(childCount - 1) != null)
					view.getChildAt(childCount - 1).getLocationOnScreen(pos);
			} else {
				if (view.getChildAt(0) != null)
					view.getChildAt(0).getLocationOnScreen(pos);
			}
			// An equal Y means the edge row ended where the touch began. For example, the top row
			// at position 0 is still at the same screen Y after a pull-down.
			if (pos[1] == lastScreenY) {
				if (firstVisible == 0 && !activity.loadMoreEnabled) {
					// isLoading is set before handleScroll so that repeated idle or fling events
					// cannot start a second load while one is pending.
					if (!activity.isLoading) {
						activity.isLoading = true;
						AbstractListActivity.handleScroll(activity, firstVisible, lastVisible,
								totalCount);
					}
				} else if (lastVisible == totalCount - 1
						&& activity.loadMoreEnabled) {
					// Reached only with load-more on and the last adapter item visible. For
					// example, lastVisible 49 with totalCount 50.
					if (!activity.isLoading) {
						activity.isLoading = true;
						AbstractListActivity.handleScroll(activity, firstVisible, lastVisible,
								totalCount);
					}
				}
			}
			break;
		// Fling runs the same edge check as idle, so a fling that stops against an edge also
		// loads.
		case OnScrollListener.SCROLL_STATE_FLING:
			firstVisible = view.getFirstVisiblePosition();
			lastVisible = view.getLastVisiblePosition();
			childCount = view.getChildCount();
			totalCount = view.getCount();
			pos = new int[2];
			if (activity.loadMoreEnabled) {
				if (view.getChildAt(childCount - 1) != null)
					view.getChildAt(childCount - 1).getLocationOnScreen(pos);
			} else {
				if (view.getChildAt(0) != null)
					view.getChildAt(0).getLocationOnScreen(pos);
			}
			if (pos[1] == lastScreenY) {
				if (firstVisible == 0 && !activity.loadMoreEnabled) {
					if (!activity.isLoading) {
						activity.isLoading = true;
						AbstractListActivity.handleScroll(activity, firstVisible, lastVisible,
								totalCount);
					}
				} else if (lastVisible == totalCount - 1
						&& activity.loadMoreEnabled) {
					if (!activity.isLoading) {
						activity.isLoading = true;
						AbstractListActivity.handleScroll(activity, firstVisible, lastVisible,
								totalCount);
					}
				}
			}
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		int[] position = new int[2];// 保存子项在窗口中的位置
		View rowView = view.getChildAt(firstVisibleItem + visibleItemCount - 1);
		if (rowView != null) {
			rowView.getLocationInWindow(position);
		}		
	}
}
