package com.wellebex.winner.application.hsactivity.trade.refinance.loan;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.common.business.packet.trade.loan.TodayDealQuery;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.trade.base.callback.InfoBusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;

public class LoanTodayDealBusiness extends TradePageDelegate implements InfoBusinessCallback{

	/**
	 * Lists today's deals through a TodayDealQuery; other events need no handling.
	 */
	public LoanTodayDealBusiness(AbstractTradePage activity) {
		super(activity);
	}
	
	@Override
	public ResponsePacket onCreatePacket() {
		return new TodayDealQuery();
	}
	
	@Override
	public void handleOtherEvent(ProtocolMessage msg){
	}
}
