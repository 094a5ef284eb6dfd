/*
 * Handles server responses for a RegisterView. Both onFinished and onSuccess call notifyStop to
 * end the waiting state. onSuccess then passes a response with priority 0 or payload text "0" to
 * handleResponse, and shows the error info of any other response as a toast.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;

/**
 * 消息处理
 */
final class RegisterMessageHandler extends ResponseHandler {

    final RegisterView view;

    RegisterMessageHandler(RegisterView view){
        this.view = view;
    }

    @Override
    public final void onFinished() {
    	this.view.notifyStop();
    }

    @Override
    public final void onSuccess(Message msg){
        ProtocolMessage response = (ProtocolMessage) msg.obj;
    	this.view.notifyStop();
        if (response.getPriority() == 0 || response.getPayloadText().equals("0")) {
            this.view.handleResponse(response);
        } else {
            RegisterView.showToast(response.getErrorInfo());
        }
    }
}
