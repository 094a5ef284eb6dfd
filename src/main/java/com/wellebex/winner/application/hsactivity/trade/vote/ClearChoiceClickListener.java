/*
 * Clears the selected option in the row's own radio group and in its owner's radioGroupAll when
 * clicked.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.view.View;

final class ClearChoiceClickListener implements View.OnClickListener {
	final VoteOptionRow owner;

	ClearChoiceClickListener(VoteOptionRow voteOptionRow) {
		this.owner = voteOptionRow;
	}

	@Override
	public final void onClick(View view) {
		this.owner.parentGroup.clearCheck();
		this.owner.owner.radioGroupAll.clearCheck();
	}
}
