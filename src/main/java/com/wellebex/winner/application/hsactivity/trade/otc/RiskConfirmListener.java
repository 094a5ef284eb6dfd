/*
 * Confirms the purchase through the signer's callback; checkRiskAndBuy attaches it only to the
 * risk warning's OK button.
 */
package com.wellebex.winner.application.hsactivity.trade.otc;

import android.content.DialogInterface;

final class RiskConfirmListener implements DialogInterface.OnClickListener {
    final AgreementSigner owner;

    RiskConfirmListener(AgreementSigner owner) {
        this.owner = owner;
    }

    @Override
	public final void onClick(DialogInterface dialog, int which) {
        owner.callback.onConfirm();
    }
}
