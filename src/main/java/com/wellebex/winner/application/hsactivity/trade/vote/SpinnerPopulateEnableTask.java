/*
 * Fills the account spinner from the values of vote.voteCodeMap, in the map's iteration order, and
 * enables it. It touches views, so it must run on the UI thread.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.widget.ArrayAdapter;

import com.wellebex.winner.application.base.AppContext;

final class SpinnerPopulateEnableTask implements Runnable {
	final StockNetVote vote;
	SpinnerPopulateEnableTask(StockNetVote vote) {
		this.vote = vote;
	}
	@Override
	public final void run() {
		ArrayAdapter<String> spinnerArrayAdapter = null;
		if(null!=vote.voteCodeMap && vote.voteCodeMap.size() > 0){
			spinnerArrayAdapter = new ArrayAdapter<String>(vote,
			android.R.layout.simple_spinner_item, vote.voteCodeMap.values().toArray(new String[vote.voteCodeMap.size()]));
			spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
			vote.codeSpinner.setEnabled(true);
			vote.codeSpinner.setAdapter(spinnerArrayAdapter);
		}else{
			// With no codes, the spinner is disabled only when the app type is "xsdzq"; for any
			// other app type it is left as it was.
			if("xsdzq".equals(AppContext.getInstance().getAppType())){
				vote.codeSpinner.setEnabled(false);
			}
		}
	}
}
