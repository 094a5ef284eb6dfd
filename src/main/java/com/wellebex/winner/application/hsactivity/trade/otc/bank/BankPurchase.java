/*
 * Bank product purchase, built on BankSubscription's entry form. The amount field gets the
 * purchase label. Status 10312 replies show the order number and refresh the form, after the
 * parent's event handling runs. checkEtcContract returns true for this flow. Submit sends code, TA
 * number and amount as a purchase request.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.bank;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.fund.request.query.EntrustSerialRequest;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.FundOTCEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 基金场外代销申购.
 */
public class BankPurchase extends BankSubscription {

	public BankPurchase(WinnerTradeEntrustPage entrustPage) {
		super(entrustPage);
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		// The cast only works while the parent's onCreateEntrustMain returns a FundOTCEntrustView;
		// otherwise it throws ClassCastException.
		FundOTCEntrustView entrustView = (FundOTCEntrustView) super.onCreateEntrustMain();
		entrustView.setTextResource(FieldName.amount, R.string.purchase_amount);
		return entrustView;
	}

	@Override
	public void handleEvent(ProtocolMessage msg) {
		// The parent sees every message first; this override only adds the purchase success case.
		super.handleEvent(msg);
		if(10312 == msg.getStatus()){
			EntrustSerialRequest entrustSerialRequest = new EntrustSerialRequest(msg.getPayload());
			StringUtils.showToast(getContext(), "委托成功，委托号：" +  entrustSerialRequest.getSerialNo());
			getEntrustPage().refreshMainView();
		}
	}

	@Override
	public boolean checkEtcContract(){
		// Returns true, while AffianceSubscription returns false.
		return true;
	}

	@Override
	public void onSubmit() {
		// Uses the same three fields as the parent's form, read at submit time with no checks
		// here.
		TradeRequests2.submitBankProdPurchase(getEntrustPage().getFieldText(FieldName.code), getEntrustPage().getFieldText(FieldName.prodta_no), getEntrustPage().getFieldText(FieldName.amount),
				getHandler());
	}
	
}
