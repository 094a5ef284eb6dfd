/*
 * Click listener for OtcTransactionTransferNavDetailActivity. It puts the activity's product into
 * an Intent as "otc_product" and opens one of two navigation codes, chosen by the product's
 * getAllotLimitShare value.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.helper.ActivityNavigator;

final class TransferNavDetailClickListener implements View.OnClickListener {
	final OtcTransactionTransferNavDetailActivity activity;

	TransferNavDetailClickListener(OtcTransactionTransferNavDetailActivity otcTransactionTransferNavDetailActivity) {
		this.activity = otcTransactionTransferNavDetailActivity;
	}

	@Override
	public final void onClick(View v) {
		Intent detail = new Intent();
		detail.putExtra("otc_product", activity.product);
		// getAllotLimitShare must not be null. OB opens code -6 and OS opens code -3, and any other
		// type opens nothing.
		if (activity.product.getAllotLimitShare().equals("OB")) {
			// equals is case-sensitive, so only an exact "OB" or "OS" opens a screen; "ob" falls
			// through and nothing opens.
			ActivityNavigator.openActivity(activity, "1-21-21-5-9-6", detail);
		} else if (activity.product.getAllotLimitShare().equals("OS")) {
			ActivityNavigator.openActivity(activity, "1-21-21-5-9-3", detail);
		}

	}

}
