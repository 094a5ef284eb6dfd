/*
 * Forwards every message it receives to the fund activity's UI thread, wrapped in a
 * RiskMessageRunnable together with this handler.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Handler;
import android.os.Message;

final class AbstractFundHandler extends Handler {

	final AbstractFundActivity activity;

	AbstractFundHandler(AbstractFundActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.runOnUiThread(new RiskMessageRunnable(this, msg));
	}

}
