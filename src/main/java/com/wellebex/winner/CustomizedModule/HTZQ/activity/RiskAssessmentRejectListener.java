/*
 * Reject button of the risk-assessment dialog. It clears the risk level code and name kept on the
 * activity, then sends the same 103/28039 packet as the confirm button but with
 * autoeligtest_status "0". The reply goes to the activity's responseHandler through
 * sendCommandNoForce.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import android.content.DialogInterface;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.network.TradeRequests2;

final class RiskAssessmentRejectListener
        implements DialogInterface.OnClickListener {
    final LoginResultHandler handler;

    RiskAssessmentRejectListener(LoginResultHandler paramLoginHandler) {
        handler = paramLoginHandler;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        handler.activity.userNo = null;
        handler.activity.userName = null;
        ResponsePacket localResponsePacket = new ResponsePacket(103, 28039);
        localResponsePacket.setString("paper_type", "1");
        localResponsePacket.setString("autoeligtest_status", "0");
        TradeRequests2.sendCommandNoForce(localResponsePacket, handler.activity.responseHandler);
    }
}
