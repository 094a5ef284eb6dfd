package com.wellebex.winner.application.hsactivity.trade.refinance.loan;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.common.business.packet.trade.loan.TodayEntrustQuery;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.trade.base.callback.InfoBusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;

public class LoanTodayEntrustBusiness extends TradePageDelegate implements InfoBusinessCallback{
	
	/**
	 * Lists today's entrusts through a TodayEntrustQuery; other events need no handling.
	 */
	public LoanTodayEntrustBusiness(AbstractTradePage activity) {
		super(activity);
	}

	@Override
	public ResponsePacket onCreatePacket() {
		return new TodayEntrustQuery();
	}
	
	@Override
	public void handleOtherEvent(ProtocolMessage msg){
	}
}
