/*
 * Response handler for product queries on OTC transaction screens. The success path and
 * dispatchResponse both close the progress dialog first. A successful reply is then handed to the
 * UI thread through OtcTransResultRunnable, which passes it to showProductMessage.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;

final class OtcTransQueryHandler extends ResponseHandler {
    final AbstractOtcTransActivity otcTransActivity;

    OtcTransQueryHandler(AbstractOtcTransActivity abstractOtcTransActivity) {
        this.otcTransActivity = abstractOtcTransActivity;
    }

    @Override
    public final void onSuccess(Message message) {
        this.otcTransActivity.dismissProgressDialog();
        ProtocolMessage resp = (ProtocolMessage) message.obj;
        this.otcTransActivity.runOnUiThread(new OtcTransResultRunnable(this, resp));
    }

    @Override
    public final void dispatchResponse(ProtocolMessage protocolMessage) {
        this.otcTransActivity.dismissProgressDialog();
        super.dispatchResponse(protocolMessage);
    }

    /**
     * Nothing is left to do on finish because the success path and dispatchResponse already close
     * the progress dialog.
     */
    @Override
    public final void onFinished() {
    }
}
