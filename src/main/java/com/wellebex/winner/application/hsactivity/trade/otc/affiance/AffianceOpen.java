/*
 * Adapts the shared OTC account-opening flow to trust products. queryCodes asks for the product
 * list, and handleEvent turns that reply into the list of codes to choose from. onSubmitOpen then
 * sends the open request for the chosen code. Its reply is shown as a success serial number. The
 * entrust-page hooks that the open flow does not use are given empty or null results.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.affiance;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.product.ProdtaSerialRequest;
import com.wellebex.product.ProductInfoRequest;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.application.hsactivity.trade.otc.OTCOpen;
import com.wellebex.winner.network.TradeRequests2;

/**
 * 开户接口.
 */
public class AffianceOpen extends OTCOpen {


	public AffianceOpen(WinnerTradeEntrustPage entrustPage) {
		super(entrustPage);
	}


	@Override
	public void queryCodes() {
		// Passes null as the product code, where AffianceSubscription passes the code the user
		// typed.
		TradeRequests2.queryTrustProduct(null, getHandler());
	}

	@Override
	public void handleEvent(ProtocolMessage msg) {
		// The parent handles the message first; the status checks below add only the product-list
		// and open-result cases. Status 8100 parses the payload as the product list for code
		// selection. Status 8120 parses it as an open result and shows its serial number.
		super.handleEvent(msg);
		if(8100 == msg.getStatus()){
			setCodesPacket(new ProductInfoRequest(msg.getPayload()));
		}else if(8120 == msg.getStatus()){
			showSuccess(new ProdtaSerialRequest(msg.getPayload()).getSerialNo());
		}
	}


	@Override
	protected void onSubmitOpen(String code) {
		TradeRequests2.openTrustAccount(code, getHandler());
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
