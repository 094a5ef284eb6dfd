/*
 * Moves the pager to the tapped tab; FundFixedInvestPageListener then updates the menu bar to
 * match and reloads that page.
 */
package com.wellebex.winner.trade.bus.fixedinvest.activity;

import android.widget.RadioGroup;

import com.wellebex.winner.application.hsactivity.info.item.OnTabCheckedListener;

final class TabSelectListener implements OnTabCheckedListener {

	final FundFixedInvestActivity activity;

	TabSelectListener(FundFixedInvestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onTabChecked(RadioGroup parent, int position) {
		activity.viewPager.setCurrentItem(position);
	}
}
