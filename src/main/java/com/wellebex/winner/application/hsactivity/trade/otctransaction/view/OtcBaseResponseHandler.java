/*
 * Passes each non-null reply in msg.obj to the tab page's onResponse, leaving all parsing to the
 * page. A null reply is dropped, and onFinished does nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;

final class OtcBaseResponseHandler extends ResponseHandler {
    final OTCBaseTabPage tabPage;

    OtcBaseResponseHandler(OTCBaseTabPage tabPage) {
        this.tabPage = tabPage;
    }

    @Override
    public void onSuccess(Message msg) {
        ProtocolMessage response = (ProtocolMessage) msg.obj;
        if (response != null) {
            tabPage.onResponse(response);
        }
    }

    @Override
    public void onFinished() {

    }
}
