/*
 * Receives replies for the questionnaire screen. On success it closes the progress dialog,
 * extracts the status and payload from the protocol message, and hands both to a
 * QuestionnaireResultRunnable on the UI thread. On finish it only closes the dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;

final class QuestionnaireHandler extends ResponseHandler {
    final RZDXQuestionnaireActivity activity;

    QuestionnaireHandler(RZDXQuestionnaireActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onSuccess(Message msg) {
        activity.dismissProgressDialog();
        ProtocolMessage response = (ProtocolMessage) msg.obj;
        // The status and payload are extracted here, so the runnable holds plain values rather
        // than the message.
        final byte[] data = response.getPayload();
        final int code = response.getStatus();
        activity.runOnUiThread(new QuestionnaireResultRunnable(this, code, data));
    }
    
    public final void onFinished() {
        activity.dismissProgressDialog();
    }
}
