/*
 * Continues the flow after the user accepts a risk-match dialog. With showConfirm set, an empty
 * type publishes the checker as the activity session and opens AppropriatenessMatchActivity as
 * type 1, while any non-empty type submits the match result via submitEligibility. Without
 * showConfirm it opens the navigator page under its fixed key, titled from the quote cache.
 */
package com.wellebex.winner.trade.base;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ActivityNavigator;

final class ProceedCallback implements ProceedListener {

	final AppropriatenessChecker owner;
    final boolean showConfirm;
    final String type;
	
	ProceedCallback(AppropriatenessChecker owner,boolean showConfirm, String type){
		this.owner = owner;
		this.showConfirm = showConfirm;
		this.type = type;
	}
	@Override
	public final void onProceed() {
		if (showConfirm) {
			if (TextUtils.isEmpty(type)) {	
				AppropriatenessMatchActivity.session = owner;
				Intent intent = new Intent(owner.context, AppropriatenessMatchActivity.class);
				intent.putExtra("type", 1);
				((Activity)(owner.context)).startActivity(intent);
			}else {
				owner.submitEligibility();
			}
		} else {
			Intent intent = new Intent();
			intent.putExtra("title", AppContext.getInstance().getQuoteCache().getTitle("1-21-5-16"));
			ActivityNavigator.openActivity(owner.context, "1-21-4-27-1", intent);
		}
	}
	       

}
