/*
 * Listener for TitleViewPage's pager. It paints the selected page's title indicator red and the
 * other indicators transparent, then scrolls the title strip to centre the selected title. After
 * that it notifies the page and records the new selectedIndex.
 */
package com.wellebex.winner.application.widget;

import android.support.v4.view.ViewPager;

import com.wellebex.stockwinner.ajzq.R;

final class TitlePageChangeListener implements ViewPager.OnPageChangeListener {

	final TitleViewPage page;

	TitlePageChangeListener(TitleViewPage page) {
		this.page = page;
	}
	
	@Override
	public final void onPageScrollStateChanged(int arg0) {
	}
	
	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
	}	
	
	@Override
	public final void onPageSelected(int position) {
		for (int i=0; i<page.indicators.size(); i++) {
			if (position == i) {
				page.indicators.get(i).setBackgroundResource(R.color.red);
				int index = TitleViewPage.getTitleOffset(page, position);
				// Half the free screen width is subtracted to centre the title; for example, a
				// 1080 screen, a 200 title and an offset of 900 give (1080-200)/2=440, so the
				// strip scrolls to 460.
				int offset = (page.screenWidth
						- page.indicators.get(i).getMeasuredWidth())/2;
				page.scrollView.smoothScrollTo(index-offset, 0);
			} else {
				page.indicators.get(i).setBackgroundResource(R.color.transparent);
			}
		}
		// The listener is called before selectedIndex is updated, so during the callback that
		// field still holds the previous page.
		page.onTitleSelected(position);
		page.selectedIndex = position;
	}
	
}
