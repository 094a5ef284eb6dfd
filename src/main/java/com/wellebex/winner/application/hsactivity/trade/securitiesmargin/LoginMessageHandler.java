/*
 * Handler that wraps every login reply in a LoginResultRunnable and runs it on the login
 * activity's UI thread.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Handler;
import android.os.Message;

final class LoginMessageHandler extends Handler {

	LoginMessageHandler(DBWLoginActivity activity) {
		super();
		this.activity = activity;
	}

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
		activity.runOnUiThread(new LoginResultRunnable(this, msg));
    }

	final DBWLoginActivity activity;

}
