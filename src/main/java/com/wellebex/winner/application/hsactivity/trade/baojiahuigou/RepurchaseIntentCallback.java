/*
 * Agreement callback for QuoteRepurchaseActivity that acts only when the agreement should be
 * shown, opening the target screen through ActivityNavigator with the title as an intent extra.
 * Accepting or having already signed does nothing here.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.content.Intent;

import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli.ProtocolCallback;
import com.wellebex.winner.helper.ActivityNavigator;

final class RepurchaseIntentCallback implements ProtocolCallback {
	final QuoteRepurchaseActivity activity;
	final String title;
	final String target;

	RepurchaseIntentCallback(QuoteRepurchaseActivity activity, String title, String target) {
		this.activity = activity;
		this.title = title;
		this.target = target;
	}

	@Override
	public final void onShowAgreement() {
		Intent intent = new Intent();
		intent.putExtra("title", this.title);
		ActivityNavigator.openActivity(this.activity, this.target, intent);
	}

	@Override
	public final void onAgreementAccepted() {
	}

	@Override
	public final void onAlreadySigned() {
	}
}
