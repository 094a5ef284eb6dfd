/*
 * Handles the skip area: it cancels the countdown so its completion cannot navigate again, then
 * navigates straight away.
 */
package com.wellebex.winner.application.hsactivity.splash;

import android.os.AsyncTask;
import android.view.View;

final class SplashSkipClickListener implements View.OnClickListener {

    final SplashActivity activity;
    final AsyncTask task;

    SplashSkipClickListener(SplashActivity activity, AsyncTask task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public final void onClick(View v) {
        task.cancel(true);
        activity.navigator.navigateAfterSplash();
    }
}
