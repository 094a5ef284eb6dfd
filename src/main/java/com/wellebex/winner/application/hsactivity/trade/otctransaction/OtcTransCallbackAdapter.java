/*
 * Forwards the three OtcTransCallback events of an OTC transaction screen. Account readiness calls
 * the contractManager's handleSignFlag, contract completion calls its queryRiskMatch, and a
 * finished risk check calls the activity's onRiskRead.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

final class OtcTransCallbackAdapter implements OtcTransCallback {
    final AbstractOtcTransActivity otcTransActivity;

    OtcTransCallbackAdapter(AbstractOtcTransActivity abstractOtcTransActivity) {
        this.otcTransActivity = abstractOtcTransActivity;
    }

    @Override
    public final void onAccountReady() {
        this.otcTransActivity.contractManager.handleSignFlag();
    }

    @Override
    public final void onRiskChecked() {
        this.otcTransActivity.onRiskRead();
    }

    @Override
    public final void onContractDone() {
        this.otcTransActivity.contractManager.queryRiskMatch();
    }
}
