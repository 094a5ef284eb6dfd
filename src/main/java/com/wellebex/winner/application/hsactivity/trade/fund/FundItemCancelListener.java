/*
 * Handles a dialog that confirms cancelling a fund entrust. On the positive button it reads
 * fund_code, entrust_no, amount and fund_company from the activity's detailData and checks the two
 * identifiers. It then sends the cancel request, whose reply goes to the activity's
 * refreshHandler. Any other button does nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

import com.wellebex.winner.network.TradeRequests2;

final class FundItemCancelListener implements DialogInterface.OnClickListener {

	final FundItemActivity activity;

	FundItemCancelListener(FundItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			String fund_code = activity.detailData.getString("fund_code");
			String entrust_no = activity.detailData.getString("entrust_no");
			String amount = activity.detailData.getString("amount");
			String fundCompany = activity.detailData.getString("fund_company");
			// The entrust number is checked before the fund code, so when both are blank only the
			// entrust-number toast appears and nothing is sent.
			if (entrust_no == null || entrust_no.trim().equals("")) {
				activity.showToast("委托编号为空！");
			} else if (fund_code == null || fund_code.trim().equals("")) {
				activity.showToast("基金代码为空！");
			} else {
				activity.showProgressDialog();
				TradeRequests2.cancelFundEntrust(fundCompany, entrust_no, fund_code, amount, activity.refreshHandler);
			}
			break;
		default:
			break;
		}

	}

}
