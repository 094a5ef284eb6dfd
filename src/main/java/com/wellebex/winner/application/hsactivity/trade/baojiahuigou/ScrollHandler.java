/*
 * Handler for TDEntrustQueryActivity: message 101 schedules a scroll by arg1 pixels 100 ms later
 * through ScrollRunnable, and every other message goes to handleOperation.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.os.Handler;
import android.os.Message;

final class ScrollHandler extends Handler {
	final TDEntrustQueryActivity activity;

	ScrollHandler(TDEntrustQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Message 101 scrolls the list by arg1 after a short delay
		if (msg.what == 101) {
			int offset = msg.arg1;
			postDelayed(new ScrollRunnable(this, offset), 100L);
			return;
		}
		this.activity.handleOperation(msg);
	}
}
