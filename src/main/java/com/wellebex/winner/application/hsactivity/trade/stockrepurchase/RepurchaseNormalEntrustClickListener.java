/*
 * Opens the normal add screen for the record selected on an entrust page, copying the record's
 * days, code, exchange type, dates and funder number into the intent and expecting a result under
 * request code 300.
 */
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
		// Does nothing when no view or record is present, since every extra but one is read from
		// that record.
		if ((this.page.view == null) || (this.page.view.getRecord() == null))
			return;
		Intent intent = new Intent();
		intent.putExtra("srp_kind_days", this.page.view.getRecord().getSrpKindDays());
		// The kind comes from the page's businessType, not from the record.
		intent.putExtra("srp_kind", this.page.businessType);
		intent.putExtra("srp_kind_code", this.page.view.getRecord().getSrpKindCode());
		intent.putExtra("exchange_type", this.page.view.getRecord().getExchangeType());
		intent.putExtra("entrust_date", this.page.view.getRecord().getEntrustDate());
		intent.putExtra("dateback", this.page.view.getRecord().getDateBack());
		intent.putExtra("funderno", this.page.view.getRecord().getFunderNo());
		intent.setClass(this.page, RepurchaseNormalAddActivity.class);
		this.page.startActivityForResult(intent, 300);
	}

}
