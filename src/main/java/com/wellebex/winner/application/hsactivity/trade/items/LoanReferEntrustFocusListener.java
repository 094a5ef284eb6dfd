/*
 * Focus listener that reports every focus gain or loss to the LoanReferEntrustView as a
 * FOCUS_CHANGED step. It ignores both the view and the hasFocus flag.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;

final class LoanReferEntrustFocusListener implements View.OnFocusChangeListener {
	
	final LoanReferEntrustView entrustView;
	
	LoanReferEntrustFocusListener(LoanReferEntrustView loanReferEntrustView) {
		entrustView = loanReferEntrustView;
	}

	/**
	 * @see android.view.View.OnFocusChangeListener#onFocusChange(android.view.View, boolean)
	 */
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		this.entrustView.notifyStep(EntrustActionCodes.FOCUS_CHANGED);
	}
}
