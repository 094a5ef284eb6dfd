/*
 * Callback given to the search keyboard built by TitleClickListener. Of the trade-listener hooks
 * it overrides only open, which passes the chosen stock position to
 * Navigator.openStockDetailOrSelf.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.app.Activity;

import com.wellebex.winner.trade2.EmptyTradeListener;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.StockPosition;

final class SoftKeyBoardCallback extends EmptyTradeListener {
		final TitleClickListener titleClickListener;

		SoftKeyBoardCallback(TitleClickListener titleClickListener) {
			this.titleClickListener = titleClickListener;
		}

		@Override
		public final void open(Activity activity, StockPosition stockPosition) {
			Navigator.openStockDetailOrSelf(activity, stockPosition);
		}
	}
