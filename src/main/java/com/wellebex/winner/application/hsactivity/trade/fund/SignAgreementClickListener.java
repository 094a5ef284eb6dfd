package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.trade.message.ClientRightsResponse;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.network.TradeRequests2;

/**
 * Acts only on the positive button. The alternate sign type sends 28498; others send a rights
 * request carrying the configured tag, whose reply comes back as 207.
 */
final class SignAgreementClickListener implements DialogInterface.OnClickListener {
	final FundEtcContractSigner owner;

	SignAgreementClickListener(FundEtcContractSigner owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			if (this.owner.signType.equals("1")) {
				final BaseRequest signRequest = new BaseRequest(28498);
				TradeRequests2.sendCommandNoForce(signRequest, this.owner.responseHandler);
			} else {
				final ClientRightsResponse rights = new ClientRightsResponse();
				rights.setRights(AppContext
						.getInstance().getConfig()
						.getValue("etc_agreement_right_tag"));
				TradeRequests2.sendCommandNoForce(rights,
						this.owner.responseHandler);
			}
		}
	}
}
