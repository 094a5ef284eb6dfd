/*
 * Runs updateProgress on the progress view it holds, on whichever thread it is posted to.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

final class ProgressResetRunnable implements Runnable {
    final MyTextRoundCornerProgress progress;

    ProgressResetRunnable(MyTextRoundCornerProgress curProgress) {
        progress = curProgress;
    }

    @Override
    public void run() {
        progress.updateProgress();
    }
}
