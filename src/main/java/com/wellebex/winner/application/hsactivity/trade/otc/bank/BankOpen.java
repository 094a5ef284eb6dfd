/*
 * Adapts the shared OTC account-opening flow to bank products. queryCodes requests the e-contract
 * product list, and status 10300 turns that reply into the selectable codes. onSubmitOpen sends
 * the open request for the chosen code, and status 10320 shows the returned serial number as
 * success. Entrust-page hooks the open flow does not use return null, false or nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.bank;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.fund.request.query.EcontractProductRequest;
import com.wellebex.fund.request.query.ProdtaNoRequest;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.application.hsactivity.trade.otc.OTCOpen;
import com.wellebex.winner.network.TradeRequests2;

/**
 * 开户接口.
 */
public class BankOpen extends OTCOpen {


	public BankOpen(WinnerTradeEntrustPage entrustPage) {
		super(entrustPage);
	}

	@Override
	public void handleEvent(ProtocolMessage msg) {
		// The parent handles the message before the bank-specific statuses are checked, so its
		// handling comes first and is not replaced.
		super.handleEvent(msg);
		if(10300 == msg.getStatus()){
			setCodesPacket(new EcontractProductRequest(msg.getPayload()));
		}else if(10320 == msg.getStatus()){
			showSuccess(new ProdtaNoRequest(msg.getPayload()).getSerialNo());
		}
	}

	@Override
	protected void queryCodes() {
		// Null asks for the list without a product code, as AffianceOpen does for trust products.
		TradeRequests2.queryEcontractProducts(null, getHandler());
	}

	@Override
	protected void onSubmitOpen(String code) {
		TradeRequests2.openBankProdAccount(code, getHandler());
	}


	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		return null;
	}


	@Override
	public ResponsePacket onListQuery() {
		return null;
	}


	@Override
	public String getListParam() {
		return null;
	}


	@Override
	public void onEntrustViewAction(int action) {
		
	}


	@Override
	public boolean checkEtcContract() {
		return false;
	}


}
