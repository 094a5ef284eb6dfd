/*
 * Handler for trade requests. Each successful message is wrapped in a ResponseRunnable and posted
 * back to this handler, which routes it. Both finishing and errors close the progress dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.os.Message;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.StringUtils;

/**
 * 请求返回Handler
 *
 */
final class TradeResponseHandler extends com.wellebex.winner.helper.ResponseHandler {
    final RZDXTradeBaseActivity activity;

    TradeResponseHandler(RZDXTradeBaseActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onSuccess(Message msg) {
        ProtocolMessage response = (ProtocolMessage) msg.obj;
        // Posting defers routing to this handler's looper instead of running it inside onSuccess;
        // a null message object is still posted and ends loading there.
        post(new ResponseRunnable(this, response));
    }

    public final void onFinished() {
        // The dialog is dismissed only when it is showing, so repeated calls do nothing extra.
        if (activity.isProgressDialogShowing()) {
            activity.dismissProgressDialog();
        }
    }

    protected final void handleError(ProtocolMessage response) {
        new ResponsePacket(response.getPayload()).getErrorInfo();
        // The text shown is the protocol message's error info, and onFinished follows so the
        // dialog closes after the error.
        StringUtils.showErrorMessage(activity, response.getErrorInfo());
        onFinished();
    }
}
