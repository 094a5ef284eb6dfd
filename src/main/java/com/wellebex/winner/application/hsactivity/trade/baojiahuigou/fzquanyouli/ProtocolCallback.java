/*
 * The outcomes of the agreement check, invoked by ProtocolHandler through the helper's callback
 * field.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

public interface ProtocolCallback {
	void onShowAgreement();

	void onAgreementAccepted();

	void onAlreadySigned();
}
