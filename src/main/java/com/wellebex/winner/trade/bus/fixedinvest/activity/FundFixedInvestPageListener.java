/*
 * Keeps the menu bar in step with swipes and reloads the page that comes into view. Position 0
 * activates the invested page, and any other position refreshes the investable page.
 */
package com.wellebex.winner.trade.bus.fixedinvest.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class FundFixedInvestPageListener implements
		OnPageChangeListener {

	final FundFixedInvestActivity activity;

	FundFixedInvestPageListener(FundFixedInvestActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public final void onPageSelected(int position) {
		activity.menuBar.selectItem(position);

		if (position == 0) {
			activity.fixedInvestPage.activate();
		} else {
			activity.unInvestPage.refresh();
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {

	}

}
