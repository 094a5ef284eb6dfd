/*
 * Runs on the UI thread with a reply from the transfer callback and updates the activity according
 * to its status. 7405 shows the entrust result and clears the inputs. 7411 fills the available
 * shares and fund company from the first row, and 7413 stores the target fund's details. Any other
 * status does nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.entrust.ChargeRequest;
import com.wellebex.entrust.FundDetailRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

final class FundPanHouZhuanHuanResponseTask implements Runnable{

	final FundPanHouZhuanHuanCallback callback;
	
	final ProtocolMessage response;
	final byte[] data;
	
	FundPanHouZhuanHuanResponseTask(FundPanHouZhuanHuanCallback fundPanHouZhuanHuanCallback, ProtocolMessage responseMsg,
			byte[] dataByte) {
		callback = fundPanHouZhuanHuanCallback;
		response = responseMsg;
		data = dataByte;
	}

	@Override
	public final void run() {
		switch(response.getStatus())
		{
		default:
			break;
		case 7405:
			ChargeRequest chargeRequest = new ChargeRequest(this.data);
			// The dialog appears only when the reply carries result data, but the inputs are
			// cleared in either case. A blank serial number such as "  " gives just "委托成功!".
			if(chargeRequest.getResultData() != null){
				String serialNo = chargeRequest.getSerialNo();
				if ((serialNo != null) && (serialNo.trim().length() > 0))
					FundPanHouZhuanHuanActivity.showResultDialog("委托成功!流水号: " + serialNo,callback.activity);
				else
					FundPanHouZhuanHuanActivity.showResultDialog("委托成功!",callback.activity);
			}
			callback.activity.clearInputs();
			break;
			
		case 7411:
			QueryResult q = new QueryResult(response.getPayload());/**可用份额*/
			// Only the first row is read. An empty `enable_shares` leaves the field as it was,
			// such as the "--" set when the code was submitted.
			if(q.getRowCount() > 0)
			{
				q.setIndex(0);
				String enableShares = q.getValue("enable_shares");
				if (!StringUtils.isEmpty(enableShares))
					callback.activity.availableAmountEt.setText(enableShares);
				/**基金公司代码*/
				callback.activity.fundCompanyId = q.getValue("fund_company");
			}else{
				// With no rows the field shows "0", and `fundCompanyId` keeps its previous value.
				callback.activity.availableAmountEt.setText("0");
			}
			break;
			
		case 7413:/**基金信息查询*/
		{

				// A null payload shows the `nullsuchfund` message and leaves the stored fund
				// details unchanged.
				if(this.data == null){
					callback.activity.showToast(R.string.nullsuchfund);
				}
				else
				{
					FundDetailRequest ed = new FundDetailRequest(this.data);
					callback.activity.fundRiskLevel = ed.getValue("fund_risklevel");
					callback.activity.chargeType = ed.getChargeType();
					callback.activity.dividendMethod = ed.getValue("dividendmethod");
						callback.activity.targetFundCompany = ed.getFundCompany();								
				}
			
			break;
		}
		}
	}
}
