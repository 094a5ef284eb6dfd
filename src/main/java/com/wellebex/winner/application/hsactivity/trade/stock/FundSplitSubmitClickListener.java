/*
 * Click handler that calls FundSplitActivity.submit only when the clicked view's id is
 * R.id.submit_button. Clicks from any other view it is attached to are ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.view.View;

import com.wellebex.winner.trades.R;

final class FundSplitSubmitClickListener implements android.view.View.OnClickListener {
	final FundSplitActivity activity;

	FundSplitSubmitClickListener(FundSplitActivity fundsplitactivity) {
		activity = fundsplitactivity;
	}

	@Override
	public final void onClick(View view) {
		if (view.getId() == R.id.submit_button)
			FundSplitActivity.submit(activity);
	}
}
