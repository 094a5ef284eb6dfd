/*
 * Scroll listener that detects when a trade list is dragged against one of its edges. When a touch
 * scroll starts, it records the on-screen Y of the last visible child if pagingEnabled is set, or
 * of the first child otherwise. When the list goes idle or flings, it measures the same child
 * again. An unchanged Y means the list did not move, so it sets isLoading and calls onListScrolled
 * for the top or bottom edge.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;
import android.widget.AbsListView;

/**
 * @说明：列表滑动监听器
 */
final class TradeListScrollListener implements AbsListView.OnScrollListener {
	
	private int firstVisibleIndex;
	
	private int visibleCount;
	
	private int lastVisibleIndex;
	
	/**
	 * On-screen Y recorded at the start of the last touch scroll; it is 0 before any drag and
	 * Integer.MAX_VALUE when no child could be measured.
	 */
	private int lastChildTop;
	
	private int totalCount;
	
	final AbstractTradeListActivity activity;
	
	TradeListScrollListener(final AbstractTradeListActivity activity) {
		this.activity = activity;
		firstVisibleIndex = 0;
		visibleCount = 0;
		lastVisibleIndex = 0;
		totalCount = 0;
	}

	@Override
	public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
		if (view == null) {
			return;
		}
		switch (scrollState) {
		case SCROLL_STATE_IDLE:
		case SCROLL_STATE_FLING:
			firstVisibleIndex = view.getFirstVisiblePosition();
			lastVisibleIndex = view.getLastVisiblePosition();
			visibleCount = view.getChildCount();
			totalCount = view.getCount();
			// The same child is measured as at drag start, so the two Y values are comparable; {0,
			// 0} is kept if no child exists.
			int[] locationV = new int[2];
			if (activity.pagingEnabled) {
				// 向末尾方向滑动时取最后一个可见子项的位置，否则取第一个
				if ((view.getChildAt(visibleCount - 1)) != null) {
					view.getChildAt(visibleCount - 1).getLocationOnScreen(locationV);
				}
			} else {
				if (view.getChildAt(0) != null) {
					view.getChildAt(0).getLocationOnScreen(locationV);
				}
			}
			// 位置与开始拖动时相同，说明列表已到达边缘
			if (locationV[1] == lastChildTop) {
				// The top edge needs the first row visible with pagingEnabled off, and the bottom
				// edge needs the last row visible with pagingEnabled on. While isLoading is set,
				// neither fires again.
				if (firstVisibleIndex == 0 && !activity.pagingEnabled && !activity.isLoading) {
					activity.isLoading = true;
					AbstractTradeListActivity.onListScrolled(activity, firstVisibleIndex, lastVisibleIndex, totalCount);
				} else if (lastVisibleIndex == totalCount - 1 && activity.pagingEnabled && !activity.isLoading) {
					activity.isLoading = true;
					AbstractTradeListActivity.onListScrolled(activity, firstVisibleIndex, lastVisibleIndex, totalCount);
				}
			}
			break;
		case SCROLL_STATE_TOUCH_SCROLL:
			firstVisibleIndex = view.getFirstVisiblePosition();
			lastVisibleIndex = view.getLastVisiblePosition();
			visibleCount = view.getChildCount();
			totalCount = view.getCount();
			// Starting at Integer.MAX_VALUE keeps a missing or failed measurement from matching a
			// later real position, so no edge load fires from it.
			int[] locationI = new int[] { Integer.MAX_VALUE, Integer.MAX_VALUE };
			try {
				// The visibleCount > 0 check keeps the index visibleCount - 1 from going negative;
				// otherwise the first child is tried.
				if (activity.pagingEnabled && visibleCount > 0) {
					// 向末尾方向滑动时取最后一个可见子项的位置，否则取第一个
					if ((view.getChildAt(visibleCount - 1)) != null) {
						view.getChildAt(visibleCount - 1).getLocationOnScreen(locationI);
					}
				} else {
					if (view.getChildAt(0) != null) {
						view.getChildAt(0).getLocationOnScreen(locationI);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			lastChildTop = locationI[1];
			
			break;
		default:
			break;
		}
	}
	
    @Override
    public final void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
    	final int[] loc = new int[2];
    	final View lastView = view.getChildAt(firstVisibleItem + visibleItemCount - 1);
    	if (lastView != null) {
			lastView.getLocationInWindow(loc);
		}
    }
}
