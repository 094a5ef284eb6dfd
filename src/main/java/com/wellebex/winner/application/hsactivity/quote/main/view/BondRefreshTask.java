/*
 * A TimerTask that calls requestData on its BondMainView each time the Timer fires it, on the
 * Timer's own thread.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import java.util.TimerTask;

/**
 * 定时重新请求数据
 *
 */
final class BondRefreshTask extends TimerTask {

    final BondMainView owner;

    BondRefreshTask(BondMainView view) {
        owner = view;
    }

    @Override
    public void run() {
        owner.requestData();
    }
}
