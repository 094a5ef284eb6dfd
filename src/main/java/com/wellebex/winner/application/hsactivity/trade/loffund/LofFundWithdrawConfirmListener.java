package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.content.DialogInterface;

import com.wellebex.trade.request.EntrustCancelRequest;
import com.wellebex.winner.network.TradeRequests2;

/**
 * Sends a cancel for the entrust on response's current row, which the item click listener sets.
 */
final class LofFundWithdrawConfirmListener implements DialogInterface.OnClickListener {

	LofFundWithdrawConfirmListener(LofFundWithdrawActivity activity) {
		this.activity = activity;
	}

	final LofFundWithdrawActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only the positive button acts; any other button does nothing here.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			String entrustNo = this.activity.response.getString("entrust_no");
			// A null or blank entrust number stops here with a toast, before the progress dialog
			// is shown.
			if (entrustNo == null || entrustNo.trim().length() <= 0) {
				this.activity.showToast("数据错误！缺少委托号");
				return;
			}
			this.activity.showProgressDialog();
			EntrustCancelRequest packet = new EntrustCancelRequest();
			// the LOF cancel is 28902 of the LOF series (28901 entrust, 28903 list), the reply this screen takes
			packet.setFunctionId(28902);
			packet.setExchangeType(this.activity.response.getString("exchange_type"));
			packet.setEntrustNo(entrustNo);
			TradeRequests2.sendCommandNoForce(packet, this.activity.responseCallback);
		}

	}

}
