/*
 * Copies a header choice onto every sub-item: when r1, r2 or r3 becomes checked, the radio in the
 * same position is checked in each child row.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.widget.CompoundButton;

import com.wellebex.winner.trades.R;

final class GroupCheckListener implements CompoundButton.OnCheckedChangeListener {
	final StockNetVoteChoiceGroup group;
	GroupCheckListener(StockNetVoteChoiceGroup group){
		this.group = group;
	}
	@Override
	public final void onCheckedChanged(CompoundButton btn, boolean value) {
		// Only the newly checked button acts; the uncheck event of the button it replaced is
		// ignored.
		if(value){
			if(btn.getId() == R.id.r1){
				for(VoteOptionRow row:this.group.children){
					row.radio1.setChecked(true);
				}
			}else if(btn.getId() == R.id.r2){
				for(VoteOptionRow row:this.group.children){
					row.radio2.setChecked(true);
				}
			}else if(btn.getId() == R.id.r3){
				for(VoteOptionRow row:this.group.children){
					row.radio3.setChecked(true);
				}
			}
		}
	}
}
