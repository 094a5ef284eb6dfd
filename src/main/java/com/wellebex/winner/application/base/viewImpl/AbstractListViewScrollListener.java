/*
 * Starts a load through AbstractListView.handleScroll when a fling or idle state finds the list
 * pinned at an edge. When a touch scroll begins, it records the on-screen Y of the edge child in
 * scrollAnchorY: the last child when canLoadMore is true, otherwise the first. Fling and idle
 * states measure the same child again, and an unchanged Y means the list could not move further
 * that way. isLoading on the shared list blocks a second load until the touch listener clears it
 * when the finger lifts.
 */
package com.wellebex.winner.application.base.viewImpl;

import android.view.View;
import android.widget.AbsListView;

/**
 * 功能描述：ListView滚动事件
 */
final class AbstractListViewScrollListener implements
		AbsListView.OnScrollListener {
	private int firstVisible;
	private int childCount;
	private int lastVisible;
	private int itemCount;
	/**
	 * Screen Y of the edge child taken when a touch scroll starts; the fling and idle checks
	 * compare against it.
	 */
	private int scrollAnchorY;

	AbstractListViewScrollListener(AbstractListView listView) {
		this.firstVisible = 0;
		this.childCount = 0;
		this.lastVisible = 0;
		this.itemCount = 0;
		this.listView = listView;
	}

	@Override
	public final void onScroll(AbsListView v, int firstvisible,
			int visibleCount, int totalCount) {
		int[] arrayOfInt = new int[2];
		View localView = v.getChildAt(firstvisible + visibleCount
				- 1);
		if (localView != null)
			localView.getLocationInWindow(arrayOfInt);
	}

	@Override
	public final void onScrollStateChanged(AbsListView v, int scrollState) {
		if (v != null){
			switch (scrollState) {
			case SCROLL_STATE_FLING:
				this.firstVisible = v.getFirstVisiblePosition();
				this.lastVisible = v.getLastVisiblePosition();
				this.childCount = v.getChildCount();
				this.itemCount = v.getCount();
				int[] arrayOfInt = new int[2];
				if (listView.canLoadMore) {
					if (v.getChildAt(this.childCount - 1) != null)
						v.getChildAt(this.childCount - 1)
								.getLocationOnScreen(arrayOfInt);
				} else if (v.getChildAt(0) != null)
					v.getChildAt(0).getLocationOnScreen(arrayOfInt);
				// An equal Y means the edge child stayed put through the gesture, so the list is
				// stuck at that edge.
				if(arrayOfInt[1] == this.scrollAnchorY){
					// At the top, a load starts only when the first row is visible and canLoadMore
					// is false; at the bottom, only when the last row is visible and canLoadMore
					// is true.
					if (this.firstVisible == 0 && !listView.canLoadMore && !listView.isLoading) {
						listView.isLoading = true;
						AbstractListView.handleScroll(listView,this.firstVisible,this.lastVisible,this.itemCount);
					} else if ((this.lastVisible == this.itemCount - 1) && listView.canLoadMore && !listView.isLoading) {
						listView.isLoading = true;
						AbstractListView.handleScroll(listView,this.firstVisible,this.lastVisible,this.itemCount);
					}
				}
				break;
			case SCROLL_STATE_TOUCH_SCROLL:
				this.firstVisible = v.getFirstVisiblePosition();
				this.lastVisible = v.getLastVisiblePosition();
				this.childCount = v.getChildCount();
				this.itemCount = v.getCount();
				int[] arrayOfInt2 = new int[2];
				// Starting both coordinates at Integer.MAX_VALUE keeps the anchor from equalling
				// the 0 that the fling and idle checks read when no child is found.
				arrayOfInt2[0] = Integer.MAX_VALUE;
				arrayOfInt2[1] = Integer.MAX_VALUE;
				try {
					// childCount > 0 skips the last-child lookup when nothing is laid out and
					// falls back to the first child.
					if (listView.canLoadMore && childCount>0) {
						if (v.getChildAt(childCount - 1) != null) {
							v.getChildAt(childCount - 1)
									.getLocationOnScreen(arrayOfInt2);
						}
					} else if (v.getChildAt(0) != null) {
						v.getChildAt(0).getLocationOnScreen(
								arrayOfInt2);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				this.scrollAnchorY = arrayOfInt2[1];
				break;
			// Runs the same edge check as the fling case, when the list comes to rest.
			case SCROLL_STATE_IDLE:
				this.firstVisible = v.getFirstVisiblePosition();
				this.lastVisible = v.getLastVisiblePosition();
				this.childCount = v.getChildCount();
				this.itemCount = v.getCount();
				int[] arrayOfInt3 = new int[2];
				if (listView.canLoadMore) {
					if (v.getChildAt(this.childCount - 1) != null)
						v.getChildAt(this.childCount - 1)
								.getLocationOnScreen(arrayOfInt3);
				} else if (v.getChildAt(0) != null)
					v.getChildAt(0).getLocationOnScreen(arrayOfInt3);
				if(arrayOfInt3[1] == this.scrollAnchorY){
					if (this.firstVisible == 0 && !listView.canLoadMore && !listView.isLoading) {
						listView.isLoading = true;
						AbstractListView.handleScroll(listView,this.firstVisible,this.lastVisible,this.itemCount);
					} else if ((this.lastVisible == this.itemCount - 1) && listView.canLoadMore && !listView.isLoading) {
						listView.isLoading = true;
						AbstractListView.handleScroll(listView,this.firstVisible,this.lastVisible,this.itemCount);
					}
				}
			}
		}
	}

	final AbstractListView listView;
}
