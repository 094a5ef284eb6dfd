/*
 * On confirmation, builds an OfcashUpdateRequest from the selected query record plus the dialog's
 * amount field and spinner. It then sends the request without forcing, and the activity's
 * responseCallback receives the reply.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import com.wellebex.trade.message.OfcashUpdateRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.network.TradeRequests2;

final class CashQueryModifyConfirmListener implements DialogInterface.OnClickListener{
	final CashQueryActivity activity;
	/**
	 * Amount box of the modify dialog; its text is sent as the balance exactly as typed.
	 */
	final EditText amountField;
	/**
	 * Spinner whose selected position, not its label, becomes the status value.
	 */
	final Spinner daySpinner;
	
	CashQueryModifyConfirmListener(CashQueryActivity activity, EditText amountField, Spinner daySpinner){
		this.activity = activity;
		this.amountField = amountField;
		this.daySpinner = daySpinner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		OfcashUpdateRequest ofcashUpdateRequest = new OfcashUpdateRequest();
		// entrust_no is sent only for the sczq app type.
		if("sczq".equals(AppContext.getInstance().getAppType())){
			ofcashUpdateRequest.putParam("entrust_no", activity.response.getString("entrust_no"));
		}
		ofcashUpdateRequest.setFundCode(activity.response.getString("fund_code"));
		ofcashUpdateRequest.setFundCompany(activity.response.getString("fund_company"));
		ofcashUpdateRequest.setStockAccount(activity.response.getString("stock_account"));
		ofcashUpdateRequest.setTransAccount(activity.response.getString("trans_account"));
		ofcashUpdateRequest.setOfcashBalance(amountField.getText().toString());
		// Position 0 sends "0" and position 1 sends "1", so the spinner's item order defines the
		// status codes sent.
		ofcashUpdateRequest.setOfcashStatus(String.valueOf(daySpinner.getSelectedItemPosition()));
		TradeRequests2.sendCommandNoForce(ofcashUpdateRequest, activity.responseCallback);
	}

}
