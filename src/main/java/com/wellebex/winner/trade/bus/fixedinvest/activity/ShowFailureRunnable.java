/*
 * Shows the failure alert for a rejected add or modify reply, using the activity held by the
 * result handler that created it.
 */
package com.wellebex.winner.trade.bus.fixedinvest.activity;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.StringUtils;

final class ShowFailureRunnable implements Runnable
{

    public void run()
    {
        // The body is the error info from the reply itself, with a fixed title and a single button
        // that only closes the alert.
        StringUtils.showAlertDialog(handler.activity, "\u64cd\u4f5c\u5931\u8d25", response.getErrorInfo(), "\u786e\u5b9a");
    }

    final EntrustResultHandler handler;
    final ProtocolMessage response;

    ShowFailureRunnable(EntrustResultHandler entrustresulthandler, ProtocolMessage protocolmessage)
    {
        handler = entrustresulthandler;
        response = protocolmessage;
    }
}
