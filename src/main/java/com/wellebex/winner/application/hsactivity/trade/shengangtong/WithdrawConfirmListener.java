/*
 * Runs the cancel after the user confirms. It reads the entrust number from the response row
 * chosen earlier, shows progress and calls markWithdrawRequest. It then sends an EntrustNoRequest,
 * with the reply going to responseCallback.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import android.content.DialogInterface;

import com.wellebex.trade.request3.EntrustNoRequest;
import com.wellebex.winner.network.TradeRequests2;

final class WithdrawConfirmListener implements DialogInterface.OnClickListener {
	final SHWithdrawActivity activity;
	
	WithdrawConfirmListener(SHWithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Other buttons do nothing here.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			String entrustNo = activity.response
					.getString("entrust_no");
			// A null or blank number sends nothing and only shows an error toast, so no progress
			// dialog is left open.
			if (entrustNo != null && entrustNo.trim().length() > 0) {
				activity.showProgressDialog();
				EntrustNoRequest request = new EntrustNoRequest();
				request.setExchangeType("G");
				request.setEntrustNo(entrustNo);
				SHWithdrawActivity.markWithdrawRequest(activity);
				TradeRequests2.sendCommandNoForce(request,
						activity.responseCallback);
			} else {
				activity.showToast("数据错误！缺少委托号");
			}
		}
	}
}
