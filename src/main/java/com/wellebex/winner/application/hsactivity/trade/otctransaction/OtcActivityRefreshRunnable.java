/*
 * Redraws the product details from the activity's productRecord, which is read when the runnable
 * runs rather than when it is created.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

final class OtcActivityRefreshRunnable implements Runnable {
    final AbstractOtcActivity otcActivity;

    OtcActivityRefreshRunnable(AbstractOtcActivity abstractOtcActivity) {
        this.otcActivity = abstractOtcActivity;
    }

    @Override
    public final void run() {
        this.otcActivity.showProductInfo(this.otcActivity.productRecord);
    }
}
