/*
 * Starts a new resend countdown bound to the activity's get-code button, running on whatever
 * thread posts it.
 */
package com.wellebex.winner.userinfo.setting;

import com.wellebex.winner.userinfo.a.CountdownTask;

final class SendCodeRunnable implements Runnable {

    final SendCodeCallback owner;

    SendCodeRunnable(SendCodeCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        // Each run replaces the activity's verifyTask with a new task. Any earlier task is no
        // longer referenced from the activity.
        owner.owner.activity.verifyTask = new CountdownTask();
        owner.owner.activity.verifyTask
                .setButton(owner.owner.activity.getVerifyCodeText);
        owner.owner.activity.verifyTask.execute();
    }
}
