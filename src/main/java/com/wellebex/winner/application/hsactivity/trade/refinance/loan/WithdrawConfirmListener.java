/*
 * Positive-button handler for the withdraw dialog. It reads the entrust number and allot number
 * from the activity's current response row and sends them in an AllotEntrustRequest through the
 * activity's responseCallback.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.loan;

import android.content.DialogInterface;

import com.wellebex.a.c.a.a.k.request.AllotEntrustRequest;
import com.wellebex.winner.network.TradeRequests2;

final class WithdrawConfirmListener implements DialogInterface.OnClickListener {
	final LoanWithdrawActivity activity;

	WithdrawConfirmListener(LoanWithdrawActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			String withdrawCode = activity.response.getString("entrust_no");
			// A null or blank entrust number shows an error toast; no progress dialog is shown and
			// no request is sent.
			if (withdrawCode != null && withdrawCode.trim().length() > 0) {
				activity.showProgressDialog();
				AllotEntrustRequest request = new AllotEntrustRequest();
				request.setEntrustNo(withdrawCode);
				request.setAllotNo(activity.response.getString("allot_no"));
				TradeRequests2.sendCommandNoForce(request,activity.responseCallback);
			} else{
				activity.showToast("数据错误！缺少委托号");
			}
		}
	}
}
