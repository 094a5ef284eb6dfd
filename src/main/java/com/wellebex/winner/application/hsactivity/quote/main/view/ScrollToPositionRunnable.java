/*
 * Scrolls the tab list down by scrollRows tab heights, capped so that the last page of tabs ends
 * at the bottom.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

final class ScrollToPositionRunnable implements Runnable {

	final ColligateLandscapeChartView view;

	final int scrollRows;

	ScrollToPositionRunnable(ColligateLandscapeChartView view, int scrollRows) {
		this.view = view;
		this.scrollRows = scrollRows;
	}

	@Override
	public final void run() {
		int tabHeight = view.volumeTab.getMeasuredHeight();
		int viewHeight = view.tabScrollView.getMeasuredHeight();
		float position = (view.tabScrollView.getScrollY() + (scrollRows * tabHeight));
		int pageNum = 0;
		if(tabHeight !=0){
		    pageNum = viewHeight/tabHeight;
		}
		// Example: tabHeight 40 and viewHeight 200 give pageNum 5. With 12 tabs, scrollY 0 and
		// scrollRows 10, position 400 is cut to (12-5)*40 = 280. With tabHeight 0 the cap is 0.
		if(position>(view.tabLayout.getChildCount()-pageNum)*tabHeight){
			position = (view.tabLayout.getChildCount()-pageNum)*tabHeight;
		}
		Float scrollPosition = Float.valueOf(position);
		view.tabScrollView.scrollTo(0, scrollPosition.intValue());
	}

}
