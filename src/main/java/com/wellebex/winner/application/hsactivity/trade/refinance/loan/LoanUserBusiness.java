package com.wellebex.winner.application.hsactivity.trade.refinance.loan;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.common.business.packet.trade.loan.UserQuery;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.trade.base.callback.InfoBusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;

public class LoanUserBusiness extends TradePageDelegate implements InfoBusinessCallback{

	/**
	 * Lists user information through a UserQuery; other events need no handling.
	 */
	public LoanUserBusiness(AbstractTradePage activity) {
		super(activity);
	}
	
	@Override
	public ResponsePacket onCreatePacket() {
		return new UserQuery();
	}
	
	@Override
	public void handleOtherEvent(ProtocolMessage msg) {
	}

}
