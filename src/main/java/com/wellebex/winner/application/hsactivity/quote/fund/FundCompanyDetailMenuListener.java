/*
 * Handles the choice made in the popup that FundCompanyDetailOrderClickListener opens. It maps the
 * chosen item to a navigation code, then opens that screen after login with the selected fund's
 * code.
 */
package com.wellebex.winner.application.hsactivity.quote.fund;

import android.content.Intent;

import com.wellebex.packet.request.FundInfo;
import com.wellebex.winner.application.hsactivity.base.items.ItemSelectListener;
import com.wellebex.winner.helper.Navigator;

final class FundCompanyDetailMenuListener implements ItemSelectListener
{
	final FundCompanyDetailOrderClickListener listener;
	final FundInfo data;

	FundCompanyDetailMenuListener(FundCompanyDetailOrderClickListener listener, FundInfo data)
	{
		this.listener = listener;
		this.data = data;
	}

	@Override
	public final void onItemSelected(int type)
	{
		String code = null;
		// Positions 0, 1 and 2 match the three popup entries in their listed order. Any other
		// position leaves code null, and nothing happens.
		switch (type)
		{
		case 0:
			code = "1-21-5-1";
			break;
		case 1:
			code = "1-21-5-2";
			break;
		case 2:
			code = "1-21-5-3";
			break;
		}
		if (code != null)
		{
			Intent intent = new Intent();
			intent.putExtra("tradeType", 1);
			// Reads the fund code from whichever row the shared data set currently points at. The
			// order click listener set that row just before it opened the popup.
			intent.putExtra("fund_code", data.getFundCode());
			Navigator.navigateAfterLogin(listener.view.getContext(), code, intent);
		}
	}
}
