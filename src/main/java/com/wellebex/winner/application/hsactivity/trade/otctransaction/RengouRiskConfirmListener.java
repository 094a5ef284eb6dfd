/*
 * Confirm-button listener for the OtcRengouActivity risk dialog. It closes the dialog, then sends
 * request 5003/10411 built from the activity's product code, account, stored risk-read result and
 * typed balance. The reply goes to the activity's dataCallback.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.winner.network.TradeRequests2;

final class RengouRiskConfirmListener implements android.content.DialogInterface.OnClickListener {
	final OtcRengouActivity activity;

	RengouRiskConfirmListener(OtcRengouActivity otcRengouActivity) {
		this.activity = otcRengouActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		BaseRequest request = new BaseRequest(5003, 10411);
		// The balance text is sent as typed: nothing here parses or checks it, so an empty field
		// goes out as an empty string.
		String s = activity.balanceInput.getText().toString();
		String account = activity.contractManager.secumAccount;
		// Sends the activity's stored value, as the subscription listener does.
		request.setString("elig_confirm_type", activity.riskReadResult);
		request.setString("prod_code", activity.productCode);
		request.setString("entrust_balance", s);//金额
		request.setString("secum_account", account);
		TradeRequests2.sendCommandNoForce(request, activity.dataCallback);
	}

}
