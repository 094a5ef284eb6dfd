/*
 * Handles the server replies for the vote declaration screen and picks the action by reply status:
 * 284 is a finished declaration, 9981 a vote list and 9982 the votable amount for one motion.
 * onSuccess ignores any other status. onFinished enables the declare button again after
 * VoteSubmitConfirmListener has disabled it.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.sdk.net.packet.data.trade.request.VoteDeclareRequest;
import com.wellebex.winner.helper.ResponseHandler;

final class VoteResponseHandler extends ResponseHandler {
    final HKVoteDeclarationActivity activity;

    VoteResponseHandler(HKVoteDeclarationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Message msg) {
        ProtocolMessage message = (ProtocolMessage) msg.obj;
        // The success dialog shows the request number read from the reply, and its button clears
        // the inputs through VoteConfirmListener.
        if (284 == message.getStatus()) {
            VoteDeclareRequest request = new VoteDeclareRequest(message.getPayload());
            this.activity.showConfirmDialog("提示", "申报成功,请求号为:" + request.getRequestNo(), new VoteConfirmListener(this), false);
            activity.declareButton.setEnabled(true);
        } else if (9981 == message.getStatus()) {
            QueryResult result = new QueryResult(message.getPayload());
            // runOnUiThread makes the view updates in VoteRefreshTask happen on the UI thread.
            activity.runOnUiThread(new VoteRefreshTask(activity, message));
        } else if (9982 == message.getStatus()) {
            BaseRequest request = new BaseRequest(message.getPayload());
            String enable_amount = request.getParam("hkvote_enable_amount");
            // Prefills the for count with the votable amount, as the SZ-connect vote screen does.
            activity.prosCountEt.setText(enable_amount);
        }
    }

    @Override
    public final void onFinished() {
        activity.declareButton.setEnabled(true);
    }
}
