/*
 * Confirm button of the risk-assessment dialog. It builds a ResponsePacket from 103 and 28039,
 * sets paper_type "1" and autoeligtest_status "1", and sends it with sendCommandNoForce to the
 * activity's responseHandler. LoginResultHandler handles a 28039 status by recording the result
 * and continuing the login.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import android.content.DialogInterface;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.network.TradeRequests2;

final class RiskAssessmentConfirmListener
        implements DialogInterface.OnClickListener {
    final LoginResultHandler handler;

    RiskAssessmentConfirmListener(LoginResultHandler paramLoginHandler) {
        handler = paramLoginHandler;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        ResponsePacket localResponsePacket = new ResponsePacket(103, 28039);
        localResponsePacket.setString("paper_type", "1");
        localResponsePacket.setString("autoeligtest_status", "1");
        TradeRequests2.sendCommandNoForce(localResponsePacket, handler.activity.responseHandler);
    }
}
