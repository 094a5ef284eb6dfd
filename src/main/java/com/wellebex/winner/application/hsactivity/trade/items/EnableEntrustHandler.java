/*
 * Fills the enable-entrust screen from query replies, and writes the view's TextViews directly
 * inside onSuccess instead of going through post. A status 28525 reply is read as an ExchangeQuery
 * whose rows carry enable amounts per exchange type. A status 405 reply supplies the money figure
 * shown in enableMoneyView. Errors are passed to StringUtils.showError with the reply's flag.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.message.ExchangeQuery;
import com.wellebex.winner.helper.NumberFormatter;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

final class EnableEntrustHandler extends ResponseHandler {
    final TradeEnableEntrustView view;

    EnableEntrustHandler(TradeEnableEntrustView view) {
        this.view = view;
    }

    @Override
    public final void handleError(ProtocolMessage errorMessage) {
        StringUtils.showError(errorMessage.getFlag());
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onSuccess(Message message) {
        ProtocolMessage protocolMessage = (ProtocolMessage) message.obj;
        int status = protocolMessage.getStatus();
        byte[] payload = protocolMessage.getPayload();
        // A null payload is ignored whatever the status.
        if (payload != null) {
            if (status == 28525) {
                ExchangeQuery exchangeQuery = new ExchangeQuery(payload);
                if (exchangeQuery.getRowCount() > 0)
                    for (int i = 0; i < exchangeQuery.getRowCount(); i++) {
                        exchangeQuery.setIndex(i);
                        String exchangeType = exchangeQuery.getExchangeType();
                        if (exchangeType.equals("1"))
                            this.view.haEnableView.setText(exchangeQuery.getEnableAmount());
                        else if (exchangeType.equals("2"))
                            this.view.saEnableView.setText(exchangeQuery.getEnableAmount());
                    }
            } else if (status == 405) {
                // Status 405 holds the balance as a query reply (two leading rows, as every 405
                // reader takes it); a missing or non-numeric enable_balance throws in parseDouble.
                QueryResult balanceResponse = new QueryResult(payload);
                balanceResponse.setIndex(0);
                this.view.enableMoneyView.setText(NumberFormatter.formatMoney(Double.parseDouble(balanceResponse.getString("enable_balance"))));
            }
        }
    }
}
