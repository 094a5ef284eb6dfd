/*
 * Builds the request for this holdings page: onCreatePacket fills an OptionOrderQuery from the
 * current session's accounts, and handleOtherEvent ignores every event.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.trade.query.OptionOrderQuery;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.callback.InfoBusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;
import com.wellebex.winner.model.ClientSession;

/**
 * 备兑证券持仓
 */
public class OptionCoveredHold extends TradePageDelegate implements InfoBusinessCallback {
    public OptionCoveredHold(AbstractTradePage page) {
        super(page);
    }

    @Override
    public BaseRequest onCreatePacket() {
        ClientSession session = AppContext.getInstance().getQuoteStore().getSession();
        // Both fund accounts come from the session extra-info map; a missing key passes null to
        // the setter.
        String commAccount = (String) session.getExtraInfo().get("fund_account_comm");
        String optionAccount = (String) session.getExtraInfo().get("fund_account_opt");

        OptionOrderQuery request = new OptionOrderQuery();
        request.setFundAccountComm(commAccount);
        request.setFundAccountOpt(optionAccount);
        // The option account set to "" here is overwritten below with the stock account, so only
        // the later value stays in the request.
        request.setOptionAccount("");
        request.setEntrustBs("2");
        // The exchange type is fixed at "1", so the query uses the stock account and seat label
        // for that one exchange only.
        String exchangeType = "1";
        String stockAccount = session.getStockAccount(exchangeType);
        request.setSeatNo(session.getOptionLabel(exchangeType, stockAccount));
        request.setOptionAccount(stockAccount);

        return request;
    }

    @Override
    public void handleOtherEvent(ProtocolMessage request) {
    }
}
