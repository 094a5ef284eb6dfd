/*
 * Posted to the activity's handler to start a fresh countdown on the get-code view, storing it in
 * verifyTask so onDestroy can cancel it; the thread-pool executor runs it in parallel rather than
 * on AsyncTask's default serial queue.
 */
package com.wellebex.winner.userinfo.login;

import android.os.AsyncTask;

import com.wellebex.winner.userinfo.a.CountdownTask;

final class StartVerifyTask implements Runnable {
    final SendCodeCallback callback;

    StartVerifyTask(SendCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.clickListener.activity.verifyTask = new CountdownTask();
        callback.clickListener.activity.verifyTask.setButton(callback.clickListener.activity.verifyCodeView);
        callback.clickListener.activity.verifyTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
