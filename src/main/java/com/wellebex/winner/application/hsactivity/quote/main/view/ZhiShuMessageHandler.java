/*
 * Response handler for the index strip. It forwards combined push messages (status 36862) to the
 * owner's handlePushData, ignores other statuses and shows the error text of failed responses.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

final class ZhiShuMessageHandler extends ResponseHandler {
    final ZhiShuQutoView owner;

    ZhiShuMessageHandler(ZhiShuQutoView owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Message paramMessage) {
        if (paramMessage.obj == null)
            return;
        else {
            // obj is cast without a type check, so any non-null obj must be a ProtocolMessage.
            ProtocolMessage message = (ProtocolMessage) paramMessage.obj;
            int status = message.getStatus();
            switch (status) {
                case 36862:
                    owner.handlePushData(message);
                    break;
            }
        }
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void dispatchResponse(ProtocolMessage message) {
        // The error info passes to StringUtils.showError unchanged.
        String text = message.getErrorInfo();

        StringUtils.showError(text);
    }
}
