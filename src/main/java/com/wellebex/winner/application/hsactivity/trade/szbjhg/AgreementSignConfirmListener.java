/*
 * On a dialog button click, builds a ReserveBalanceRequest with agreement type "702" and sends it
 * through the sign business's handler. The stock account comes from the entrust page's selected
 * stock account text.
 */
package com.wellebex.winner.application.hsactivity.trade.szbjhg;

import android.content.DialogInterface;

import com.wellebex.fund.request.ReserveBalanceRequest;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.network.TradeRequests2;

final class AgreementSignConfirmListener implements DialogInterface.OnClickListener {
	final SZBjhgAgreementSignBusiness business;

	AgreementSignConfirmListener(SZBjhgAgreementSignBusiness business) {
		this.business = business;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ReserveBalanceRequest rar = new ReserveBalanceRequest();
		rar.setActionIn("2");
		rar.setAgreementType("702");
		rar.setExchangeType("2");
		// The account is read when the button is pressed, so it is whatever the user has selected
		// at that moment.
		rar.setStockAccount(business.getEntrustPage()
									.getFieldSelectedText(FieldName.stockaccount));
		TradeRequests2.sendRequest(rar, business.getHandler());
	}
}
