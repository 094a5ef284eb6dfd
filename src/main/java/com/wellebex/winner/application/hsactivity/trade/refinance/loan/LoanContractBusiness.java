/*
 * Delegate for a trade page that lists lending contracts. onCreatePacket returns a new contract
 * query on each call. handleOtherEvent has an empty body, so any other protocol message reaching
 * this delegate is ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.loan;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.common.business.packet.trade.loan.ContractQuery;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.trade.base.callback.InfoBusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;

public class LoanContractBusiness extends TradePageDelegate implements InfoBusinessCallback{
	
	public LoanContractBusiness(AbstractTradePage activity) {
		super(activity);
	}

	@Override
	public ResponsePacket onCreatePacket() {
		return new ContractQuery();
	}
	
	@Override
	public void handleOtherEvent(ProtocolMessage msg){
	}
}
