/*
 * On submission of a fund code on the transfer screen, sets the available-shares field to "--".
 * When the trimmed code is 6 characters long, it shows progress and queries the fund's shares, and
 * the reply goes to the activity's `resultHandler`.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener;
import com.wellebex.winner.network.TradeRequests2;

final class FundPanHouZhuanHuanFundCodeListener implements TextSubmitListener {
	final FundPanHouZhuanHuanActivity activity;
	
	FundPanHouZhuanHuanFundCodeListener(FundPanHouZhuanHuanActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onTextSubmit(CharSequence charSequence) {
		// The reset comes before the length check, so a code of another length still leaves "--"
		// instead of an older value.
		this.activity.availableAmountEt.setText("--");
		String fundCode = charSequence.toString();
		if ((fundCode != null) && (fundCode.trim().length() == 6)) {
			this.activity.showProgressDialog();
			TradeRequests2.queryFundShares(fundCode,
					this.activity.resultHandler);
		}
	}

}
