/*
 * On confirmation, builds a FundTransfer request from the record the activity's response currently
 * points at. It sends the request without forcing, and the activity's responseCallback receives
 * the reply.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.content.DialogInterface;

import com.wellebex.trade.message.FundTransfer;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.network.TradeRequests2;

final class CashQueryCancelConfirmListener implements DialogInterface.OnClickListener{
	final CashQueryActivity activity;
	
	CashQueryCancelConfirmListener(CashQueryActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		FundTransfer fundTransfer = new FundTransfer();
		// entrust_no is added only for the sczq app type.
		if("sczq".equals(AppContext.getInstance().getAppType())){
			fundTransfer.putParam("entrust_no", activity.response.getString("entrust_no"));
		}
		// All four identifiers are read from activity.response, so the response must already be
		// positioned on the record being cancelled.
		fundTransfer.setFundCompany(activity.response.getString("fund_company"));
		fundTransfer.setFundCode(activity.response.getString("fund_code"));
		fundTransfer.setStockAccount(activity.response.getString("stock_account"));
		fundTransfer.setTransAccount(activity.response.getString("trans_account"));
		TradeRequests2.sendCommandNoForce(fundTransfer, activity.responseCallback);
	}

}
