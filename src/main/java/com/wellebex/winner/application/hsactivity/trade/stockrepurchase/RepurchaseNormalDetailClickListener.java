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
	public final void onClick(View paramView)
	{
		// The dialog is created lazily and reused; its title comes from the page title when one
		// exists.
		if (this.activity.itemAdapter == null)
			this.activity.itemAdapter = new StockDetailDialog(this.activity);
		if (StringUtils.isEmpty(this.activity.getCustomeTitle()))
			this.activity.itemAdapter.setTitle(R.string.trade_query_detail_title);
		else {
			this.activity.itemAdapter.setTitleText(this.activity.getCustomeTitle()+"详情");
		}
		// The tag is used directly as the data index, without any adapter mapping.
		this.activity.itemAdapter.showDetail(this.activity.currentResponse, ((Integer)paramView.getTag()).intValue());
		this.activity.itemAdapter.show();
	}

}
