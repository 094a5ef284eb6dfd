/*
 * Handles taps on the DDE list's category labels. The more label opens a menu under it, and the
 * "自选股" label loads the watchlist and re-requests quotes. Any other label switches to the market
 * category it maps to.
 */
package com.wellebex.winner.application.hsactivity.quote.dde;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.base.listener.ViewFilter;

final class ItemClickHandler implements ViewFilter {
	final QuoteDDEListActivity activity;

	ItemClickHandler(QuoteDDEListActivity target) {
		this.activity = target;
	}

	@Override
	public final boolean accept(View selectedView) {
		String tag = ((TextView) selectedView).getText().toString();

		if (tag.equals(activity.moreLabel)) {
			final Rect moreRect = new Rect(); // 选中的view的绝对坐标范围
			selectedView.getGlobalVisibleRect(moreRect);
			// The menu's top sits 3 pixels below the label's visible bottom edge, so a bottom of
			// 240 gives 243.
			activity.setMoreMenuY(moreRect.bottom + 3);
			activity.displayMoreMenu();

			return false;
		} else if (tag.equals("自选股")) {
			activity.loadWatchlist();
			QuoteDDEListActivity.resetBlockId(activity);
			activity.title = tag;

			activity.setCustomeTitle(activity.buildTitle());
			activity.requestQuoteData();
		} else {
			// 切换指数
			if (activity.stockList != null) {
				activity.stockList.clear();
			}

			// The tag must be a key of marketNames, and its value is parsed with Short.decode.
			activity.switchCategory(Short.decode(activity.marketNames.get(tag)).shortValue(), tag);
		}

		return true;
	}
}
