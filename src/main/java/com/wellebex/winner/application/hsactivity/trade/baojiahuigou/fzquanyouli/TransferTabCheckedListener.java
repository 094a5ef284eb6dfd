/*
 * Listener for the agency-transfer tabs; unchecks are ignored. On a check, only children not
 * currently pressed lose their state background. The checked button itself, not its tag, is then
 * handed to onTabSelected.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.widget.CompoundButton;

import com.wellebex.winner.trades.R;

/**
 * On check, resets every tab that is not pressed to the default background, then marks this tab as
 * checked.
 */
final class TransferTabCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final BjhgAgencyTransferView view;

	TransferTabCheckedListener(BjhgAgencyTransferView view){
		this.view=view;
	}
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if ( isChecked ) {
			final int COUNT=view.tabGroup.getChildCount();
			for ( int i=0;i<COUNT;i++ ) {
				if ( !view.tabGroup.getChildAt(i).isPressed() ) {
					view.tabGroup.getChildAt(i).setBackgroundResource(R.drawable.tabs_item_bg);
				}
			}
			view.onTabSelected(buttonView);
		}

	}
}
