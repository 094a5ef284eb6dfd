/*
 * Forwards a click on its view to the account-opening submission of the activity it was built
 * with; the view itself is not inspected.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.view.View;

final class FundOpenAccountClickListener implements View.OnClickListener{
	final FundOpenAccountActivity holder;
	
	FundOpenAccountClickListener(FundOpenAccountActivity activity) {
		this.holder = activity;
	}
	
	@Override
	public final void onClick(View v) {
		FundOpenAccountActivity.submitOpenAccount(holder);
	}
}
