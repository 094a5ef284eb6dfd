/*
 * Handles a click on the xycd item of the margin popup. It first closes the popup and builds an
 * intent with trade type 3. When state is true, it opens page "1-21-1" with the current stock and
 * source ids, then finishes the host activity. Otherwise, it opens page "1-21-4-5".
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.base.ViewStateListener;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.helper.ActivityNavigator;

final class MenuActionListener implements ViewStateListener {
	final BottomMenuView menu;

	MenuActionListener(BottomMenuView menu) {
		this.menu = menu;
	}

	@Override
	public final void onViewStateChanged(View view, boolean state) {
		this.menu.marginPopMenu.dismiss();
		Intent intent = new Intent();
		intent.putExtra("tradeType", 3);
		if (state) {
			intent.putExtra("stock", this.menu.currentStock);
			intent.putExtra("hsactivity_id", "1-6");
			intent.putExtra("from_activity_id", "1-21-4-5");
			ActivityNavigator.openActivity(this.menu.getContext(),
					"1-21-1", intent);
			((StockDetailActivity)this.menu.getContext()).finish();
		} else {
			ActivityNavigator.openActivity(this.menu.getContext(), "1-21-4-5",
					intent);
		}
	}
}
