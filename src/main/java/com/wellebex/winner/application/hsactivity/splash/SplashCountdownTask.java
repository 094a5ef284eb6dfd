/*
 * Runs the splash countdown. It shows the skip area, then publishes 3, 2 and 1 a second apart in
 * the background, so the label reads "3s", "2s", "1s", and it navigates when done.
 */
package com.wellebex.winner.application.hsactivity.splash;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.View;

final class SplashCountdownTask extends AsyncTask {

    final SplashActivity activity;

    SplashCountdownTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... args) {
        for (int i = 3; i > 0; i--) {
            publishProgress(i);
            SystemClock.sleep(1000);
        }
        return null;
    }

    @Override
    protected final void onPreExecute() {
        activity.immediateLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
        activity.countdownText.setText(values[0] + "s");
    }

    @Override
    protected final void onPostExecute(Object result) {
        // This is not called if the task was cancelled, so a skip or ad tap does not lead to a
        // second navigation.
        activity.navigator.navigateAfterSplash();
    }
}
