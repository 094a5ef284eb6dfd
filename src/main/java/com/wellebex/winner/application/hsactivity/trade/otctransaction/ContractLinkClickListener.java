/*
 * Opens the document behind a contract row when its title or read button is tapped, reading the
 * address from the view's tag.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.helper.ActivityNavigator;

final class ContractLinkClickListener implements View.OnClickListener {
	final OtcContractManager owner;

	ContractLinkClickListener(OtcContractManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// Tags are built as address;description, so the first piece is the address; a tag like
		// ";desc" yields an empty address and nothing opens.
		String linkUrl = v.getTag().toString().split(";")[0];
		v.getTag().toString().split(";");

		if (linkUrl.length() > 0) {

			Intent intent = new Intent();
			intent.putExtra("key_url", linkUrl);
			intent.putExtra("activity_title_key", "");
			ActivityNavigator.openActivity(owner.activity, "1-90", intent);
		}
	}
}
