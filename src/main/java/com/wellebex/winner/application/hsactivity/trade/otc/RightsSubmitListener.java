/*
 * When the agreement dialog's sign button is pressed, sends a client-rights request carrying the
 * configured agreement right tag. The reply goes to the signer's handler, which records the
 * agreement on success.
 */
package com.wellebex.winner.application.hsactivity.trade.otc;

import android.content.DialogInterface;

import com.wellebex.core.comm.packet.data.trade.rights.ClientRightsPacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.network.TradeRequests2;

final class RightsSubmitListener implements DialogInterface.OnClickListener {
    final AgreementSigner owner;

    RightsSubmitListener(AgreementSigner owner) {
        this.owner = owner;
    }

    @Override
	public final void onClick(DialogInterface dialog, int which) {
        // Negative clicks send nothing, and so does any click once the agreement step has been
        // closed.
        if (which == DialogInterface.BUTTON_POSITIVE && AgreementSigner.agreementPending) {
            ClientRightsPacket rightsRequest = new ClientRightsPacket();
            rightsRequest.setRightTag(AppContext.getInstance().getConfig().getValue("etc_agreement_right_tag"));
            TradeRequests2.sendCommandNoForce(rightsRequest, owner.handler);
        }
    }
}
