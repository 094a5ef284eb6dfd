/*
 * Handles the confirm button of the risk dialog by sending a 103/28039 packet with paper_type "1"
 * and autoeligtest_status "1". Unlike the reject path, it keeps the saved risk fields, and the
 * reply goes to responseHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.network.TradeRequests2;

final class RiskTestConfirmListener implements DialogInterface.OnClickListener {
    final LoginResponseHandler owner;

    RiskTestConfirmListener(LoginResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ResponsePacket packet = new ResponsePacket(103, 28039);
        packet.setString("paper_type", "1");
        packet.setString("autoeligtest_status", "1");
        TradeRequests2.sendCommandNoForce(packet, owner.activity.responseHandler);
    }
}
