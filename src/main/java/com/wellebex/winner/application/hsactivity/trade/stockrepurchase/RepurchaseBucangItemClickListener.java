/*
 * Handles a tap on a row of the top-up list by opening the top-up entrust page for that row's
 * contract.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.helper.ActivityNavigator;

final class RepurchaseBucangItemClickListener implements
		View.OnClickListener
{
	final RepurchaseBucangActivity activity;

	RepurchaseBucangItemClickListener(RepurchaseBucangActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		// The view's tag must hold an Integer row index; the shared response is moved to that row
		// so getString reads that row's contract_id.
		int i = ((Integer)view.getTag()).intValue();
		this.activity.response.setRowIndex(i);
		Intent intent = new Intent();
		intent.putExtra("contract_id", this.activity.response.getString("contract_id"));
		intent.setClass(this.activity, RepurchaseBuCangEntrustPage.class);
		ActivityNavigator.startIntent(this.activity, intent);
	}

}
