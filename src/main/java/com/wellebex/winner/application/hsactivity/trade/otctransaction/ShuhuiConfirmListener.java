/*
 * Confirm-button listener for OtcShuhuiActivity. After closing the dialog it sends request
 * 5003/10413 with the product code, the typed redeem amount and the account, and the reply goes to
 * the activity's dataCallback.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.winner.network.TradeRequests2;

final class ShuhuiConfirmListener implements android.content.DialogInterface.OnClickListener {
	final OtcShuhuiActivity activity;

	ShuhuiConfirmListener(OtcShuhuiActivity otcShuhuiActivity) {
		this.activity = otcShuhuiActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		BaseRequest request = new BaseRequest(5003, 10413);
		String sAmount = activity.redeemBalanceInput.getText().toString();
		// Unlike the Rengou and Shengou listeners, this takes the account straight from the
		// activity rather than from its contractManager, and it sends no elig_confirm_type.
		String secumAccount = activity.secumAccount;
		request.setString("prod_code", activity.productCode);
		request.setString("amount", sAmount);
		request.setString("secum_account", secumAccount);

		TradeRequests2.sendCommandNoForce(request, activity.dataCallback);
	}

}
