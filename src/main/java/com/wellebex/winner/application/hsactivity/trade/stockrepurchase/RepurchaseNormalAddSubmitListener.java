/*
 * Forwards a click on the add screen's submit control to submitTotal on the owning activity.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.view.View;

final class RepurchaseNormalAddSubmitListener implements
		View.OnClickListener
{
	final RepurchaseNormalAddActivity activity;

	RepurchaseNormalAddSubmitListener(RepurchaseNormalAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		this.activity.submitTotal();
	}

}
