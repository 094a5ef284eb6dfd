/*
 * Sends the cancellation of an after-hours fund entrust. The fund code, entrust number, amount and
 * fund company come from the row currently selected in the activity's response.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

import com.wellebex.winner.network.TradeRequests2;

final class FundPanHouWithdrawSubmitListener implements DialogInterface.OnClickListener{
	final FundPanHouWithdrawActivity activity;

	FundPanHouWithdrawSubmitListener(FundPanHouWithdrawActivity fundPanHouWithdrawActivity){
		activity = fundPanHouWithdrawActivity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		// Any other button does nothing.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// These values come from whichever row `setIndex` last selected; the withdraw click
			// listener sets it before the dialog appears.
			String fundCode = this.activity.response.getValue("fund_code");
			String entrustNo = this.activity.response.getValue("entrust_no");
			String amount = this.activity.response.getValue("amount");
			String fundCompany = this.activity.response.getValue("fund_company");
			// A null or blank entrust number (for example "  ") stops here with a toast, so no
			// progress dialog appears and no request is sent.
			if ((entrustNo == null) || (entrustNo.trim().equals(""))){
				this.activity.showToast("委托编号为空！");
			}
			else{
				// The progress dialog is shown before sending; responseCallback is expected to
				// dismiss it.
				this.activity.showProgressDialog();
				TradeRequests2.cancelAfterHoursFundEntrust(fundCompany,entrustNo, fundCode, amount, this.activity.responseCallback);	
			}
		}
	}
}
