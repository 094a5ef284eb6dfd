/*
 * Animates the top margin of the login root view in fixed steps. The background loop publishes
 * count margin values spaced by time milliseconds, and each is applied on the UI thread; on
 * completion the final margin passed in is applied.
 */
package com.wellebex.winner.userinfo.login;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.widget.FrameLayout;

/**
 * 逐步调整登录视图的上边距
 *
 */
final class LoginProgressTask extends AsyncTask {
    final UserLoginActivity activity;

    @Override
    protected final Object doInBackground(Object[] params) {
        // Params are begin, step, count, delay and final margin, in that order; for begin 0, step
        // 10 and count 3, the margins published are 10, 20 and 30 before the final margin is set.
        int begin = (Integer) params[0];
        int step = (Integer) params[1];
        int count = (Integer) params[2];
        int time = (Integer) params[3];
        Object resultcode = params[4];
        begin = begin + step;
        for (int i = 0; i < count; i++) {
            publishProgress(begin);
            SystemClock.sleep(time);
            begin = begin + step;
        }
        return resultcode;
    }

    @Override
    protected final void onPostExecute(Object result) {
        FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) activity.loginRootView.getLayoutParams();
        layout.setMargins(0, (Integer) result, 0, 0);
        activity.loginRootView.setLayoutParams(layout);
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
        FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) activity.loginRootView.getLayoutParams();
        int begin=(Integer)values[0];
        layout.setMargins(0, begin, 0, 0);
        activity.loginRootView.setLayoutParams(layout);
    }

    LoginProgressTask(UserLoginActivity activity){
        this.activity=activity;
    }
}
