/*
 * Click listener for the title bar back button, set in initTitleBar; a click finishes the detail
 * activity.
 */
package com.wellebex.winner.application.hsactivity.quote.fund;

import android.view.View;

final class FundCompanyDetailCloseListener implements View.OnClickListener
{
	final FundCompanyDetailActivity activity;

	FundCompanyDetailCloseListener(FundCompanyDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.finish();
	}
}
