/*
 * Handles replies to both the questionnaire fetch and the answer submission, since both use the
 * activity's resultCallback. It passes the status and payload to AdequacyResultTask on the UI
 * thread.
 */
package com.wellebex.winner.application.hsactivity.trade.adequacy;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;

final class QuestionnaireResultHandler extends ResponseHandler {

    final STAdequacyQuestionnaire questionnaire;

    QuestionnaireResultHandler(STAdequacyQuestionnaire questionnaire) {
        this.questionnaire = questionnaire;
    }

    @Override
    public final void onSuccess(Message msg) {
        // The dialog is closed here and again in onFinished, so it is not left open whichever
        // callback runs.
        questionnaire.dismissProgressDialog();
        ProtocolMessage packet = (ProtocolMessage) msg.obj;
        byte[] payload = packet.getPayload();
        int statusCode = packet.getStatus();

        // Only plain values are passed on, so the task does not hold the Message.
        questionnaire.runOnUiThread(new AdequacyResultTask(this, statusCode, payload));
    }

    @Override
    public final void onFinished() {
        questionnaire.dismissProgressDialog();
    }

}
