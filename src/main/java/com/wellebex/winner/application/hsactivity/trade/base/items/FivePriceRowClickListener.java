/*
 * Click handler for a quote table row. It passes the row's price text and its integer tag to the
 * view's selection listener.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.winner.helper.StringUtils;

/**
 * 五档行情某一行的点击处理，将该行价格交给选择监听器
 */
final class FivePriceRowClickListener implements View.OnClickListener {
	final FivePriceInfoView view;

	FivePriceRowClickListener(FivePriceInfoView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		TableRow row = (TableRow) v;
		// The price is the second child. Rows with fewer children, rows with empty price text, and
		// clicks with no listener set are ignored.
		if (row.getChildCount() > 1) {
			TextView price = (TextView) row.getChildAt(1);
			if (view.listener != null && StringUtils.isEmpty(price.getText()) == false) {
				// The price view's tag must hold an integer string, or Integer.parseInt throws.
				view.listener.onSelected(price.getText().toString(), Integer.parseInt(price.getTag().toString()));
			}
		}
	}
}
