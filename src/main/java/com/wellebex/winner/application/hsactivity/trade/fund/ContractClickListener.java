/*
 * Opens a contract through ACTION_VIEW, using the address held in the tapped view's tag and
 * starting the activity from FundEtcContractSignActivity.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the contract whose address is the tapped view's tag.
 */
final class ContractClickListener implements View.OnClickListener {
	final FundEtcContractSignActivity owner;

	ContractClickListener(FundEtcContractSignActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		final String url = v.getTag().toString();
		// An empty tag opens nothing. The tag is read through toString, so any tag object whose
		// text is an address will work.
		if (url.length() > 0) {
			final Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			intent.setData(Uri.parse(url));
			this.owner.startActivity(intent);
		}
	}
}
