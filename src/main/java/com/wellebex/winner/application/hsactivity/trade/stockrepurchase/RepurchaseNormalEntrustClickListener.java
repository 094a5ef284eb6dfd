package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.content.Intent;
import android.view.View;

final class RepurchaseNormalEntrustClickListener implements View.OnClickListener
{
	final RepurchaseNormalEntrustPage page;

	RepurchaseNormalEntrustClickListener(RepurchaseNormalEntrustPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View view)
	{
		// Nothing is opened without a selected record; its fields are passed on to the add screen.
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
		// Request code 300 routes the result back to the onActivityResult handling.
		this.page.startActivityForResult(localIntent, 300);
	}

}
