/*
 * Shows a detail dialog for a tapped row of the add screen, creating the dialog once on the
 * activity and reusing it on later taps.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.base.items.StockDetailDialog;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

final class RepurchaseNormalDetailClickListener implements
		View.OnClickListener
{
	final RepurchaseNormalAddActivity activity;

	RepurchaseNormalDetailClickListener(RepurchaseNormalAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		if (this.activity.rowDetailDialog == null)
			this.activity.rowDetailDialog = new StockDetailDialog(this.activity);
		// With no custom title the dialog gets the generic query-detail title; otherwise the
		// custom title followed by "详情" is used.
		if (StringUtils.isEmpty(this.activity.getCustomeTitle()))
			this.activity.rowDetailDialog.setTitle(R.string.trade_query_detail_title);
		else {
			this.activity.rowDetailDialog.setTitleText(this.activity.getCustomeTitle()+"详情");
		}
		// The tag is used directly as the row of currentResponse, unlike the return screen, which
		// maps it through its adapter first.
		this.activity.rowDetailDialog.showDetail(this.activity.currentResponse, ((Integer)view.getTag()).intValue());
		this.activity.rowDetailDialog.show();
	}

}
