/*
 * Opens the normal add screen from a person entrust page, building the same intent as the normal
 * entrust listener: record days, code, exchange type, dates and funder number plus the page's
 * businessType.
 */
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
		// Returns early if the view or its record is missing, as the extras below come from the
		// record.
		if ((this.page.view == null) || (this.page.view.getRecord() == null))
			return;
		Intent intent = new Intent();
		intent.putExtra("srp_kind_days", this.page.view.getRecord().getSrpKindDays());
		intent.putExtra("srp_kind", this.page.businessType);
		intent.putExtra("srp_kind_code", this.page.view.getRecord().getSrpKindCode());
		intent.putExtra("exchange_type", this.page.view.getRecord().getExchangeType());
		intent.putExtra("entrust_date", this.page.view.getRecord().getEntrustDate());
		intent.putExtra("dateback", this.page.view.getRecord().getDateBack());
		intent.putExtra("funderno", this.page.view.getRecord().getFunderNo());
		intent.setClass(this.page, RepurchaseNormalAddActivity.class);
		// Request code 300 matches the value RepurchaseReturnEntrustPage tests for in its
		// onActivityResult.
		this.page.startActivityForResult(intent, 300);
	}

}
