/*
 * Handles a tap on a foreign-exchange tab by reading the tapped TextView's label. When the label
 * equals the activity's otherLabel, it opens the more menu just below the tab and returns false.
 * Any other label switches the activity to the market code that marketCodeMap holds for that
 * label.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.base.listener.ViewFilter;

final class ForeignExchangeTabListener implements ViewFilter {
	ForeignExchangeTabListener(ForeignExchangeSortActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean accept(View v) {
		boolean flag = true;
		String label = ((TextView) v).getText().toString();
		if (label.equals(activity.otherLabel)) { // 如果标签为“其他”，则弹出windows
			flag = false;
			Rect visibleArea = new Rect();
			v.getGlobalVisibleRect(visibleArea);
			activity.setMoreMenuY(visibleArea.bottom + 3);
			activity.displayMoreMenu();
		} else {
			// marketCodeMap must hold an Integer for every label other than otherLabel; a missing
			// label unboxes null and throws.
			activity.switchCategory(((Integer)activity.marketCodeMap.get(label)).intValue(), label);
		}
		return flag;
	}

	final ForeignExchangeSortActivity activity;
}
