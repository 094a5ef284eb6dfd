/*
 * Shows the product name taken from the "prod_name" field of the activity's productRecord, which
 * is read when the runnable runs, so it reflects the latest record.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

final class OtcTransProdNameRunnable implements Runnable {
    final AbstractOtcTransActivity otcTransActivity;

    OtcTransProdNameRunnable(AbstractOtcTransActivity abstractOtcTransActivity) {
        this.otcTransActivity = abstractOtcTransActivity;
    }

    @Override
    public final void run() {
        this.otcTransActivity.setProductName(this.otcTransActivity.productRecord.getString("prod_name"));
    }
}
