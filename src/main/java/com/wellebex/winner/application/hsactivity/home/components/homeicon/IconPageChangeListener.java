/*
 * Keeps the HomeIconView dot indicator in step with the pager: each selected page index becomes
 * the indicator's current index, while scroll events are ignored.
 */
package com.wellebex.winner.application.hsactivity.home.components.homeicon;

import android.support.v4.view.ViewPager;

final class IconPageChangeListener
	implements ViewPager.OnPageChangeListener {
	final HomeIconView view;
	
	IconPageChangeListener(HomeIconView homeiconview) {
		view = homeiconview;
	}

	@Override
	public final void onPageScrollStateChanged(int i) {
	}

	@Override
	public final void onPageScrolled(int i, float f, int j) {
	}

	@Override
	public final void onPageSelected(int i) {
		view.dotIndicator.setCurrentIndex(i);
	}
}
