/*
 * Keeps InfoPagerComponent's dot indicator in step with the selected page and loads the info list
 * only while its page is showing.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class InfoPageChangeListener implements OnPageChangeListener {
	final InfoPagerComponent owner;

	InfoPageChangeListener(InfoPagerComponent infoPagerComponent) {
		owner = infoPagerComponent;
	}

	@Override
	public void onPageSelected(int position) {
		owner.noticeNum.selectIndex(position);
		// Position 1 is infoListView, the second view InfoPagerComponent adds, and leaving that
		// page clears its data.
		if (position == 1) {
			owner.infoListView.requestInfo();
		} else {
			owner.infoListView.clearData();
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
				
	}
}
