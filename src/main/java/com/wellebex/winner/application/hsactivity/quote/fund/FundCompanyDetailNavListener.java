/*
 * Click listener for the next and previous navigation buttons. It requests the page after or
 * before pageIndex and ignores any other view id.
 */
package com.wellebex.winner.application.hsactivity.quote.fund;

import android.view.View;

import com.wellebex.stockwinner.ajzq.R;

final class FundCompanyDetailNavListener implements View.OnClickListener
{
	final FundCompanyDetailActivity activity;

	FundCompanyDetailNavListener(FundCompanyDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		// pageIndex changes only when the refresh task runs, so repeated clicks before a reply
		// request the same page.
		if (v.getId() == R.id.nav_next_btn)
			activity.loadPage(activity.pageIndex+1);
		else if (v.getId() == R.id.nav_pre_btn)
			activity.loadPage(activity.pageIndex-1);
	}
}
