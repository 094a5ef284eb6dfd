/*
 * Receives network responses for the holdings view. Only a ProtocolMessage whose status is 403 is
 * parsed into a QueryResult, which is posted to the view so that ChiCangDataUpdater fills it on
 * the UI thread. Other statuses are ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.os.Message;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;

final class HoldingsMessageHandler extends ResponseHandler
{
    final TradeFenshiChiCangView view;

    HoldingsMessageHandler(TradeFenshiChiCangView chiCangView)
    {
        view = chiCangView;
    }

    @Override
    public final void onSuccess(Message message)
    {
        // message.obj must hold a ProtocolMessage, or this cast throws.
        ProtocolMessage protocol = (ProtocolMessage)message.obj;
        if (protocol.getStatus() == 403)
        {
            QueryResult result = new QueryResult(protocol.getPayload());
            view.post(new ChiCangDataUpdater(view, result));
        }
    }

    /**
     * No work is needed when the request finishes.
     */
    @Override
    public final void onFinished() { }
}
