/*
 * Handles the cancel-order confirmation dialog. On the positive button it reads entrust_no from
 * the activity's dataSet at its current row, shows progress and submits a futures cancel request.
 * The reply is delivered to activity.responseCallback.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.content.DialogInterface;

import com.wellebex.trade.request.EntrustCancelRequest;
import com.wellebex.winner.network.TradeRequests2;

/**
 * 撤单确认 监听器
 *  
 */
final class CancelConfirmListener implements DialogInterface.OnClickListener {
	final FuturesChaCheWeiTuo activity;
	
	CancelConfirmListener(FuturesChaCheWeiTuo activity){
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			String busin = activity.dataSet.getString("entrust_no");//委托编号
			// A null or blank order number sends nothing and only shows a toast.
			if (busin != null && busin.trim().length() > 0) {
				activity.showProgressDialog();
				EntrustCancelRequest cancelRequest = new EntrustCancelRequest();
				cancelRequest.setEntrustNo(busin);
				TradeRequests2.submitFuturesCancel(cancelRequest, activity.responseCallback);
			}else{
				activity.showToast("委托编号为空！");
			}
			break;
		// Other button codes do nothing here.
		default:
			break;
		}
	}
}
