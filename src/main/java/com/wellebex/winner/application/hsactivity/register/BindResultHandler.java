/*
 * ResponseHandler for the bind screen whose onFinished posts a BindFailedToast through the
 * activity's runOnUiThread, so the toast appears each time onFinished is called, whatever thread
 * calls it.
 */
package com.wellebex.winner.application.hsactivity.register;

import android.os.Message;

import com.wellebex.winner.helper.ResponseHandler;

final class BindResultHandler extends ResponseHandler {
    final PhoneNumLoginActivity activity;


    BindResultHandler(PhoneNumLoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onSuccess(Message message) {
        Object obj = message.obj;
    }

    @Override
    public final void onFinished() {
        activity.runOnUiThread(new BindFailedToast(this));
    }
}
