/*
 * Supplies the request for the securities detail page. onCreatePacket returns ProductRequest when
 * trade_otc_aisle is "ifs" and ProdStatusRequest otherwise, the same choice the buy and sale
 * screens make for their product lists.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.a.c.a.a.b.entrust.ProductRequest;
import com.wellebex.fund.request.product.ProdStatusRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.callback.InfoBusinessCallback;

/**
 * 证券详细信息
 */

public class SecuritiesInfo extends TradePageDelegate implements InfoBusinessCallback {

    public SecuritiesInfo(AbstractTradePage page) {
        super(page);
    }

    @Override
    public ResponsePacket onCreatePacket() {
        // Any value other than exactly "ifs" takes the ProdStatusRequest branch.
        if (AppContext.getInstance().getConfig().getValue("trade_otc_aisle").equals("ifs")) {
            return new ProductRequest();
        } else {
            return new ProdStatusRequest();
        }
    }

    /**
     * Takes no action on any message passed here.
     */
    @Override
    public void handleOtherEvent(ProtocolMessage pm) {

    }
}
