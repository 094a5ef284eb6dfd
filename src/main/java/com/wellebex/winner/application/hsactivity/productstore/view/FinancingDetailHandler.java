/*
 * Response handler for the financing detail view. A successful message whose ProtocolMessage
 * status equals 720017 has its payload parsed into a ResponsePacket and passed to showDetail. Any
 * other status is ignored, and onFinished does nothing.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.os.Message;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;

final class FinancingDetailHandler extends ResponseHandler {
    final FinancingDetailView view;
    FinancingDetailHandler(FinancingDetailView paramFinancingDetailView) { this.view = paramFinancingDetailView; }
    public final void onSuccess(Message paramMessage) {
        ProtocolMessage localProtocolMessage = (ProtocolMessage)paramMessage.obj;
        if (localProtocolMessage.getStatus() == 720017)
            this.view.showDetail(
                    new ResponsePacket(localProtocolMessage.getPayload()));
    }
    public final void onFinished() { }
}
