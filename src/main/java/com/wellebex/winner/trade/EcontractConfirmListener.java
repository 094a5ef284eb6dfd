/*
 * Handles the dialog's confirm click by reading fund_code and fund_company from the packet and
 * calling TradeRequests2.signFundCharge with the flag "1", reporting the result through the
 * activity's requestCallback.
 */
package com.wellebex.winner.trade;

import android.content.DialogInterface;

import com.wellebex.sdk.comm.impl.packet.trade.EcontractPacket;
import com.wellebex.winner.network.TradeRequests2;

/**
 * Confirm button for the contract cancel dialog; sends the unsign request for the contract's fund.
 */
final class EcontractConfirmListener implements DialogInterface.OnClickListener {

	final HsTradeGeneralQueryActivity activity;
	final EcontractPacket packet;

	EcontractConfirmListener(final HsTradeGeneralQueryActivity activity,
			final EcontractPacket packet) {
		this.activity = activity;
		this.packet = packet;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is ignored, so any dialog button given this listener sends the same request.
		TradeRequests2.signFundCharge(packet.getString("fund_code"),
				packet.getString("fund_company"), "1", activity.requestCallback);
	}

}
