/*
 * When the title checkbox changes, discards paging state with a fresh PageNavigator and requests
 * the first page of the checked list when checked or the full list when not, storing the request
 * number in the matching field of the activity.
 */
package com.wellebex.winner.application.hsactivity.message;

import android.widget.CompoundButton;

import com.wellebex.winner.application.hsactivity.info.activity.PageNavigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

final class ToggleCheckedListener implements
		CompoundButton.OnCheckedChangeListener {
	final MessageCenterActivity activity;

	ToggleCheckedListener(MessageCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		activity.pager = new PageNavigator();
		if (isChecked) {
			activity.checkedRequestId = TradeRequests2.requestCheckedMessageList(StringUtils
					.getUserId(), activity.pager.getStartIndex(), activity.pager.getPageSize(),
					activity.resultHandler);
		} else {
			activity.refreshRequestId = TradeRequests2.requestMessageList(StringUtils
					.getUserId(), activity.pager.getStartIndex(), activity.pager.getPageSize(),
					activity.resultHandler);
		}
	}
}
