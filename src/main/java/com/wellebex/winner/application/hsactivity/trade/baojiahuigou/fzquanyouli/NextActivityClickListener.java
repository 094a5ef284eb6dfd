/*
 * On any dialog button, reads next_activity_id from the intent that started the entrust page. It
 * opens that activity through ActivityNavigator, or finishes the page when no id is given.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.wellebex.winner.helper.ActivityNavigator;

final class NextActivityClickListener implements DialogInterface.OnClickListener {
	final BjhgAgencyApplyBusiness business;

	NextActivityClickListener(BjhgAgencyApplyBusiness applyBusiness) {
		business = applyBusiness;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String aid = business.getEntrustPage().getIntent().getStringExtra(
				"next_activity_id");
		// A missing extra and an empty one are treated alike, and both end in finish().
		if (TextUtils.isEmpty(aid)) {
			business.getEntrustPage().finish();
		} else {
			ActivityNavigator.openActivityById(business.getEntrustPage(), aid);
		}
	}
}
