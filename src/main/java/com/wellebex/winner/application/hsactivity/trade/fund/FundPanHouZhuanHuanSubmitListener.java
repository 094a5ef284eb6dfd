/*
 * Starts validation and checking of the transfer when the clicked view is the submit button;
 * clicks from any other view are ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.view.View;

import com.wellebex.winner.trades.R;

final class FundPanHouZhuanHuanSubmitListener implements View.OnClickListener {
	final FundPanHouZhuanHuanActivity activity;

	FundPanHouZhuanHuanSubmitListener(FundPanHouZhuanHuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.submit_button)
			FundPanHouZhuanHuanActivity.validateAndCheck(this.activity);
	}
}
