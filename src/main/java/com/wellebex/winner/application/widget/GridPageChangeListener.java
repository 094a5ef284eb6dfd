/*
 * Listener for an HsGridView's pager. On each page selection it moves the dot indicator to that
 * page and then tells the view; scroll callbacks do nothing.
 */
package com.wellebex.winner.application.widget;

import android.support.v4.view.ViewPager;

final class GridPageChangeListener implements ViewPager.OnPageChangeListener {

	final HsGridView view;

	GridPageChangeListener(HsGridView view) {
		this.view = view;
	}
	
	@Override
	public final void onPageScrollStateChanged(int arg0) {
	}
	
	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
	}
	
	@Override
	public final void onPageSelected(int position) {
		view.dotIndicator.selectIndex(position);
		view.onPageChanged(position);
	}
	
}
