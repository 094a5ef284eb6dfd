/*
 * Countdown that calls onFinish once its duration has passed. A TimerHandler drives it by posting
 * message 1 on the looper of the thread that created the timer. start records a deadline on the
 * elapsed-realtime clock, and cancel sets a flag and removes pending messages. reset cancels and
 * stores a new duration but does not restart. These methods synchronize on the timer, as the
 * handler does.
 */
package com.wellebex.winner.application.hsactivity.base.timer;

import android.os.Handler;
import android.os.SystemClock;

/**
 * 闲置超时定时器。该起定时器超时时，会调用onFinish();
 * 
 */
public abstract class IdleTimer {

    /**
     * Absolute deadline in elapsedRealtime milliseconds; TimerHandler reads it.
     */
    long expireTime;

    long tickInterval;

    boolean cancelled = false;

    private long duration;

    /**
     * Built during field initialisation, so it binds to the looper of the constructing thread.
     */
    private Handler handler = new TimerHandler(this);

    public abstract void onFinish();

    /**
     * @param duration
     *            定时器执行时长，单位为毫秒
     */
    public IdleTimer(long duration) {
        this.duration = duration;
        this.tickInterval = 1000;
    }

    /**
     * 取消定时器
     */
    public final synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(1);
    }

    /**
     * 启动定时器
     */
    public final synchronized IdleTimer start() {
        cancelled = false;
        // A zero or negative duration calls onFinish at once, on the caller's thread and inside
        // the lock.
        if (duration <= 0) {
            onFinish();
        } else {
            expireTime = SystemClock.elapsedRealtime() + duration;
            // The first message is sent at once; the handler then reschedules itself until the
            // deadline.
            handler.sendMessage(handler.obtainMessage(1));
        }
        return this;
    }

    /**
     * 重置定时器
     */
    public final synchronized void reset(long duration) {
        cancel();
        this.duration = duration;
        tickInterval = 1000;
    }
}
