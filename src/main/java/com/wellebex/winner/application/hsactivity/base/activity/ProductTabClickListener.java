/*
 * Click listener for a two-button tab bar. It gives the clicked button the highlighted background
 * and red text, resets the other button to its normal background and white text, and then loads
 * the content for the chosen tab.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;

import com.wellebex.stockwinner.ajzq.R;

final class ProductTabClickListener implements View.OnClickListener {
	
	final AbstractDoubleTitleActivity activity;
		
	ProductTabClickListener(final AbstractDoubleTitleActivity activity) {
		this.activity = activity;
	}
		
	@Override
	public final void onClick(View v) {
		int id = v.getId();
		// Any view other than the finance button is treated as the info button, so this listener
		// should be set only on these two buttons.
		if (id == R.id.product_finance_btn) {
			activity.financeButton.setBackgroundResource(R.drawable.tape_bg_left_h);
			activity.financeButton.setTextColor(activity.getResources().getColor(R.color.product_store_text_red));
			activity.infoButton.setBackgroundResource(R.drawable.tape_bg_right);
			activity.infoButton.setTextColor(activity.getResources().getColor(R.color.white));
			activity.loadTabContent();
		} else {
			activity.infoButton.setBackgroundResource(R.drawable.tape_bg_right_h);
			activity.infoButton.setTextColor(activity.getResources().getColor(R.color.product_store_text_red));
			activity.financeButton.setBackgroundResource(R.drawable.tape_bg_left);
			activity.financeButton.setTextColor(activity.getResources().getColor(R.color.white));
			activity.refreshTabs();
		}
	}
}
