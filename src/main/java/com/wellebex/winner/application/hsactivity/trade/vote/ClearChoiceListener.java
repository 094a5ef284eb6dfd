/*
 * Clears the group's radioGroupAll selection whenever the user clicks one of its header radios.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.view.View;

final class ClearChoiceListener implements View.OnClickListener {

	final StockNetVoteChoiceGroup group;
	ClearChoiceListener(StockNetVoteChoiceGroup group){
		this.group = group;
	}
	@Override
	public final void onClick(View arg0) {
		this.group.radioGroupAll.clearCheck();
	}
	
}
