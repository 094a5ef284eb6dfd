/*
 * Sends the agreement-signing request once the user confirms the dialog. It builds an
 * AgreementExchangeOpRequest from fixed codes plus the stock account shown on the business's
 * entrust page, and posts it to the business's handler.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.DialogInterface;

import com.wellebex.fund.request.AgreementExchangeOpRequest;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.network.TradeRequests2;

/**
 * 融资打新协议签署确认业务操作实现
 *
 */
final class AgreementSignConfirmListener implements DialogInterface.OnClickListener {
	final RZDXAgreementSignBusiness business;

	AgreementSignConfirmListener(RZDXAgreementSignBusiness business) {
		this.business = business;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AgreementExchangeOpRequest request = new AgreementExchangeOpRequest();
		request.setAgreementType("093");
		request.setOpType("2");
		// The account is read when the click happens, so it is whatever the page's stockaccount
		// field shows at confirmation time.
		request.setStockAccount(business.getEntrustPage().getFieldText(FieldName.stockaccount));
		TradeRequests2.sendCommandNoForce(request, business.getHandler());
	}
	
}
