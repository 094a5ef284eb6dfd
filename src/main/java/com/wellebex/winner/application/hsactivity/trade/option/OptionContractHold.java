/*
 * Trade-page delegate that feeds its page an OptionHoldingQuery through onCreatePacket and does
 * nothing in handleOtherEvent.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.trade.query.OptionHoldingQuery;
import com.wellebex.winner.application.hsactivity.trade.base.callback.InfoBusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;

public class OptionContractHold extends TradePageDelegate implements InfoBusinessCallback {

    public OptionContractHold(AbstractTradePage page) {
        super(page);
    }

    @Override
    public BaseRequest onCreatePacket() {
        return new OptionHoldingQuery();
    }

    @Override
    public void handleOtherEvent(ProtocolMessage request) {
    }

}
