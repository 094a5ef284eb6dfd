/*
 * Handles the agree button of the contract list dialog: it closes that dialog and sends a signing
 * request for the current product code through the manager's response handler, whose status 28384
 * branch reports completion.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.winner.network.TradeRequests2;

final class ContractSignListener implements DialogInterface.OnClickListener {
	final OtcContractManager owner;

	ContractSignListener(OtcContractManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		owner.dialog.dismiss();
		BaseRequest request = new BaseRequest(5003, 28384);
		request.setString("prod_code", owner.activity.productCode);
		TradeRequests2.sendCommandNoForce(request, owner.responseHandler);
	}
}
