/*
 * Completion hook for the appropriateness check; when the check finishes, the signer moves on to
 * signAgreement.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

final class FundSignCallback implements com.wellebex.winner.trade.base.CompleteListener {
	final FundEtcContractSigner owner;

	FundSignCallback(FundEtcContractSigner owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onComplete() {
		this.owner.signAgreement();
	}
}
