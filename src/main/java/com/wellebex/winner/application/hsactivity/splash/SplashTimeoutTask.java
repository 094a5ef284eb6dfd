/*
 * Posted by scheduleTimeout; when the delay elapses, it tells the navigator that the splash has
 * finished.
 */
package com.wellebex.winner.application.hsactivity.splash;

final class SplashTimeoutTask implements Runnable {

    final SplashActivity activity;

    SplashTimeoutTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.navigator.onSplashFinished();
    }
}
