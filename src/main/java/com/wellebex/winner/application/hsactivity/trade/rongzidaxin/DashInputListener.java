/*
 * Flags the code input so that the next text submit is ignored when the text has become exactly a
 * single dash.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import com.wellebex.winner.application.hsactivity.base.listener.TextChangeListener;

final class DashInputListener implements TextChangeListener {
	final RZDXTradeBaseActivity activity;
	
	DashInputListener(RZDXTradeBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onInputChanged(CharSequence s) {
		// Only an exact "-" matches; text such as "600-" leaves skipTextWatch unchanged.
		if (s.toString().equals("-"))
			activity.skipTextWatch = true;
	}
}
