/*
 * When a tab becomes checked, resets the background of each tab in the view's group that is not
 * pressed, then passes the checked button to BjhgAgencyEntrustView.onTabChecked. Unchecking does
 * nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.widget.CompoundButton;

import com.wellebex.winner.trades.R;

final class TabCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final BjhgAgencyEntrustView entrustView;
	
	TabCheckedListener(BjhgAgencyEntrustView view){
		entrustView = view;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			//切换控件背景
			int count = entrustView.tabGroup.getChildCount();
			for (int i = 0; i < count; i++) {
				// The tab being pressed keeps its current background.
				if (!entrustView.tabGroup.getChildAt(i).isPressed()) {
					entrustView.tabGroup.getChildAt(i).setBackgroundResource(R.drawable.tabs_item_bg);
				}
			}
			BjhgAgencyEntrustView.onTabChecked(entrustView, buttonView);
		}
	}
}
