/*
 * Refreshes the DDE screen's title bar and previous/next arrows for the current stock, and is run
 * on the UI thread through updateTitle. On its first run it builds the activity's stockList from
 * the login state's items, keeping only those whose quote kind passes StringUtils.isStockKind. It
 * looks up the two arrow buttons once and caches them in the activity.
 */
package com.wellebex.winner.application.hsactivity.quote.dde;

import android.view.View;
import android.widget.ImageButton;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;

import java.util.ArrayList;
import java.util.List;

final class InitNavigationTask implements Runnable {
	final StockDDEActivity activity;

	InitNavigationTask(StockDDEActivity target) {
		this.activity = target;
	}

	@Override
	public final void run() {
		List<StockPosition> position = AppContext.getInstance().getLoginState().items;

		// The list is built once per activity, and later runs keep it even if the login items
		// change. A null items list would make the loop throw.
		if (activity.stockList == null) {
			activity.stockList = new ArrayList<>();
			for (StockPosition item : position) {
				if (StringUtils.isStockKind(item.getQuoteKind())) {
					activity.stockList.add(item);
				}
			}
		}

		if (activity.leftButton2 == null) {
			activity.leftButton2 = (ImageButton) activity.findViewById(R.id.left_button);
		}
		if (activity.rightButton2 == null) {
			activity.rightButton2 = (ImageButton) activity.findViewById(R.id.right_button);
		}

		// Arrows show only when there is more than one stock to step through. With a null stock,
		// nothing on the bar changes.
		if (activity.stockList != null && activity.stockList.size() > 1 && activity.stock != null) {
			activity.leftButton2.setVisibility(View.VISIBLE);
			activity.rightButton2.setVisibility(View.VISIBLE);

			activity.childTitleText.setVisibility(View.VISIBLE);
			activity.titleText.setText(StringUtils.formatCode(activity.stock.getStockCode()));
			activity.childTitleText.setText(activity.stock.getQuoteSymbol());
		} else if (activity.stock != null) {
			activity.leftButton2.setVisibility(View.GONE);
			activity.rightButton2.setVisibility(View.GONE);

			activity.childTitleText.setVisibility(View.VISIBLE);
			activity.titleText.setText(StringUtils.formatCode(activity.stock.getStockCode()));
			activity.childTitleText.setText(activity.stock.getQuoteSymbol());
		}
	}
}
