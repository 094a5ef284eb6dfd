/*
 * Shows a detail list for one record, built from the QueryResult returned by
 * ActivityNavigator.takePendingStruct(-1); the title resource and a withdrawable flag come from
 * the intent.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.DetailViewFactory;
import com.wellebex.winner.trades.R;

public class FundItemActivity extends TradeAbstractListActivity {

	QueryResult detailData = null;
	private int titleResId;

	Handler refreshHandler = new FundItemResultHandler(this);

	@Override
	public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		// Both dialog buttons get a new FundItemCancelListener.
		return getPositiveButtonOnClickListener();
	}

	@Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return new FundItemCancelListener(this);
	}

	@Override
	public void onWellebexCreate(Bundle icicle) {
		setContentView(R.layout.winner_detail_activity);
		Intent intent = getIntent();

		// A missing withdrawable extra leaves isReady false, and a missing tid falls back to
		// app_name.
		isReady = intent.getBooleanExtra("withdrawable", false);
		detailData = (QueryResult) ActivityNavigator.takePendingStruct(-1);
		titleResId = intent.getIntExtra("tid", R.string.app_name);

		// The list is built from detailData as taken; this method sends no request.
		setListAdapter(DetailViewFactory.buildDetailListFromCache(
				getApplicationContext(), detailData));
	}

	@Override
	public CharSequence getCustomeTitle() {
		return getResources().getString(titleResId);

	}

}
