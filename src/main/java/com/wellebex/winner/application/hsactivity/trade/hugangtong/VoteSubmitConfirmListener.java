/*
 * Builds and sends the vote declaration once the user confirms. Each value is read from a form
 * field, trimmed and placed in the request, and the exchange type comes from the activity. The
 * reply goes to VoteResponseHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import android.content.DialogInterface;

import com.wellebex.sdk.net.packet.data.trade.request.VoteDeclareRequest;
import com.wellebex.winner.network.TradeRequests2;

final class VoteSubmitConfirmListener implements DialogInterface.OnClickListener {
    final VoteSubmitClickListener owner;

    VoteSubmitConfirmListener(VoteSubmitClickListener voteSubmitClickListener) {
        this.owner = voteSubmitClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        VoteDeclareRequest request = new VoteDeclareRequest();
        request.setStockCode(owner.activity.stockCodeEt.getText().toString().trim());
        request.setPlacardId(owner.activity.announcementIdEt.getText().toString().trim());
        request.setMotionId(owner.activity.motionIdEt.getText().toString().trim());
        // The for count is prefilled by the 9982 reply with the votable amount.
        request.setAmount(owner.activity.prosCountEt.getText().toString().trim());
        request.setVoteCount(owner.activity.oppositionCountEt.getText().toString().trim());
        request.setRatio(owner.activity.abstainingCountEt.getText().toString().trim());
        request.setExchangeType(owner.activity.exchangeType);
        TradeRequests2.sendCommandNoForce(request, owner.activity.responseHandler);
        // Disabled after sending so the same declaration cannot be sent twice while waiting;
        // VoteResponseHandler enables it again on success and in onFinished.
        owner.activity.declareButton.setEnabled(false);
    }
}
