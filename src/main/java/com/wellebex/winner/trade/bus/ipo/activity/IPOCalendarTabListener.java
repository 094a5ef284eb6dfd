/*
 * Shows the activity's purchase button only on the first tab page; selecting any other page
 * removes it with GONE.
 */
package com.wellebex.winner.trade.bus.ipo.activity;

import android.view.View;

import com.wellebex.winner.views.tab.TabPageChangeListener;

final class IPOCalendarTabListener implements TabPageChangeListener {
	final IPOCalendarActivity activity;

	IPOCalendarTabListener(IPOCalendarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(int index) {
		if (index == 0)
			activity.purchaseButton.setVisibility(View.VISIBLE);
		else
			activity.purchaseButton.setVisibility(View.GONE);
	}
}
