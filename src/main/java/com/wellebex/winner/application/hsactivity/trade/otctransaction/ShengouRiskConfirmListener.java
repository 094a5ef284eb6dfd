/*
 * Confirm-button listener for the OtcShengouActivity risk dialog. It closes the dialog, then sends
 * request 5003/10412 with the same four fields as RengouRiskConfirmListener, taken from this
 * activity, and routes the reply to its dataCallback.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.winner.network.TradeRequests2;

final class ShengouRiskConfirmListener implements android.content.DialogInterface.OnClickListener {
	final OtcShengouActivity activity;

	ShengouRiskConfirmListener(OtcShengouActivity otcShengouActivity) {
		this.activity = otcShengouActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		BaseRequest request = new BaseRequest(5003, 10412);
		// The balance is read at click time and sent unparsed, so whatever the input holds then,
		// even empty, is what goes out.
		String sBalance = activity.balanceInput.getText().toString();
		String account = activity.contractManager.secumAccount;
		// Sends the activity's stored riskReadResult.
		request.setString("elig_confirm_type", activity.riskReadResult);
		request.setString("prod_code", activity.productCode);
		request.setString("entrust_balance", sBalance);
		request.setString("secum_account", account);
		TradeRequests2.sendCommandNoForce(request, activity.dataCallback);
	}

}
