/*
 * Forwards the three OtcTransCallback events of an OTC screen to that screen. Account readiness
 * and contract completion go to its contractManager, while a finished risk check goes to the
 * activity's onRiskRead.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

final class OtcActivityCallbackAdapter implements OtcTransCallback {
    final AbstractOtcActivity otcActivity;

    OtcActivityCallbackAdapter(AbstractOtcActivity abstractOtcActivity) {
        this.otcActivity = abstractOtcActivity;
    }

    @Override
    public final void onAccountReady() {
        this.otcActivity.contractManager.handleSignFlag();
    }

    @Override
    public final void onRiskChecked() {
        this.otcActivity.onRiskRead();
    }

    @Override
    public final void onContractDone() {
        this.otcActivity.contractManager.queryRiskMatch();
    }
}
