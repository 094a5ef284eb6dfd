/*
 * SSCCActivity variant that loads its rows with a MoneyEntrustRequest in place of the queries
 * chosen by activity type, and handles reply types 28529 and 28528 instead of the parent's.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.content.DialogInterface;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.sdk.common.packet.biz.trade.etf.MoneyEntrustRequest;
import com.wellebex.winner.network.TradeRequests2;

public class MoneySSCCActivity extends SSCCActivity {
	@Override
	protected final boolean shouldRefresh() {
		MoneyEntrustRequest request=new MoneyEntrustRequest();
		request.setEntrustStatus("1");
		request.setQueryFlag("1");
		TradeRequests2.sendCommandLogged(request, responseCallback, true);
		// Always reports true and, unlike the parent, shows no progress dialog before sending.
		return true;
	}
 
	@Override
	protected final void handleResponse(byte[] array, int type) {
		switch (type) {
		case 28529:
			response = new  QueryResult(array);
			showQueryResult(response);
			
			break;
		case 28528:
			// A non-null data set marks the cancel as accepted; the old rows are shown again, then
			// a new query is sent to replace them.
			ResponsePacket moneyWithdrawRequest = new ResponsePacket(array);
			if (moneyWithdrawRequest.getDataSetRef() != null) {
				showToast("撤单委托提交成功！");
				showQueryResult(response);
				shouldRefresh();
			} else {
				showToast("撤单委托提交失败！");
			}
			break;
		default:
			break;
		}
	}
	@Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return new MoneySSCCCancelListener(this);
	}
}
