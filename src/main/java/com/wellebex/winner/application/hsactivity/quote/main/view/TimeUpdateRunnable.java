/*
 * Passes a calendar's time to the view's checkRefreshTimer when run. This is the same call
 * QuoteMessageHandler makes with the time decoded from a reply.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import java.util.Calendar;

/**
 * 更新时间指标的任务
 * 
 */
final class TimeUpdateRunnable implements Runnable {

    /**
     * 所属的view
     */
    final HuShenMainView view;

    /**
     * 要更新到时间指标
     */
    final Calendar calendar;

    TimeUpdateRunnable(HuShenMainView view, Calendar calendar) {
        this.view = view;
        this.calendar = calendar;
    }

    /**
     * 更新时间指标
     */
    @Override
    public final void run() {
        view.checkRefreshTimer(calendar.getTime());
    }

}
