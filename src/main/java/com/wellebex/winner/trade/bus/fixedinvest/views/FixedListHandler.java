/*
 * Response handler that casts each successful reply's obj to a ProtocolMessage and passes it to
 * the fund list view's handleResponse; onFinished does nothing.
 */
package com.wellebex.winner.trade.bus.fixedinvest.views;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;

final class FixedListHandler extends ResponseHandler {

    final FundFixedListView listView;

    FixedListHandler(FundFixedListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onSuccess(Message msg) {
        ProtocolMessage message = (ProtocolMessage) msg.obj;
        listView.handleResponse(message);
    }

    @Override
    public final void onFinished() {

    }
}
