/*
 * Keeps the roll pager's index and indicator in step with the page the ViewPager selects,
 * including pages reached by a user's swipe. The next auto-scroll step therefore starts from the
 * page that is shown.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.support.v4.view.ViewPager;

final class RollPageChangeListener implements ViewPager.OnPageChangeListener {
	final RollViewPager pager;

    RollPageChangeListener(RollViewPager rollViewPager) {
        this.pager = rollViewPager;
    }

    public final void onPageScrollStateChanged(int state) {}

    public final void onPageScrolled(int position, float offset, int offsetPixels) {}

	@Override
	public final void onPageSelected(int position) {
        pager.currentIndex = position;
        pager.indicator.selectIndex(pager.currentIndex);
	}

}
