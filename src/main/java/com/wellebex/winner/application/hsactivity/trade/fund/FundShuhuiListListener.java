/*
 * Copies the fund code of a clicked list row into the code field by selecting that row in the
 * activity's fund account result. Sub-item clicks are ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import com.wellebex.winner.trade.views.listview.ItemEventListener;

final class FundShuhuiListListener implements ItemEventListener{
	
	final FundShuhuiActivity activity;
	
	FundShuhuiListListener(FundShuhuiActivity fundShuHuiActivity){
		this.activity = fundShuHuiActivity;
	}
	
	@Override
	public final void onRowClick(int position)
	{
	    // The data row sits two places after the list position, so position 0 reads row 2.
	    this.activity.fundAccountRequest.setIndex(position + 2);
	    activity.codeEdit.setText(activity.fundAccountRequest.getString("fund_code"));
	}

	@Override
	public final void onSubItemClick(int position, int subPosition) {
		
	}
}
