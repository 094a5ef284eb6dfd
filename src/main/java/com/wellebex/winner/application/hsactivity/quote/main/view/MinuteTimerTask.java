/*
 * On each timer tick, calls the static onMinuteTick with the held view; a TimerTask runs on the
 * Timer's own thread, not the UI thread.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import java.util.TimerTask;

/**
 * 每分钟推进一次行情面板的时间
 */
final class MinuteTimerTask extends TimerTask {
    final QuoteObjectStockView owner;

    MinuteTimerTask(QuoteObjectStockView view) {
        this.owner = view;
    }

    @Override
    public final void run() {
        QuoteObjectStockView.onMinuteTick(owner);
    }
}
