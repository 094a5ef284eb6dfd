/*
 * Timer task that asks the view to send its requests again on each run. It runs on the Timer's own
 * thread, not the UI thread.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import java.util.TimerTask;

/**
 * 定时发送请求的任务
 * 
 */
final class RefreshTimerTask extends TimerTask {

    /**
     * 所属的view
     */
    final HuShenMainView view;

    RefreshTimerTask(HuShenMainView activity) {
        this.view = activity;
    }

    /**
     * 发送下一次请求
     */
    @Override
    public final void run() {
        view.sendRequests();
    }
}
