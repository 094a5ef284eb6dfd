/*
 * Agreement callback that opens the target screen with the title as an extra once the agreement is
 * accepted, and shows the activity's custom title plus "已开通。" when the user has already signed.
 * Showing the agreement does nothing here, the reverse of RepurchaseIntentCallback.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.content.Intent;

import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli.ProtocolCallback;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.StringUtils;

final class RepurchaseOpenCallback implements ProtocolCallback {
	final QuoteRepurchaseActivity activity;
	final String title;
	final String target;

	RepurchaseOpenCallback(QuoteRepurchaseActivity activity, String title, String target) {
		this.activity = activity;
		this.title = title;
		this.target = target;
	}

	@Override
	public final void onShowAgreement() {
	}

	@Override
	public final void onAgreementAccepted() {
		Intent intent = new Intent();
		intent.putExtra("title", this.title);
		ActivityNavigator.openActivity(this.activity, this.target, intent);
	}

	@Override
	public final void onAlreadySigned() {
		StringUtils.showMessage(this.activity, this.activity.getCustomeTitle() + "已开通。");
	}
}
