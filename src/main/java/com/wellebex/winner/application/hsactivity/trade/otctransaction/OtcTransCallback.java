/*
 * Receives the outcomes of OtcContractManager's risk, e-contract and account checks.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

/**
 * 电子签名，风险评测回调
 * 
 */
public interface OtcTransCallback {

	public void onRiskChecked();

	public void onContractDone();

	public void onAccountReady();
}
