/*
 * Builds and sends the company-action report request after the user confirms, reading every value
 * from the activity reached through the click listener. It first maps the selected action item's
 * code from "0", "1" or "2" to a three-letter code. It then splits the selected business code into
 * an operation character and a business type, and it disables the declare button until
 * CompanyActionCallback re-enables it on the reply.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import android.content.DialogInterface;

import com.wellebex.trade.request3.HkdcReportRequest;
import com.wellebex.winner.network.TradeRequests2;

final class DeclareSubmitListener  implements DialogInterface.OnClickListener {
	final DeclareClickListener clickListener;
	
	DeclareSubmitListener(DeclareClickListener k)
	{
		clickListener=k;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The new code is written into the shared actionItems entry, so it stays for later
		// submissions, and none of these branches match that item again.
		if ( "0"==clickListener.activity.actionItems.get(clickListener.activity.businessTypeSpinner.getSelectedItemPosition()).code)
			clickListener.activity.actionItems.get(clickListener.activity.businessTypeSpinner.getSelectedItemPosition()).code = "HSB";
		else if ("1"==clickListener.activity.actionItems.get(clickListener.activity.businessTypeSpinner.getSelectedItemPosition()).code)
			clickListener.activity.actionItems.get(clickListener.activity.businessTypeSpinner.getSelectedItemPosition()).code = "HCD";
		else if ("2"==clickListener.activity.actionItems.get(clickListener.activity.businessTypeSpinner.getSelectedItemPosition()).code)
			clickListener.activity.actionItems.get(clickListener.activity.businessTypeSpinner.getSelectedItemPosition()).code = "HCX";
		
		HkdcReportRequest request = new HkdcReportRequest();
		request.setHkdcCorpbehaviorCode(clickListener.activity.companyCodeEt.getText().toString().trim());

		String businessType= HKCompanyActionDeclarationActivity.getSelectedBusinessCode(clickListener.activity);
		// The first character picks the report type through getOperationCode, and the rest becomes
		// the business type: for a code "XABC", 'X' goes to getOperationCode and "ABC" is the
		// business type. An empty code makes charAt(0) throw.
		request.setString("hkdc_report_type",HKCompanyActionDeclarationActivity.getOperationCode(businessType.charAt(0)));
		request.setHkdcBusinessType(businessType.substring(1,businessType.length()));
		
		request.setStockCode(clickListener.activity.securityCodeEt.getText().toString().trim());
		request.setReportAmount(clickListener.activity.declareCountEt.getText().toString().trim());
		request.setExchangeType(clickListener.activity.exchangeType);
		
		TradeRequests2.sendCommandNoForce(request, clickListener.activity.networkCallback);
		// 请求时将申报按钮设置为不可用
		clickListener.activity.declareButton.setEnabled(false);
		
	}

}
