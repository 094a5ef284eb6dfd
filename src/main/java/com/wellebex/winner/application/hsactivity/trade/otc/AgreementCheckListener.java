/*
 * Ties the agreement checkbox to the agreement dialog's sign button. The button is enabled only
 * while the box is checked and only while the static agreementPending flag is set, so toggling
 * after signing changes nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.otc;

import android.widget.CompoundButton;

final class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AgreementSigner owner;

    AgreementCheckListener(AgreementSigner owner) {
        this.owner = owner;
    }

    @Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (AgreementSigner.agreementPending) {
            owner.agreementDialog.getPositiveButton().setEnabled(isChecked);
        }
    }
}
