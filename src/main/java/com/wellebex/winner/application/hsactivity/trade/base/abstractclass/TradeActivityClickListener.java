/*
 * A click handler for a trade activity's buttons, chosen by view id. Stock closes an open popup,
 * and more closes it and opens screen 1-21-32. Pop shows the popup below the title widget.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;

final class TradeActivityClickListener implements View.OnClickListener {
	final AbstractTradeActivity activity;

	TradeActivityClickListener(AbstractTradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		int id = view.getId();

		if (id == R.id.trade_stock_button) {
			// The null check together with isShowing lets this run safely whether the popup is
			// missing, closed or open.
			if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
				activity.popupWindow.dismiss();
			}
		} else if (id == R.id.trade_more_button) {
			if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
				activity.popupWindow.dismiss();
			}
			// Without a current session, screen 1-21-1 opens instead, with next_activity_id set to
			// 1-21-32 in the intent; the return skips the rest of the handler.
			if (AppContext.getInstance().getQuoteStore().getCurrentSession() == null) {
				Intent intent = new Intent();
				intent.putExtra("next_activity_id", "1-21-32");
				ActivityNavigator.openActivity(activity, "1-21-1", intent);
				return;
			} else {
				ActivityNavigator.openActivityById(activity, "1-21-32");
			}
		} else if (id == R.id.trade_pop_button) {
			if (activity.popupWindow != null && !activity.popupWindow.isShowing()) {
				activity.popupWindow.showAsDropDown(activity.titleWidget);
			}
		}
	}
}
