package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.content.Intent;
import android.view.View;

final class RepurchasePersonAddClickListener implements
		View.OnClickListener
{
	final RepurchasePersonEntrustPage page;

	RepurchasePersonAddClickListener(RepurchasePersonEntrustPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View view)
	{
		// This is the same flow as the normal page: both open RepurchaseNormalAddActivity with
		// code 300.
		if ((this.page.view == null) || (this.page.view.getRecord() == null))
			return;
		Intent localIntent = new Intent();
		localIntent.putExtra("srp_kind_days", this.page.view.getRecord().getSrpKindDays());
		localIntent.putExtra("srp_kind", this.page.businessType);
		localIntent.putExtra("srp_kind_code", this.page.view.getRecord().getSrpKindCode());
		localIntent.putExtra("exchange_type", this.page.view.getRecord().getExchangeType());
		localIntent.putExtra("entrust_date", this.page.view.getRecord().getEntrustDate());
		localIntent.putExtra("dateback", this.page.view.getRecord().getDateBack());
		localIntent.putExtra("funderno", this.page.view.getRecord().getFunderNo());
		localIntent.setClass(this.page, RepurchaseNormalAddActivity.class);
		this.page.startActivityForResult(localIntent, 300);
	}

}
