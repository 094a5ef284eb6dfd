/*
 * Starts the verify-code countdown: each run creates a fresh CountdownTask, binds it to the
 * activity's getVerifyCodeText button, stores it as verifyTask and executes it.
 */
package com.wellebex.winner.userinfo.setting;

import com.wellebex.winner.userinfo.a.CountdownTask;

final class StartAuthTaskRunnable implements Runnable {
    final SendAuthCodeCallback owner;

    StartAuthTaskRunnable(SendAuthCodeCallback callback) {
        owner = callback;
    }

    @Override
    public final void run() {
        owner.owner.activity.verifyTask = new CountdownTask();
        owner.owner.activity.verifyTask.setButton(owner.owner.activity.getVerifyCodeText);
        owner.owner.activity.verifyTask.execute();
    }
}
