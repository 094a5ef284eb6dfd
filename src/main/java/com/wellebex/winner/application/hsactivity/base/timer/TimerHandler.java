/*
 * Handler that drives an IdleTimer through message 1. Each message checks the owner's deadline
 * under the owner's lock and finishes the timer once the deadline has passed. Otherwise it posts
 * the next message, for the remaining time when under one tick or about one tick later. It runs on
 * its looper's thread, so onFinish is called there.
 */
package com.wellebex.winner.application.hsactivity.base.timer;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * 用handler实现timer的机制。计时和回调都在handler所在的线程中进行
 * 
 */
final class TimerHandler extends Handler {
    final IdleTimer owner;

    TimerHandler(IdleTimer source) {
        this.owner = source;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public final void handleMessage(Message msg) {
        // Uses the same lock as cancel and start, so a cancel made between messages is seen here.
        synchronized (owner) {
            if (!owner.cancelled) {
                final long millisLeft = owner.expireTime - SystemClock.elapsedRealtime();
                // Example with tickInterval 1000: 300 ms left waits 300 ms and then finishes; 2500
                // ms left waits about 1000 ms.
                if (millisLeft <= 0) {
                    owner.onFinish();
                } else if (millisLeft < owner.tickInterval) {
                    // no tick, just delay until done
                    sendMessageDelayed(obtainMessage(1), millisLeft);
                } else {
                    // The two clock reads nearly cancel out, so delay comes to about tickInterval;
                    // the loop adds ticks only if the result is negative.
                    long delay;
                    // Compute time to next tick, prevent counter drift:
                    delay = SystemClock.elapsedRealtime() + owner.tickInterval
                            - SystemClock.elapsedRealtime();
                    while (delay < 0)
                        delay += owner.tickInterval;
                    sendMessageDelayed(obtainMessage(1), delay);
                }
            }
        }
    }
}
