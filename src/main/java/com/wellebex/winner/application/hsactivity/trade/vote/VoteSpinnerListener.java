/*
 * Reloads the vote items whenever an account is picked in the code spinner.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.view.View;
import android.widget.AdapterView;

final class VoteSpinnerListener implements AdapterView.OnItemSelectedListener {
	final StockNetVote vote;
	VoteSpinnerListener(StockNetVote vote){
		this.vote = vote;
	}
	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemSelectedListener#onItemSelected(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public final void onItemSelected(AdapterView<?> arg0, View view, int arg2,
			long arg3) {
		// Clears the state of the previous selection before the new request is sent.
		vote.meetingSeq = "";
		vote.codeExchangeType = "";
		vote.stockAccount = "";
		String selected = vote.codeSpinner.getSelectedItem().toString();
		// The item text must contain a colon; the part after the first colon is the account
		// number, so "A:123" gives "123".
		String accountNo = selected.split(":")[1];
		StockNetVote.requestVoteByCode(vote, vote.getIntent().getStringExtra("meeting_seq"), accountNo);
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemSelectedListener#onNothingSelected(android.widget.AdapterView)
	 */
	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {
	}
	
}
