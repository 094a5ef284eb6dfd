/*
 * Runs from the agreement-success alert: it disables the sign button and clears the shared pending
 * flag, then reruns showSignDialogs, which now finds the session marked as signed.
 */
package com.wellebex.winner.application.hsactivity.trade.otc;

import android.content.DialogInterface;

final class SignConfirmListener implements DialogInterface.OnClickListener {
    final SignMessageHandler owner;

    SignConfirmListener(SignMessageHandler owner) {
        this.owner = owner;
    }

    @Override
	public final void onClick(DialogInterface dialog, int which) {
        owner.owner.agreementDialog.getPositiveButton().setEnabled(false);
        AgreementSigner.agreementPending = false;
        owner.owner.showSignDialogs();
    }
}
