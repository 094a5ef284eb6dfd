/*
 * Handles the plus and minus buttons of a purchase amount view. Each click first re-reads the
 * typed text into the view's amount field, then steps that value with the view's own increase or
 * decrease. Clicks from any other view id do nothing.
 */
package com.wellebex.winner.trade.bus.ipo.views;

import android.view.View;

import com.wellebex.winner.trades.R;

/**
 * 增减数量按钮监听类
 */
final class PurchaseAmountButtonListener implements View.OnClickListener {
	final PurchaseAmountNumber amountView;

	/**
	 * 构造方法
	 * @param amountview
	 */
	PurchaseAmountButtonListener(PurchaseAmountNumber amountview) {
		this.amountView = amountview;
	}
    
	@Override
	public final void onClick(View view) {
		int id = view.getId();
		if (id == R.id.btn_jia) {
			try {
				// Text that is not a valid integer, such as an empty field, resets the amount to 0
				// before stepping, so plus on an empty field starts from 0.
				amountView.amount = Integer
						.valueOf(amountView.getAmountText())
						.intValue();
			} catch (NumberFormatException localNumberFormatException) {
				amountView.amount = 0;
			}
			amountView.increase();
		} else if (id == R.id.btn_jian) {
			try {
				amountView.amount = Integer
						.valueOf(amountView.getAmountText())
						.intValue();
			} catch (NumberFormatException localNumberFormatException) {
				amountView.amount = 0;
			}
			amountView.decrease();
		}
	}
}
