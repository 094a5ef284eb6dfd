/*
 * Handles taps on the splash image. Only a tagged ad image reacts: it stores the ad data on the
 * activity's intent for startTarget to forward, cancels the countdown so it cannot navigate again,
 * and navigates at once.
 */
package com.wellebex.winner.application.hsactivity.splash;

import android.os.AsyncTask;
import android.view.View;

import com.wellebex.winner.model.SessionData;

final class SplashAdClickListener implements View.OnClickListener {

    final AsyncTask task;
    final SplashActivity activity;

    SplashAdClickListener(SplashActivity activity, AsyncTask task) {
        this.task = task;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final SessionData data = (SessionData) v.getTag();
        if (data != null) {//点击了广告
            activity.getIntent().putExtra("splash_ad_data", data);
            task.cancel(true);
            activity.navigator.navigateAfterSplash();
        }
    }
}
