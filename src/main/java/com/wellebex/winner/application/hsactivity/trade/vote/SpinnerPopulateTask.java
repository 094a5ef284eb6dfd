/*
 * Fills the account spinner with the values of vote.voteCodeMap, in the map's iteration order, and
 * enables it after the adapter is set.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.widget.ArrayAdapter;

final class SpinnerPopulateTask implements Runnable {
	final StockNetVote vote;
	SpinnerPopulateTask(StockNetVote vote){
		this.vote = vote;
	}
	@Override
	public final void run() {
		ArrayAdapter<String> spinnerArrayAdapter = null;
		if(null!=vote.voteCodeMap && vote.voteCodeMap.size() > 0){
			spinnerArrayAdapter = new ArrayAdapter<String>(vote,
			android.R.layout.simple_spinner_item, vote.voteCodeMap.values().toArray(new String[vote.voteCodeMap.size()]));
			spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
			vote.codeSpinner.setAdapter(spinnerArrayAdapter);
			vote.codeSpinner.setEnabled(true);
		}else{
			// With a null or empty map, the spinner is made non-clickable rather than disabled,
			// and its adapter is left unchanged.
			vote.codeSpinner.setClickable(false);
		}
	}
}
