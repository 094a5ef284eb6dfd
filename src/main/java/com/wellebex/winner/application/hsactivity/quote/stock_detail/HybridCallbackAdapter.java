/*
 * WebEventListener implementation bound to a StockDetailActivity, adding no methods or behavior of
 * its own in this class.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import com.wellebex.winner.application.hsactivity.hybird.WebEventListener;

final class HybridCallbackAdapter implements WebEventListener {
	final StockDetailActivity	activity;

	HybridCallbackAdapter( StockDetailActivity activity ){
		this.activity = activity;
	}
}
