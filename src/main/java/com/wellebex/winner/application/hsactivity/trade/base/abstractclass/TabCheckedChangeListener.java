/*
 * A tab listener that, when a tab becomes checked, resets the background of every tab that is not
 * pressed and reports the checked tab's tag to the activity.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.widget.CompoundButton;

import com.wellebex.winner.trades.R;

final class TabCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final AbstractTradeTabListActivity activity;

	TabCheckedChangeListener(AbstractTradeTabListActivity page) {
		this.activity = page;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecked events are ignored, so only the tab that turns checked is reported.
		if (isChecked) {
			int count = ((AbstractTradeTabListActivity)activity).tabGroup.getChildCount();
			for (int i = 0; i < count; i++) {
				if (!((AbstractTradeTabListActivity)activity).tabGroup.getChildAt(i).isPressed()) {
					((AbstractTradeTabListActivity)activity).tabGroup.getChildAt(i).setBackgroundResource(R.drawable.tabs_item_bg);
				}
			}
			activity.onTabSelected(buttonView.getTag());
		}
	}
}
