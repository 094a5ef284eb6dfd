/*
 * Enables the agreement dialog's positive button exactly while its checkbox is checked, so the
 * agreement cannot be signed with the box unchecked.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.widget.CompoundButton;

final class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
	final FundEtcContractSigner owner;

	AgreementCheckListener(FundEtcContractSigner owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton button, final boolean isChecked) {
		this.owner.agreementDialog.getPositiveButton().setEnabled(isChecked);
	}
}
