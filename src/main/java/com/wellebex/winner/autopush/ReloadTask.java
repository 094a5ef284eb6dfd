/*
 * Forces a resend: it schedules a dispatch marked as a reload, so every group goes out even if
 * unchanged, or a clear if no code has subscribers.
 */
package com.wellebex.winner.autopush;

final class ReloadTask implements Runnable {
    ReloadTask() {
    }

    @Override
    public final void run() {
        synchronized (PushManager.busy) {
            PushManager.busy = true;
            PushManager.scheduleDispatch(true);
            PushManager.busy = false;
        }
    }
}
