/*
 * Receives server responses for a QuickRegisterView. A response whose priority is 0 or whose
 * payload text is "0" goes to the view's handleResponse, and any other response shows its error
 * info as a toast; onFinished does nothing.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;

/**
 * 服务器消息处理
 */
final class QuickRegisterMessageHandler extends ResponseHandler {
    final QuickRegisterView view;

    QuickRegisterMessageHandler(QuickRegisterView view){
        this.view = view;
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onSuccess(Message msg){
        ProtocolMessage response = (ProtocolMessage) msg.obj;
        if (response.getPriority() == 0 || response.getPayloadText().equals("0")) {
            this.view.handleResponse(response);
        } else {
            QuickRegisterView.showToast(response.getErrorInfo());
        }
    }
}
