/*
 * Handles the reject button of the risk dialog. It clears the activity's savedAccount and
 * savedAccountType, then sends a 103/28039 packet with paper_type "1" and autoeligtest_status "0",
 * whose reply goes to the activity's responseHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.network.TradeRequests2;

final class RiskTestCancelListener implements DialogInterface.OnClickListener {
    final LoginResponseHandler owner;

    RiskTestCancelListener(LoginResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.activity.savedAccount = null;
        owner.activity.savedAccountType = null;
        ResponsePacket packet = new ResponsePacket(103, 28039);
        packet.setString("paper_type", "1");
        packet.setString("autoeligtest_status", "0");
        TradeRequests2.sendCommandNoForce(packet, owner.activity.responseHandler);
    }
}
