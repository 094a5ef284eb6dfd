/*
 * Holds a FuturesKuaiSuWeiTuoActivity and listens for view clicks. onClick switches on the view
 * id, which no case matches, so a click changes nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.view.View;

final class QuickTradeClickListener implements View.OnClickListener {
	final FuturesKuaiSuWeiTuoActivity activity;

	QuickTradeClickListener(FuturesKuaiSuWeiTuoActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		switch (view.getId()) {
		}
	}
}
