/*
 * Runs when the margin popup closes. It resets the buy and sell labels from string resources and
 * makes both buttons visible again.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.widget.PopupWindow;

import com.wellebex.stockwinner.ajzq.R;

final class MenuDismissListener implements PopupWindow.OnDismissListener {
	final BottomMenuView menu;

	MenuDismissListener(BottomMenuView menu) {
		this.menu = menu;
	}

	@Override
	public final void onDismiss() {
		this.menu.buyText.setText(this.menu.getResources().getText(
				R.string.buy));
		this.menu.sellText.setText(this.menu.getResources().getText(
				R.string.sell));
		this.menu.buyLayout.setVisibility(0);
		this.menu.sellLayout.setVisibility(0);
	}
}
