/*
 * Receives replies for the net worth page. A 10451 reply's payload becomes page.result, which
 * NetWorthDetailClickListener shows, and the reply then goes to the presenter if the page has a
 * data source. Every other status falls into the empty default and changes nothing, and onFinished
 * does nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.trade.query.TradeQueryPresenter;

final class NetWorthResponseHandler extends ResponseHandler {
    final NetWorthPage page;

    NetWorthResponseHandler(NetWorthPage netWorthPage) {
        this.page = netWorthPage;
    }

    @Override
    public void onSuccess(Message msg) {
        ProtocolMessage response = (ProtocolMessage) msg.obj;
        switch (response.getStatus()) {
            case 10451:
                page.result = new QueryResult(response.getPayload());
                if (page.dataSource != null) {
                    ((TradeQueryPresenter) page.dataSource).onResponse(response);
                }
                break;
            default:
        }
    }

    @Override
    public void onFinished() {

    }
}
