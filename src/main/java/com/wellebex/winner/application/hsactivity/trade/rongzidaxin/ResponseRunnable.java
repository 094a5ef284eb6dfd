/*
 * Dispatches one trade reply. A null reply ends loading, and a nonzero priority is treated as an
 * error. Otherwise the status selects stock query handling, saving user info, entrust result
 * handling, or the activity's general response handler.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import com.wellebex.sdk.net.api.message.ProtocolMessage;

final class ResponseRunnable implements Runnable {
    final TradeResponseHandler handler;
    final ProtocolMessage response;

    ResponseRunnable(TradeResponseHandler handler, ProtocolMessage response) {
        this.handler = handler;
        this.response = response;
    }

    public final void run() {
        if (response == null) {
            handler.onFinished();
        } else if (response.getPriority() != 0) {
            handler.handleError(response);
        } else if (response.getStatus() == 217) {
            RZDXTradeBaseActivity.handleStockQuery(handler.activity, response);
        } else if (response.getStatus() == 407) {
            RZDXTradeBaseActivity.saveUserInfo(response);
        } else if (response.getStatus() == handler.activity.queryFunctionId) {
            handler.activity.handleEntrustResult(response);
        } else {
            RZDXTradeBaseActivity.handleResponse(handler.activity, response);
        }
    }
}
