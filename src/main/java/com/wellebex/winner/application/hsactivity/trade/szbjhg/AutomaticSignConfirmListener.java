/*
 * On a dialog button click, builds a ReserveBalanceRequest with agreement type "701" and sends it
 * through the automatic-sign business's handler. Apart from the agreement type, the request
 * matches the one built by AgreementSignConfirmListener.
 */
package com.wellebex.winner.application.hsactivity.trade.szbjhg;

import android.content.DialogInterface;

import com.wellebex.fund.request.ReserveBalanceRequest;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.network.TradeRequests2;

final class AutomaticSignConfirmListener implements DialogInterface.OnClickListener {
	final SZBjhgAutomaticSignBusiness business;

	AutomaticSignConfirmListener(SZBjhgAutomaticSignBusiness business) {
		this.business = business;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ReserveBalanceRequest rar = new ReserveBalanceRequest();
		rar.setActionIn("2");
		rar.setAgreementType("701");
		rar.setExchangeType("2");
		// The stock account text is read when the button is pressed, so a later change of
		// selection is not reflected.
		rar.setStockAccount(business.getEntrustPage()
									.getFieldSelectedText(FieldName.stockaccount));
		TradeRequests2.sendRequest(rar, business.getHandler());
	}
}
