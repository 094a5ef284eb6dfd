package com.wellebex.winner.application.hsactivity.trade.futures;

import com.wellebex.winner.application.hsactivity.base.timer.InputFilterWatcher;
import com.wellebex.winner.network.TradeRequests2;

/**
 * 普通委托 输入监听器
 *  
 */
final class PriceInputWatcher extends InputFilterWatcher {
	final FuturesPuTongWeiTuoActivity activity;

	PriceInputWatcher(FuturesPuTongWeiTuoActivity activity){
		// Passes 3 and 6 to the base input filter watcher.
		super(3,6);
		this.activity = activity;
	}
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		super.onTextChanged(s, start, before, count);
		// A query is sent only for trimmed text of 1 to 6 characters; its result is kept as
		// codeQuerySerial.
		if (s.toString().trim().length() > 0
				&& s.toString().trim().length() <= 6)
			activity.codeQuerySerial = TradeRequests2.queryHistoryByType(activity.networkHandler,
					1, s.toString());
	}
}
