/*
 * Page delegate for the options today-entrust view. The packet it supplies from onCreatePacket is
 * a new FundAccountQuery, and handleOtherEvent ignores every message passed to it.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.trade.query.FundAccountQuery;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.callback.InfoBusinessCallback;

/**
 * 期权当日委托
 *
 */
public class OptionTodayEntrust extends TradePageDelegate implements InfoBusinessCallback{

	public OptionTodayEntrust(AbstractTradePage page) {
		super(page);
	}

	@Override
	public ResponsePacket onCreatePacket() {
		return new FundAccountQuery();
	}

	@Override
	public void handleOtherEvent(ProtocolMessage msg) {
		
	}
}
